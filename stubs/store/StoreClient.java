package store;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import billing.ConnectionListener;
import billing.ParamsHolder;
import core.Wrapper;

/**
 * Billing library stand-in: a store that connects at once, describes every product it is asked
 * for and answers every purchase flow unpaid (cancelled, no purchase). Only a test's own call to
 * reportPurchase makes it report a purchase, which it then keeps as owned.
 */
public class StoreClient
{
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    /** Products the store's account owns, kept across app starts like a real store's. */
    public static final Set<String> owned = new LinkedHashSet<>();

    private final Context context;
    private final Wrapper listener;
    /** The last purchase flow launched. */
    public FlowParams launched;

    public StoreClient(ParamsHolder pendingParams, Context context, Wrapper listener)
    {
        this.context = context;
        this.listener = listener;
    }

    public StoreClient(ParamsHolder pendingParams, Context context)
    {
        this(pendingParams, context, null);
    }

    public void connect(ConnectionListener connectionListener)
    {
        connectionListener.onSetupFinished(OK);
    }

    public List<ProductInfo> queryProductDetails(List<String> productIds, String type)
    {
        List<ProductInfo> details = new ArrayList<>();
        for(String id : productIds)
        {
            try
            {
                JSONObject json = new JSONObject().put("productId", id).put("type", type).put("packageName", context.getPackageName());
                details.add(new ProductInfo(json, "subs".equals(type) ? Collections.singletonList(new ProductInfo.Offer(id + ":offer")) : null));
            }
            catch(JSONException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return details;
    }

    public List<String> queryPurchases()
    {
        return new ArrayList<>(owned);
    }

    public void launchFlow(Activity activity, FlowParams params)
    {
        this.launched = params;
        if(listener != null) listener.onPurchasesUpdated(USER_CANCELED, null);
    }

    public void reportPurchase(String productId)
    {
        owned.add(productId);
        if(listener != null) listener.onPurchasesUpdated(OK, Collections.singletonList(productId));
    }
}
