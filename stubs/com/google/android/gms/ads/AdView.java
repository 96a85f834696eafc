// Stand-in for the ad service's banner: a plain view that shows the word "Ad" so its slot is
// seen; it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * This stub loads nothing; the real AdView requests an ad here.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
