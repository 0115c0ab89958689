package handler;

import android.os.Handler;

/**
 * Runs work on the looper of its handler.
 */
public final class LooperScheduler
{
    private final Handler handler;

    public LooperScheduler(Handler handler)
    {
        this.handler = handler;
    }

    public void schedule(Runnable work)
    {
        handler.post(work);
    }
}
