// Replacement for the player library's view, under the names this app calls. It plays a playlist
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

import com.example.jean.jcplayer.b.a_2;

import java.util.List;

public class JcPlayerView extends LinearLayout
        implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    private final TextView title;
    private final Button playPause;
    private final Button next;
    private List<a_2> playlist;
    private com.example.jean.jcplayer.service.a_2 listener;
    private a_2 current;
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
    public void a(List<a_2> playlist, com.example.jean.jcplayer.service.a_2 listener) {
        this.playlist = playlist;
        this.listener = listener;
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).setPosition(i);
        }
    }

    /** Plays the song from its start. */
    public void a(a_2 audio) {
        e();
        current = audio;
        title.setText(audio.b());
        playPause.setText("Tocar");
        mediaPlayer = MediaPlayer.create(getContext(), audio.getRawId());
        if (mediaPlayer == null) {
            listener.a(new IllegalStateException("Não foi possível tocar " + audio.b()));
            return;
        }
        mediaPlayer.setOnCompletionListener(this);
        listener.a(status());
        play();
    }

    private void play() {
        mediaPlayer.start();
        playPause.setText("Pausar");
        listener.b(status());
    }

    private com.example.jean.jcplayer.a.a_2 status() {
        return new com.example.jean.jcplayer.a.a_2(current);
    }

    @Override
    public void onClick(View v) {
        if (v == playPause) {
            if (mediaPlayer == null) {
                a(current);
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPause.setText("Tocar");
                listener.c(status());
            } else {
                play();
            }
        } else {
            int step = v == next ? 1 : -1;
            a(playlist.get(Math.floorMod(current.c() + step, playlist.size())));
        }
    }

    /** Goes on with the next song; after the last one the player stops. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        playPause.setText("Tocar");
        listener.d(status());
        if (current.c() + 1 < playlist.size()) {
            a(playlist.get(current.c() + 1));
        } else {
            listener.k();
        }
    }

    public List<a_2> getMyPlaylist() {
        return playlist;
    }

    public a_2 getCurrentAudio() {
        return current;
    }

    /** Releases the player. */
    public void e() {
        if (mediaPlayer != null) {
            listener.e(status());
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
