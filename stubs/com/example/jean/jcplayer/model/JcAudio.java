// Replacement for the player library's song entry, with the members this app calls: a title and
// the raw resource that holds the sound.
package com.example.jean.jcplayer.model;

public class JcAudio {

    private final String title;
    private final int rawId;
    private int position;

    private JcAudio(String title, int rawId) {
        this.title = title;
        this.rawId = rawId;
    }

    /** A song played from the raw resource rawId. */
    public static JcAudio createFromRaw(String title, int rawId) {
        return new JcAudio(title, rawId);
    }

    public String getTitle() {
        return title;
    }

    /** The position in the playlist, set when the playlist is handed to the player view. */
    public int getPosition() {
        return position;
    }

    public int getRawId() {
        return rawId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
