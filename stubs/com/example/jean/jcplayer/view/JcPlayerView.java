// Replacement for the player library's view, with the members this app calls. It plays a playlist
// of raw resources through android.media.MediaPlayer, shows the current song's title, has
// previous, play/pause and next buttons, and tells its listener what happens.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;

import java.util.List;

/**
 * Unlike the library's player view, this one builds only a title and three buttons, with no seek
 * bar, time labels, or repeat and shuffle buttons, and it never calls onTimeChanged.
 */
public class JcPlayerView extends LinearLayout
        implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    private final TextView title;
    private final Button playPause;
    private final Button next;
    private List<JcAudio> playlist;
    private JcPlayerManagerListener listener;
    private JcAudio current;
    private MediaPlayer mediaPlayer;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        addView(title);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        addButton(buttons, "Anterior");
        playPause = addButton(buttons, "Tocar");
        next = addButton(buttons, "Próxima");
        addView(buttons);
    }

    private Button addButton(LinearLayout row, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(this);
        row.addView(button);
        return button;
    }

    /** Takes the playlist and the listener; each song gets its position in the playlist. */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).setPosition(i);
        }
    }

    /** Plays the song from its start. */
    public void playAudio(JcAudio audio) {
        kill();
        current = audio;
        title.setText(audio.getTitle());
        playPause.setText("Tocar");
        // Only raw resources are played here, whereas the library can also play songs created from
        // a URL, an asset or a file path.
        mediaPlayer = MediaPlayer.create(getContext(), audio.getRawId());
        if (mediaPlayer == null) {
            listener.onJcpError(new IllegalStateException("Não foi possível tocar " + audio.getTitle()));
            return;
        }
        mediaPlayer.setOnCompletionListener(this);
        listener.onPreparedAudio(status());
        play();
        listener.onPlaying(status());
    }

    private void play() {
        mediaPlayer.start();
        playPause.setText("Pausar");
    }

    private JcStatus status() {
        return new JcStatus(current);
    }

    @Override
    public void onClick(View v) {
        if (v == playPause) {
            if (mediaPlayer == null) {
                playAudio(current);
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPause.setText("Tocar");
                listener.onPaused(status());
            } else {
                play();
                listener.onContinueAudio(status());
            }
        } else {
            int step = v == next ? 1 : -1;
            playAudio(playlist.get(Math.floorMod(current.getPosition() + step, playlist.size())));
        }
    }

    /** Goes on with the next song; after the last one the player stops. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        playPause.setText("Tocar");
        listener.onCompletedAudio();
        if (current.getPosition() + 1 < playlist.size()) {
            playAudio(playlist.get(current.getPosition() + 1));
        }
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public JcAudio getCurrentAudio() {
        return current;
    }

    /** Releases the player. */
    public void kill() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
