package billing;

import com.quanora.swapper.Activity_Main;

import store.ProductInfo;
import store.StoreClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's products in the store: their details, and premium for one that is bought.
 */
public final class BillingManager
{
    public List<String> inAppProducts;
    public List<String> subscriptionProducts;
    public Activity_Main activity;
    public StoreClient client;
    public BillingCallback callback;
    private final List<ProductInfo> products = new ArrayList<>();

    public void onConnected()
    {
        products.clear();
        products.addAll(client.queryProductDetails(inAppProducts, "inapp"));
        products.addAll(client.queryProductDetails(subscriptionProducts, "subs"));
        onPurchases(client.queryPurchases());
    }

    /** The first product, one-time ones before subscriptions, whose details came back. */
    public ProductInfo getSelectedProduct()
    {
        return products.isEmpty() ? null : products.get(0);
    }

    public void onPurchases(List<String> productIds)
    {
        for(String id : productIds)
        {
            if(inAppProducts.contains(id) || subscriptionProducts.contains(id))
            {
                activity.prefsHolder.editor.putBoolean("Premium", true).commit();
                callback.onPremium();
                return;
            }
        }
    }
}
