package store;

import android.content.Context;

import billing.ParamsHolder;
import core.Wrapper;

/**
 * Billing library stand-in: gathers what the store client is made with.
 */
public final class StoreClientBuilder
{
    public final Context context;
    public Wrapper purchasesListener;
    public ParamsHolder pendingParams;

    public StoreClientBuilder(Context context)
    {
        this.context = context;
    }

    public boolean isExtended()
    {
        return false;
    }
}
