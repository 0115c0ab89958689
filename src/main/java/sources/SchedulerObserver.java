/*
 * Passes a source's completion or error to the wrapped observer by posting it to the scheduler's
 * handler. The observer therefore runs on that handler's looper thread, which for the main
 * scheduler is the UI thread.
 */
package sources;

import common.BaseSource;

import handler.LooperScheduler;

/**
 * Hands the end of a source to its observer through the scheduler.
 */
public final class SchedulerObserver implements BaseSource.Observer
{
    private final BaseSource.Observer observer;
    private final LooperScheduler scheduler;

    public SchedulerObserver(BaseSource.Observer observer, LooperScheduler scheduler)
    {
        this.observer = observer;
        this.scheduler = scheduler;
    }

    @Override
    public void onComplete()
    {
        scheduler.schedule(observer::onComplete);
    }

    @Override
    public void onError(Throwable error)
    {
        scheduler.schedule(() -> observer.onError(error));
    }
}
