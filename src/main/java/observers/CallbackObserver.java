package observers;

import common.BaseSource;

import disposal.DisposalState;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Calls its onNext step when the source completes and its onError step when it fails, once, and
 * neither after it is disposed.
 */
public final class CallbackObserver extends AtomicReference<Object> implements BaseSource.Observer
{
    private final Callable<?> onError;
    private final Callable<?> onNext;

    public CallbackObserver(Callable<?> onError, Callable<?> onNext, int index)
    {
        this.onError = onError;
        this.onNext = onNext;
    }

    @Override
    public void onComplete()
    {
        run(onNext);
    }

    @Override
    public void onError(Throwable error)
    {
        run(onError);
    }

    private void run(Callable<?> step)
    {
        if(getAndSet(DisposalState.DISPOSED) == DisposalState.DISPOSED) return;
        try
        {
            step.call();
        }
        catch(Throwable e)
        {
            BaseSource.throwIfFatal(e);
            BaseSource.onError(e);
        }
    }
}
