/*
 * When the splash's interstitial loads, attaches the full-screen callback and then shows the ad
 * over the splash. Attaching it first means closing the ad reaches FullScreenCallback, which for
 * index 1 opens the main screen.
 */
package callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quanora.swapper.SplashActivity;

/**
 * Shows the splash's full-screen ad as soon as it has loaded.
 */
public final class SplashAdLoadCallback extends InterstitialAdLoadCallback
{
    private final SplashActivity splash;
    private final FullScreenCallback callback;

    public SplashAdLoadCallback(SplashActivity splash, FullScreenCallback callback)
    {
        this.splash = splash;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad)
    {
        ad.setFullScreenContentCallback(callback);
        ad.show(splash);
    }
}
