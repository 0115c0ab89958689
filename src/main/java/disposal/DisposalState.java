package disposal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The state of an observer that will be told nothing more.
 */
public enum DisposalState
{
    DISPOSED;

    public static void dispose(AtomicReference<Object> observer)
    {
        observer.set(DISPOSED);
    }
}
