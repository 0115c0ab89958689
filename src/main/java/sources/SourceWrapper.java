/*
 * Mode 0 calls the Callable on the subscribing thread, then reports onComplete, or onError if the
 * call throws; fatal VM and linkage errors are rethrown instead. Mode 1 subscribes the wrapped
 * source on a new thread.
 */
package sources;

import common.BaseSource;

import java.util.concurrent.Callable;

/**
 * Mode 0 runs a step as a source; mode 1 runs another source on a background thread.
 */
public final class SourceWrapper extends BaseSource
{
    private final Object target;
    private final int mode;

    public SourceWrapper(Object target, int mode)
    {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void subscribe(Observer observer)
    {
        if(mode == 1)
        {
            new Thread(() -> ((BaseSource) target).subscribe(observer)).start();
            return;
        }
        try
        {
            ((Callable<?>) target).call();
        }
        catch(Throwable e)
        {
            throwIfFatal(e);
            observer.onError(e);
            return;
        }
        // Kept outside the try so that an exception thrown by onComplete is not reported as
        // onError.
        observer.onComplete();
    }
}
