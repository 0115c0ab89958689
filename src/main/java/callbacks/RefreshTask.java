package callbacks;

import android.view.View;

import com.quanora.swapper.Activity_Main;
import com.quanora.swapper.R;

import java.util.List;

import core.SwapManager;

/**
 * Shows the device's live swap state while the main screen lives.
 */
public final class RefreshTask implements Runnable
{
    private final Activity_Main activity;

    public RefreshTask(Activity_Main activity, int index)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        while(!activity.isDestroyed())
        {
            List<String> lines = Activity_Main.swapManager.runCommands(new String[] {"cat /proc/swaps", "cat /proc/sys/vm/swappiness"}).output;
            // Every line of /proc/swaps after its header is an active swap area; its third field is
            // the size in KB. The last line is the swappiness.
            long sizeKb = 0;
            boolean active = false;
            for(int i = 0; i < lines.size() - 1; i++)
            {
                String[] fields = lines.get(i).trim().split("\\s+");
                if(fields.length < 3 || !fields[2].matches("\\d+")) continue;
                active = true;
                sizeKb += Long.parseLong(fields[2]);
            }
            boolean swapOn = active;
            String sizeText = sizeKb / 1024 + " MB";
            String swappinessText = lines.isEmpty() ? "" : lines.get(lines.size() - 1).trim() + "%";
            activity.runOnUiThread(() ->
            {
                activity.swapStateLabel.setText(swapOn ? R.string.swap_active : R.string.swap_inactive);
                activity.sizeHintLabel.setText(sizeText);
                activity.swappinessHintLabel.setText(swappinessText);
                activity.progressBar.setVisibility(View.GONE);
            });
            try
            {
                Thread.sleep(1000);
            }
            catch(InterruptedException e)
            {
                return;
            }
        }
    }
}
