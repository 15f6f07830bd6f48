// Stand-in for the analytics service: getInstance gives an object that sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        // Returns a new object each call, unlike Firebase's singleton.
        return new FirebaseAnalytics();
    }
}
