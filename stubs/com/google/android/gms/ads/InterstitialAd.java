// Stand-in for the ad service's interstitial ad: loadAd only logs the request under the tag "Ads".
// No ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Unlike the SDK, no check that a unit ID was set.
        Log.i("Ads", "interstitial request " + adUnitId);
    }
}
