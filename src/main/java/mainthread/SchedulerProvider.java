package mainthread;

import android.os.Handler;
import android.os.Looper;

import handler.LooperScheduler;

/**
 * The main thread's scheduler, set when the class loads.
 */
public final class SchedulerProvider
{
    public static LooperScheduler scheduler = new LooperScheduler(new Handler(Looper.getMainLooper()));
}
