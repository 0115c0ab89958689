package com.google.android.gms.ads.interstitial;

/**
 * Ad service stand-in: told when a full-screen ad has loaded.
 */
public abstract class InterstitialAdLoadCallback
{
    public void onAdLoaded(InterstitialAd ad)
    {
    }
}
