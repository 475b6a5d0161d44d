package com.prisario.adv;

import android.app.Activity;

import com.prisario.music.activity.base.MyApplication;

/**
 * Stand-in for the outside ad service: it shows nothing. There is no pop ad, and no interstitial
 * is ready unless a test's own call sets it; showing it only uses it up (ready goes false).
 */
public final class AdManager {

    private static AdManager instance;

    /** The Application this state belongs to, so a new test host starts with no ads. */
    private final Object owner;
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
        return false;
    }

    public boolean isPopAdReady() {
        return false;
    }

    public void showPopAd() {
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    public void showInterstitial(Activity activity) {
        interstitialReady = false;
    }

    /** For tests only. */
    public void setInterstitialReady(boolean ready) {
        interstitialReady = ready;
    }
}
