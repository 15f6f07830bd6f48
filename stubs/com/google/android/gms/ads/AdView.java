// Stand-in for the ad service's banner view: an empty view; loadAd only logs the request under
// the tag "Ads". No ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Skips the SDK's ad size and unit ID checks.
        Log.i("Ads", "banner request " + getResources().getResourceEntryName(getId()));
    }
}
