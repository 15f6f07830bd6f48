// Replacement for the player library's status, under the name this app uses: the song that a
// listener call is about.
package com.example.jean.jcplayer.a;

public class a_2 {

    public final com.example.jean.jcplayer.b.a_2 audio;

    public a_2(com.example.jean.jcplayer.b.a_2 audio) {
        this.audio = audio;
    }
}
