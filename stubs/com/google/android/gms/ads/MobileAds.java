// Stand-in for the ad service's start-up call, under the name this app calls: it only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void a(Context context, String appId) {
        Log.i("Ads", "initialized " + appId);
    }
}
