package callbacks;

import com.quanora.swapper.Activity_Main;
import com.quanora.swapper.R;

import swap.SwapUtils;

/**
 * Moves the swap file's place to the chosen path: the file at the old place is turned off and
 * removed.
 */
public final class PathChangeTask implements Runnable
{
    private final Activity_Main activity;
    private final String path;

    public PathChangeTask(Activity_Main activity, String path, int index)
    {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run()
    {
        boolean internal = SwapUtils.INTERNAL_PATH.equals(path);
        if(internal != activity.internalStorage) SwapUtils.removeSwapFile(activity.getBaseContext(), Activity_Main.swapManager, activity.internalStorage);
        activity.prefsHolder.editor.putBoolean("Armazenamento_Interno", internal).commit();
        activity.internalStorage = internal;
        activity.runOnUiThread(() -> activity.storageLabel.setText(internal ? R.string.storage_2 : R.string.external_storage));
    }
}
