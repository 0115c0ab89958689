package callbacks;

import android.content.DialogInterface;

/**
 * Closes the dialog: 0 the donation prompt's "not now", 1 an OK.
 */
public final class DismissListener implements DialogInterface.OnClickListener
{
    public DismissListener(int index)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
