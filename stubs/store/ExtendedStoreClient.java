package store;

import android.content.Context;

import billing.ParamsHolder;
import core.Wrapper;

/**
 * Billing library stand-in: the extended client, which here works as the plain one.
 */
public final class ExtendedStoreClient extends StoreClient
{
    public ExtendedStoreClient(ParamsHolder pendingParams, Context context, Wrapper listener)
    {
        super(pendingParams, context, listener);
    }

    public ExtendedStoreClient(ParamsHolder pendingParams, Context context)
    {
        super(pendingParams, context);
    }
}
