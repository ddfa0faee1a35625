// Stand-in for the ads service's native ad view: an empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdRequest;

public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This loads nothing, unlike the ads library's view.
     */
    public void loadAd(AdRequest request) {
    }
}
