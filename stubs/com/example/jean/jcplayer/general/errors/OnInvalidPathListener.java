// Replacement for the player library's invalid-path listener. This app implements it but
// overrides none of its members, so it declares none.
package com.example.jean.jcplayer.general.errors;

public interface OnInvalidPathListener {
}
