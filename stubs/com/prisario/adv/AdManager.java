package com.prisario.adv;

import android.app.Activity;

import com.prisario.music.activity.base.MyApplication;

/**
 * Stand-in for the outside ad service: it shows nothing. No ad is enabled or ready unless a
 * test's own call sets it; showing an ad only uses it up (ready goes false).
 */
public final class AdManager {

    private static AdManager instance;

    /** The Application this state belongs to, so a new test host starts with no ads. */
    private final Object owner;
    private boolean popAdEnabled;
    private boolean popAdReady;
    private boolean interstitialReady;

    private AdManager(Object owner) {
        this.owner = owner;
    }

    public static synchronized AdManager getInstance() {
        if (instance == null || instance.owner != MyApplication.instance) {
            instance = new AdManager(MyApplication.instance);
        }
        return instance;
    }

    public boolean isPopAdEnabled() {
        return popAdEnabled;
    }

    public boolean isPopAdReady() {
        return popAdReady;
    }

    public void showPopAd() {
        popAdReady = false;
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    public void showInterstitial(Activity activity) {
        interstitialReady = false;
    }

    /** For tests only. */
    public void setPopAd(boolean enabled, boolean ready) {
        popAdEnabled = enabled;
        popAdReady = ready;
    }

    /** For tests only. */
    public void setInterstitialReady(boolean ready) {
        interstitialReady = ready;
    }
}
