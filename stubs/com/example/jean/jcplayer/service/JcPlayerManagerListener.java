// Replacement for the player library's listener, with the members this app implements. It gets
// the player's events and its errors.
package com.example.jean.jcplayer.service;

import com.example.jean.jcplayer.general.JcStatus;

public interface JcPlayerManagerListener {

    /** The song has completed. */
    void onCompletedAudio();

    /** The song is prepared. */
    void onPreparedAudio(JcStatus status);

    /** The song is paused. */
    void onPaused(JcStatus status);

    /** The song plays again after a pause. */
    void onContinueAudio(JcStatus status);

    /** The song plays from its start. */
    void onPlaying(JcStatus status);

    /** The playing time has changed; this replacement does not send it. */
    void onTimeChanged(JcStatus status);

    /** A song could not be played. */
    void onJcpError(Throwable throwable);
}
