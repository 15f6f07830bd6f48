/*
 * Plays a fixed set of bundled bird-call recordings in a JcPlayer view and lets the user make the
 * current track the default alarm, ringtone or notification sound. onCreate builds a 17-entry
 * playlist from raw resources, starts playback at the index given in the "audio" extra, and wires
 * three image views to the three setter methods. Each setter first checks the system-settings
 * write grant, which opens the system grant screen when it is missing. It then maps the playing
 * track's playlist position to an android.resource URI for the same raw file and writes it as the
 * default sound of one type. The player is killed in onDestroy.
 */
package com.welsano;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import static android.widget.Toast.LENGTH_LONG;
import static android.widget.Toast.LENGTH_SHORT;
import static android.widget.Toast.makeText;

/**
 * Registered as the playlist listener in onCreate, so the player's status and error callbacks
 * arrive here. Only the error callback does anything.
 */
public class PlayerActivity extends AppCompatActivity implements OnInvalidPathListener, JcPlayerManagerListener {

    /**
     * Assigned in onCreate, read by the three setters for the current track, and killed in
     * onDestroy.
     */
    private JcPlayerView player;
    /**
     * Log tag constant. The setters log under their own literal tag instead.
     */
    private static final String TAG = "PlayerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // [START banner_carregar]
        AdView adViewPlay = this.findViewById(R.id.adViewPlay2);

        // Two separate banner views in the player layout, each loaded with its own request.
        AdRequest adRequestPlay = new AdRequest.Builder().build();
        adViewPlay.loadAd(adRequestPlay);

        AdView adViewPlaypro = this.findViewById(R.id.adViewPlay);
        AdRequest adRequestPlaypro = new AdRequest.Builder().build();
        adViewPlaypro.loadAd(adRequestPlaypro);



        // Must be found before initPlaylist and playAudio below, which both call into it.
        player = findViewById(R.id.jcplayer);
        Intent intent = getIntent();


        //Escolha a posição do item que você deseja que a música comece. A posição é opiniático. Nesta lista, 0 é o primeiro item.

        ArrayList<JcAudio> jcAudios = new ArrayList<>();

        // List order fixes each track's position, 0 to 16. setAlarmSound, setRingtone and
        // setNotificationSound pick the raw file by that position. Adding, removing or reordering
        // entries must be mirrored in all three if-chains, or a different sound is written than
        // the one playing.
        jcAudios.add(JcAudio.createFromRaw("Campainha", R.raw.canario_belga_campainha));
        jcAudios.add(JcAudio.createFromRaw("Campainha original", R.raw.canario_belga_campainha_original));
        jcAudios.add(JcAudio.createFromRaw("Chamado fêmea", R.raw.canario_belga_chamado_femea));
        jcAudios.add(JcAudio.createFromRaw("Roller", R.raw.canario_belga_roller));
        jcAudios.add(JcAudio.createFromRaw("Salsa", R.raw.canario_belga_salsa));
        jcAudios.add(JcAudio.createFromRaw("Timbrado", R.raw.canario_belga_timbrado));
        jcAudios.add(JcAudio.createFromRaw("Basto", R.raw.canario_da_terra_basto));
        jcAudios.add(JcAudio.createFromRaw("Carretilha", R.raw.canario_da_terra_carretilha));
        jcAudios.add(JcAudio.createFromRaw("Criollo basto", R.raw.canario_da_terra_criollo_basto));
        jcAudios.add(JcAudio.createFromRaw("Criollo basto II", R.raw.canario_da_terra_criollo_basto2));
        // Position 10. Its title and resource name differ; the setters locate it by position,
        // never by title.
        jcAudios.add(JcAudio.createFromRaw("Piado macho", R.raw.canario_da_terra_esquentar_femea));
        jcAudios.add(JcAudio.createFromRaw("Estalo", R.raw.canario_da_terra_estalo));
        jcAudios.add(JcAudio.createFromRaw("Estalo Paulista", R.raw.canario_da_terra_estalo_paulista));
        jcAudios.add(JcAudio.createFromRaw("Retinido", R.raw.canario_da_terra_retinido));
        jcAudios.add(JcAudio.createFromRaw("Retinido II", R.raw.canario_da_terra_retinido_2));
        jcAudios.add(JcAudio.createFromRaw("Retinido Argentino", R.raw.canario_da_terra_retinido_argentino2));
        jcAudios.add(JcAudio.createFromRaw("Canário do mato", R.raw.canario_do_mato));

