/*
 * Tests PlayerActivity through the JcPlayerView class in this build, which plays songs with
 * Robolectric's ShadowMediaPlayer, so a song ends only when the main looper is idled past its
 * length. open builds the activity with the chosen playlist index as the audio extra and, when
 * asked, first makes every media source known as a song of SONG_MILLIS. Without that, the song
 * cannot be prepared and the error path runs. The ringtone buttons are checked through
 * RingtoneManager's stored defaults, the latest toast and any settings intent; write-settings
 * access and the SDK level are changed per test.
 */
package com.welsano;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.example.jean.jcplayer.view.JcPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Each song's length; idling SONG_MILLIS + 100 lets a song complete.
     */
    private static final int SONG_MILLIS = 1000;

    private ActivityController<PlayerActivity> controller;
    private PlayerActivity activity;
    private JcPlayerView player;

    private void open(int audio, boolean hostKnowsMedia) {
        if (hostKnowsMedia) {
            // MediaInfo(SONG_MILLIS, 0) gives every source a 1000 ms duration and a preparation
            // delay of 0 ms.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("audio", audio);
        // setup runs the activity up to resumed, and the chosen song is already current by then,
        // as the first test's title check relies on.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        activity = controller.get();
        player = activity.findViewById(R.id.jcplayer);
    }

    @Test
    public void playsThePlaylistFromTheChosenSong() {
        open(5, true);
        // Index 5 is Timbrado, so the player starts on the song named by the audio extra.
        assertEquals("Timbrado", player.getCurrentAudio().getTitle());
        shown("Timbrado");

        // Pausar shows while the song plays, so the first click pauses it and the label turns to
        // Tocar; the second click resumes it so the song can run to its end.
        shown("Pausar").performClick();
        shown("Tocar").performClick();
        // 1100 ms passes the 1000 ms song, so completion fires and the player moves from position
        // 5 to 6, which is Basto.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SONG_MILLIS + 100));

        assertEquals(6, player.getCurrentAudio().getPosition());
        shown("Basto");
    }

    @Test
    public void nextAndPreviousChangeTheSong() {
        open(5, true);

        // From song 5, Próxima gives Basto at 6, and two Anterior clicks step back to 4, Salsa.
        shown("Próxima").performClick();
        assertEquals("Basto", player.getCurrentAudio().getTitle());
        shown("Anterior").performClick();
        shown("Anterior").performClick();
        assertEquals("Salsa", player.getCurrentAudio().getTitle());
    }

    @Test
    public void eachButtonSetsTheSongForItsSound() {
        open(16, true);
        // Buttons, ringtone types and the names in the toast line up by index: imageView3 sets the
        // alarm, imageView4 the ringtone and imageView6 the notification sound.
        int[] buttons = {R.id.imageView3, R.id.imageView4, R.id.imageView6};
        int[] types = {RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION};
        String[] kinds = {"alarme", "chamada", "notificação"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();

            // Song 16 is Canário do mato, so its raw resource URI must become the stored default
            // for each type in turn.
            assertEquals(Uri.parse("android.resource://com.welsano/raw/canario_do_mato"),
                    RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]));
            assertEquals("Canto Canário do mato definido como toque de " + kinds[i] + "!",
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void beforeAndroid6TheManifestGrantIsEnough() {
        open(2, true);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 22, below Android 6, where no write-settings permission check
        // applies; finally restores the real value even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            activity.findViewById(R.id.imageView3).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        assertEquals(Uri.parse("android.resource://com.welsano/raw/canario_belga_chamado_femea"),
                RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
        // No started intent shows that the settings screen was not asked for.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutWriteSettingsAccessTheSettingsScreenOpens() {
        Context app = RuntimeEnvironment.getApplication();
        // Marks write-settings access as refused for this app's uid and package before the
        // activity is built.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        open(0, true);

        activity.findViewById(R.id.imageView4).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.getAction());
        // The package URI makes the settings screen open on this app's own entry.
        assertEquals("package:com.welsano", started.getDataString());
        assertEquals("Permitir modificar as configurações do sistema ==> ON ", ShadowToast.getTextOfLatestToast());
        // Nothing was written: the ringtone default is still unset.
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aSongTheHostCannotPlayShowsTheError() {
        // With no media info for song 3 the player cannot prepare it, so the error reaches the
        // activity, which shows it as a long toast.
        open(3, false);

        assertEquals("Não foi possível tocar Roller", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void requestsTwoBannersAndReleasesThePlayerWhenLeft() {
        open(0, true);
        // Every Ads line counts, so exactly two means two banner loads and nothing else: no
        // interstitial and no initialize line.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());

        // Taking the activity through pause, stop and destroy is expected to release the player.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SONG_MILLIS + 100));

        // Song 0 stays current after the idle, because a released player sends no completion that
        // would move on to song 1.
        assertEquals("the released player goes on to no next song", 0, player.getCurrentAudio().getPosition());
    }

    /** The view of the player that shows this text; fails when there is none. */
    private View shown(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case, anywhere under the player.
        player.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a text shown twice in the player also fails the test.
        assertEquals("views showing " + text, 1, found.size());
        return found.get(0);
    }
}
