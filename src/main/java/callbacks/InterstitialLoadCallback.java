/*
 * Stores each interstitial ad that finishes loading in the main screen's interstitialAd field,
 * replacing whatever ad that field held before.
 */
package callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quanora.swapper.Activity_Main;

/**
 * Keeps the loaded full-screen ad for the main screen.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
    private final Activity_Main activity;

    public InterstitialLoadCallback(Activity_Main activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad)
    {
        activity.interstitialAd = ad;
    }
}
