package callbacks;

import android.content.DialogInterface;

import com.quanora.swapper.Activity_Main;

/**
 * 3 is the donation prompt's "donate now"; 0, 6 and 7 are the OK of a start-up check that failed,
 * which closes the screen.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener
{
    private final Activity_Main activity;
    private final int index;

    public DialogButtonListener(Activity_Main activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(index == 3) activity.launchPurchaseFlow();
        else activity.finish();
    }
}
