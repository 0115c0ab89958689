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
        Activity_Main main = activity;
        switch(index)
        {
            case 0:
                runSwapJob(() -> SwapUtils.createSwapFile(main.getBaseContext(), Activity_Main.swapManager, main.internalStorage, main.swapSizeMb));
                break;
            case 1:
                runSwapJob(() -> SwapUtils.enableSwap(main.getBaseContext(), Activity_Main.swapManager, main.internalStorage, main.swappinessSeekBar.getProgress()));
                break;
            case 2:
                runSwapJob(() -> SwapUtils.disableSwap(main.getBaseContext(), Activity_Main.swapManager, main.internalStorage));
                break;
            case 3:
                main.adContainer.setVisibility(View.GONE);
                main.hideButton.setVisibility(View.GONE);
                break;
            default:
                Intent intent = new Intent(main, Activity_ChangeSwapPath.class);
                intent.putExtra("swap_path", main.internalStorage);
                main.startActivityForResult(intent, 1);
                break;
        }
    }

    /** Runs the job off the UI thread behind a progress dialog, then tells how it went. */
    private void runSwapJob(BooleanSupplier job)
    {
        Activity_Main main = activity;
        main.progressDialog = ProgressDialog.show(main, "Swapper", main.getString(R.string.wait), true);
        new Thread(() ->
        {
            boolean succeeded = job.getAsBoolean();
            main.runOnUiThread(() ->
            {
                main.progressDialog.dismiss();
                main.dialogBuilder = new AlertDialog.Builder(main.themedContext);
                main.dialogBuilder.setTitle("Swapper");
                main.dialogBuilder.setIcon(R.drawable.ic_swap_custom);
                main.dialogBuilder.setMessage(succeeded ? R.string.success : R.string.failure);
                main.dialogBuilder.setNeutralButton("OK", new DismissListener(1));
                main.dialog = main.dialogBuilder.show();
            });
        }).start();
    }
}
