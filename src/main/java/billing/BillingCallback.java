/*
 * Removes the ads from the main screen once premium is bought: onPremium hides the ad container
 * and hide button and adds " (Premium)" to the title, all through runOnUiThread so it runs on the
 * UI thread whichever thread calls it.
 */
package billing;

import android.view.View;

import com.quanora.swapper.Activity_Main;
import com.quanora.swapper.R;

/**
 * Takes the ads off the open main screen once premium is bought.
 */
public final class BillingCallback
{
    private final Activity_Main activity;

    public BillingCallback(Activity_Main activity)
    {
        this.activity = activity;
    }

    public void onPremium()
    {
        activity.runOnUiThread(() ->
        {
            activity.adContainer.setVisibility(View.GONE);
            activity.hideButton.setVisibility(View.GONE);
            activity.setTitle(activity.getString(R.string.app_name) + " (Premium)");
        });
    }
}
