// Replacement for the player library's listener, under the names this app implements. It gets
// the player's events and, through g, its errors.
package com.example.jean.jcplayer.service;

import com.example.jean.jcplayer.a.a.g;

public interface a_2 extends g {

    /** The last song of the playlist has completed. */
    void k();

    /** The song is prepared. */
    void a(com.example.jean.jcplayer.a.a_2 status);

    /** The song plays, from its start or after a pause. */
    void b(com.example.jean.jcplayer.a.a_2 status);

    /** The song is paused. */
    void c(com.example.jean.jcplayer.a.a_2 status);

    /** The song has completed. */
    void d(com.example.jean.jcplayer.a.a_2 status);

    /** The player is released while on this song. */
    void e(com.example.jean.jcplayer.a.a_2 status);
}
