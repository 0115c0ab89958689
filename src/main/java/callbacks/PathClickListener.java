/*
 * Each row of the swap location chooser sends its path back to the calling screen. Index 0 gives
 * "/data" and any other index gives the SD card folder from SwapUtils.getExternalPath. The path
 * goes back under "swap_path" with RESULT_OK, and then the chooser closes.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanora.swapper.Activity_ChangeSwapPath;

import swap.SwapUtils;

/**
 * A row of the swap location chooser: 0 internal storage, 1 the SD card.
 */
public final class PathClickListener implements View.OnClickListener
{
    private final Activity_ChangeSwapPath activity;
    private final int index;

    public PathClickListener(Activity_ChangeSwapPath activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        Intent data = new Intent();
        data.putExtra("swap_path", index == 0 ? SwapUtils.INTERNAL_PATH : SwapUtils.getExternalPath(activity));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
