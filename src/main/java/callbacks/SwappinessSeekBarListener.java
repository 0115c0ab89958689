/*
 * Each change of the swappiness bar, whether from the user or from code, updates the label to the
 * form "<swapper_text> (60%):" and commits the raw value as an int under "Swappiness". Turning
 * swap on reads the bar's progress directly, not this stored value.
 */
package callbacks;

import android.widget.SeekBar;

import com.quanora.swapper.Activity_Main;
import com.quanora.swapper.R;

/**
 * The swappiness bar: shows it and stores it as "Swappiness".
 */
public final class SwappinessSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    private final Activity_Main activity;

    public SwappinessSeekBarListener(Activity_Main activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        activity.swappinessValueText.setText(activity.getString(R.string.swapper_text) + " (" + progress + "%):");
        activity.prefsHolder.editor.putInt("Swappiness", progress).commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
