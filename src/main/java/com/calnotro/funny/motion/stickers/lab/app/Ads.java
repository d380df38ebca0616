/*
 * Holds a context and starts a given intent from it, so callers open their next screen through
 * this class.
 */
package com.calnotro.funny.motion.stickers.lab.app;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ad service, which is not had here: it shows no ad and only starts the intent
 * that would follow the ad, from the context that it holds.
 */
public class Ads {
    private Context context;

    public Ads(Context context) {
        this.context = context;
    }

    public void showInterstitial(Intent intent) {
        // Starts the intent as soon as this is called; no ad step comes before it.
        context.startActivity(intent);
    }
}
