package callbacks;

import android.widget.CompoundButton;

import com.quanora.swapper.Activity_Main;

/**
 * The boot box: stores whether swap is turned on again at start, as "Boot".
 */
public final class BootCheckListener implements CompoundButton.OnCheckedChangeListener
{
    private final Activity_Main activity;

    public BootCheckListener(Activity_Main activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        activity.prefsHolder.editor.putBoolean("Boot", checked).commit();
    }
}
