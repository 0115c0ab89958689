/*
 * Chains two sources. Subscribing starts the first, and only its completion subscribes the second
 * with the caller's observer, so the second's end goes straight to the caller. An error from the
 * first goes to the observer, and the second never runs.
 */
package sources;

import common.BaseSource;

/**
 * Runs its first source, then its second; an error of the first ends it.
 */
public final class ConcatSource extends BaseSource
{
    private final BaseSource first;
    private final BaseSource second;

    public ConcatSource(BaseSource first, BaseSource second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public void subscribe(Observer observer)
    {
        first.subscribe(new Observer()
        {
            @Override
            public void onComplete()
            {
                second.subscribe(observer);
            }

            @Override
            public void onError(Throwable error)
            {
                observer.onError(error);
            }
        });
    }
}
