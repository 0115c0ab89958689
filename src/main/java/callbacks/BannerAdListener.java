/*
 * Listens to the main screen's banner ad, and when the banner finishes loading it makes the hide
 * button visible, so that button appears once there is an ad to hide.
 */
package callbacks;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.quanora.swapper.Activity_Main;

/**
 * Shows the hide button once the banner has loaded.
 */
public final class BannerAdListener extends AdListener
{
    private final Activity_Main activity;

    public BannerAdListener(Activity_Main activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded()
    {
        activity.hideButton.setVisibility(View.VISIBLE);
    }
}
