package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Ad service stand-in: a banner that shows the word "Ad" once loaded; every load succeeds.
 */
public final class AdView extends TextView
{
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    /**
     * Here loadAd calls onAdLoaded at once; the real AdView fetches an ad first.
     */
    public void loadAd(AdRequest request)
    {
        setText("Ad");
        if(listener != null) listener.onAdLoaded();
    }

    public void resume()
    {
    }

    public void pause()
    {
    }
}
