/*
 * Handles clicks on the main screen's buttons, each listener bound to one index that is fixed when
 * it is built. Indexes 0 to 2 hand a swap job to runSwapJob: create the file at the chosen size,
 * turn it on with the swappiness bar's value, or turn it off. runSwapJob shows a progress dialog,
 * runs the job on a new thread, then goes back to the UI thread to swap the progress dialog for a
 * success or failure dialog. Index 3 hides the ad container and the hide button, and any other
 * index opens the swap location chooser with request code 1.
 */
package callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quanora.swapper.Activity_ChangeSwapPath;
import com.quanora.swapper.Activity_Main;
import com.quanora.swapper.R;

import java.util.function.BooleanSupplier;

import swap.SwapUtils;

/**
 * The main screen's buttons: 0 generates the swap file, 1 activates it, 2 deactivates it, 3 hides
 * the ads and 4 opens the swap location chooser.
 */
public final class ButtonClickListener implements View.OnClickListener
{
    private final Activity_Main activity;
    private final int index;

    public ButtonClickListener(Activity_Main activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        switch(index)
        {
            case 0:
                // The lambda reads internalStorage and swapSizeMb when the job runs on the worker
                // thread, not at click time.
                runSwapJob(() -> SwapUtils.createSwapFile(activity.getBaseContext(), Activity_Main.swapManager, activity.internalStorage, activity.swapSizeMb));
                break;
            case 1:
                runSwapJob(() -> SwapUtils.enableSwap(activity.getBaseContext(), Activity_Main.swapManager, activity.internalStorage, activity.swappinessSeekBar.getProgress()));
                break;
            case 2:
                runSwapJob(() -> SwapUtils.disableSwap(activity.getBaseContext(), Activity_Main.swapManager, activity.internalStorage));
                break;
            case 3:
                activity.adContainer.setVisibility(View.GONE);
                activity.hideButton.setVisibility(View.GONE);
                break;
            default:
                Intent intent = new Intent(activity, Activity_ChangeSwapPath.class);
                // The current storage choice goes out as a boolean under "swap_path". The
                // chooser's rows answer with a path string under the same key.
                intent.putExtra("swap_path", activity.internalStorage);
                activity.startActivityForResult(intent, 1);
                break;
        }
    }

    /** Runs the job off the UI thread behind a progress dialog, then tells how it went. */
    private void runSwapJob(BooleanSupplier job)
    {
        activity.progressDialog = ProgressDialog.show(activity, "Swapper", activity.getString(R.string.wait), true);
        new Thread(() ->
        {
            // Blocks only this worker thread while the shell commands run. The views are touched
            // again only inside runOnUiThread below.
            boolean succeeded = job.getAsBoolean();
            activity.runOnUiThread(() ->
            {
                activity.progressDialog.dismiss();
                activity.dialogBuilder = new AlertDialog.Builder(activity.themedContext);
                activity.dialogBuilder.setTitle("Swapper");
                activity.dialogBuilder.setIcon(R.drawable.ic_swap_custom);
                activity.dialogBuilder.setMessage(succeeded ? R.string.success : R.string.failure);
                activity.dialogBuilder.setNeutralButton("OK", new DismissListener(1));
                activity.dialog = activity.dialogBuilder.show();
            });
        }).start();
    }
}
