package callbacks;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.quanora.swapper.Activity_Main;
import com.quanora.swapper.SplashActivity;

/**
 * When a full-screen ad closes: 0 loads the main screen's next one, 1 opens the main screen from
 * the splash.
 */
public final class FullScreenCallback extends FullScreenContentCallback
{
    private final Activity activity;
    private final int index;

    public FullScreenCallback(Activity activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        if(index == 0) ((Activity_Main) activity).loadInterstitialAd();
        else ((SplashActivity) activity).openMainActivity();
    }
}
