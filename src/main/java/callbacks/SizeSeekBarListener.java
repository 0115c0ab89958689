/*
 * On every progress change, including ones set by code, copies the bar's value into the screen's
 * swapSizeMb and shows it, e.g. "512 MB". It then commits the decimal text "512" under "MB_C",
 * XOR-ed with the preferences key and Base64-encoded by BaseSource.encode.
 */
package callbacks;

import android.widget.SeekBar;

import com.quanora.swapper.Activity_Main;

import common.BaseSource;

/**
 * The swap size bar: shows "N MB" and stores the size, encoded, as "MB_C".
 */
public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    private final Activity_Main activity;

    public SizeSeekBarListener(Activity_Main activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        activity.swapSizeMb = progress;
        activity.sizeValueText.setText(progress + " MB");
        activity.prefsHolder.editor.putString("MB_C", BaseSource.encode(String.valueOf(progress), activity.prefsHolder.key)).commit();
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
