// Replacement for the player library's status: the song that a listener call is about.
package com.example.jean.jcplayer.general;

import com.example.jean.jcplayer.model.JcAudio;

public class JcStatus {

    public final JcAudio audio;

    public JcStatus(JcAudio audio) {
        this.audio = audio;
    }
}