        // Passing this as the listener routes the JcPlayerManagerListener callbacks to this
        // activity.
        player.initPlaylist(jcAudios, this);
        // The extra defaults to 0, so a launch without it plays the first entry. A value below 0
        // or above 16 makes get throw IndexOutOfBoundsException and ends onCreate. For example, 3
        // from MainActivity starts "Roller".
        int audio = intent.getIntExtra("audio", 0);
        // Reads the track back from the player's own playlist instead of the local list.
        player.playAudio(player.getMyPlaylist().get(audio));

        // Plain image views act as the three buttons; their ids come from the player layout.
        final ImageView setAlarmSound = findViewById(R.id.imageView3);
        final ImageView setRingtone = findViewById(R.id.imageView4);
        final ImageView setNotificationSound = findViewById(R.id.imageView6);

        // Each click delegates to a setter that reads whichever track is current at click time,
        // not the one started in onCreate.
        setAlarmSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setAlarmSound();
            }
        });

        setRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setRingtone();

            }
        });

        setNotificationSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setNotificationSound();
            }
        });

    }

    /**
     * Required by JcPlayerManagerListener; completion, preparation, pause, resume, play and time
     * updates trigger nothing here.
     */
    @Override
    public void onCompletedAudio() {

    }


    @Override
    public void onPreparedAudio(JcStatus status) {
    }

    @Override
    public void onPaused(JcStatus status) {
    }

    @Override
    public void onContinueAudio(JcStatus status) {
    }

    @Override
    public void onPlaying(JcStatus status) {
    }

    @Override
    public void onTimeChanged(JcStatus status) {
    }

    /**
     * Shows the throwable's message as a long toast; playback state is left to the player.
     */
    @Override
    public void onJcpError(Throwable t) {
        // Do something when JcPlayer throws an error.
        Toast.makeText(this, t.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the player stops and releases its playback when the
        // activity goes away.
        player.kill();
    }

    /**
     * Only defers to the superclass, so playback is not paused when the activity leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets the playing track as the default alarm sound. The write check runs first. Then the
     * playlist position picks the matching raw file, whose URI is written with TYPE_ALARM. Success
     * and failure are both reported by toast. For example, position 3 writes the
     * canario_belga_roller URI and shows "Canto Roller definido como toque de alarme!".
     */
    private void setAlarmSound() {

        try {

            Uri uri ;
            Toast toast;

            // When the grant is missing, the check has already opened the system grant screen. The
            // user must tap again after granting, and the toast tells them to turn the switch on.
            if (checkWriteSettingsPermission()) {

                // Zero-based position in the playlist, in the same order as the list built in
                // onCreate.
                int audioId = player.getCurrentAudio().getPosition();

                if(audioId == 0) {
                    // An android.resource URI made of a package name, the resource type and the
                    // raw entry name. It resolves only while the installed package is named
                    // com.welsano and the raw entry exists.
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_campainha");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 1){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_campainha_original");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 2){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_chamado_femea");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 3){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_roller");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 4){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_salsa");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 5){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_timbrado");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 6){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_basto");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 7){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_carretilha");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 8){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_criollo_basto");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 9){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_criollo_basto2");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 10){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_esquentar_femea");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 11){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_estalo");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 12){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_estalo_paulista");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 13){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_retinido");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 14){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_retinido_2");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 15){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_retinido_argentino2");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                } else if (audioId == 16){
                    // Position 16 is the last entry. Any position outside 0 to 16 matches no
                    // branch, so nothing is written, yet the success toast below is still built.
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_do_mato");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                }



                // The title is read from the current track again for the message, so it names the
                // track whose position was used above.
                toast = makeText(this, "Canto " + player.getCurrentAudio().getTitle() + " definido como toque de alarme!", LENGTH_SHORT);

            } else {

                toast = makeText(this, "Permitir modificar as configurações do sistema ==> ON ", LENGTH_LONG);
            }

            toast.show();
        }catch (Exception e){
            Log.i("ringtoon", e.toString());
            Toast.makeText(this, "Incapaz de definir como toque!", LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as setAlarmSound, but the URI is written as TYPE_RINGTONE. For example, position
     * 16 makes canario_do_mato the incoming-call sound.
     */
    private void setRingtone() {

        try {

            Toast toast;
            Uri uri;

            // On a missing grant, the settings screen is already open and nothing is written on
            // this tap.
            if (checkWriteSettingsPermission()) {

                // Position lookup uses the same order as the playlist built in onCreate.
                int audioId = player.getCurrentAudio().getPosition();

                // Same position-to-file table as the alarm setter; the three chains have to stay
                // in step with each other and with the playlist.
                if(audioId == 0) {
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_campainha");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 1){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_campainha_original");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 2){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_chamado_femea");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 3){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_roller");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 4){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_salsa");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 5){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_timbrado");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 6){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_basto");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 7){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_carretilha");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 8){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_criollo_basto");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 9){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_criollo_basto2");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 10){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_esquentar_femea");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 11){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_estalo");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 12){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_estalo_paulista");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 13){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_retinido");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 14){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_retinido_2");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 15){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_retinido_argentino2");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } else if (audioId == 16){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_do_mato");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                }

                // Toast text differs from the alarm setter only in naming the call ringtone.
                toast = makeText(this, "Canto " + player.getCurrentAudio().getTitle() + " definido como toque de chamada!", LENGTH_SHORT);

            } else {

                toast = makeText(this, "Permitir modificar as configurações do sistema ==> ON ", LENGTH_LONG);

            }

            toast.show();
        }catch (Exception e){

            // Failures such as a refused settings write are logged, and the user sees a generic
            // message.
            Log.i("ringtoon", e.toString());
            Toast.makeText(this, "Incapaz de definir como toque!", LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as setAlarmSound, but the URI is written as TYPE_NOTIFICATION. For example,
     * position 0 makes canario_belga_campainha the notification sound.
     */
    private void setNotificationSound() {

        try {

            Uri uri;
            Toast toast;

            // A refused grant shows the reminder toast instead of writing.
            if (checkWriteSettingsPermission()) {

                // Position of the track playing at the time of the click.
                int audioId = player.getCurrentAudio().getPosition();

                // Same position-to-file table as the other two setters.
                if(audioId == 0) {
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_campainha");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 1){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_campainha_original");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 2){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_chamado_femea");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 3){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_roller");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 4){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_salsa");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 5){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_belga_timbrado");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 6){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_basto");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 7){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_carretilha");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 8){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_criollo_basto");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 9){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_criollo_basto2");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 10){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_esquentar_femea");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 11){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_estalo");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 12){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_estalo_paulista");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 13){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_retinido");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 14){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_retinido_2");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 15){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_da_terra_retinido_argentino2");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                } else if (audioId == 16){
                    uri = Uri.parse("android.resource://com.welsano/raw/canario_do_mato");
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                }

                // Success message naming the notification sound.
                toast = makeText(this, "Canto " + player.getCurrentAudio().getTitle() + " definido como toque de notificação!", LENGTH_SHORT);

            } else {

                toast = makeText(this, "Permitir modificar as configurações do sistema ==> ON ", LENGTH_LONG);
            }

            toast.show();
        }catch (Exception e){
            // Same catch-all handling as the other setters.
            Log.i("ringtoon", e.toString());
            Toast.makeText(this, "Incapaz de definir como toque!", LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true outright before Android 6.0. From 6.0 on it returns Settings.System.canWrite. A
     * false result also opens the grant screen as a side effect, so every call made without the
     * grant opens it again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkWriteSettingsPermission() {
        // Before Android 6.0 the WRITE_SETTINGS grant in the manifest is enough.
        boolean permission = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The answer comes from the current system state, so a grant given on the settings
            // screen counts on the next call without restarting.
            permission = Settings.System.canWrite(this);
            if(!permission) {
                // if not permission, request permission
                requestWriteSettingsPermission();
            }
        }

        return permission;
    }

    /**
     * Opens the system screen where the user allows this app to modify system settings.
     * startActivity returns at once; the result is not awaited, and the grant is only seen on a
     * later check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestWriteSettingsPermission() {
        // The repeated version check keeps this method from launching the 6.0-only action on older
        // versions even when called directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The "package:" data narrows the settings screen to this app's own entry.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }
}
