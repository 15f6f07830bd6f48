// Replacement for the player library's song entry, under the names this app calls: a title and
// the raw resource that holds the sound.
package com.example.jean.jcplayer.b;

public class a_2 {

    private final String title;
    private final int rawId;
    private int position;

    private a_2(String title, int rawId) {
        this.title = title;
        this.rawId = rawId;
    }

    /** A song played from the raw resource rawId. */
    public static a_2 a(String title, int rawId) {
        return new a_2(title, rawId);
    }

    /** The title. */
    public String b() {
        return title;
    }

    /** The position in the playlist, set when the playlist is handed to the player view. */
    public int c() {
        return position;
    }

    public int getRawId() {
        return rawId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
