// Replacement for the player library's error listener, under the name this app implements.
package com.example.jean.jcplayer.a.a;

public interface g {

    /** A song could not be played. */
    void a(Throwable t);
}
