package core;

import billing.BillingManager;

import java.util.List;

/**
 * Two values: the store's purchases listener (index 2: the billing manager and its screen), or
 * the builder of a product's purchase params (index 7: the product and its offer token).
 */
public final class Wrapper
{
    public Object first;
    public Object second;

    public Wrapper(int index)
    {
    }

    public Wrapper(Object first, Object second, int index, boolean flag)
    {
        this.first = first;
        this.second = second;
    }

    /** Response code 0 is a purchase that went through. */
    public void onPurchasesUpdated(int responseCode, List<String> productIds)
    {
        if(responseCode == 0 && productIds != null) ((BillingManager) first).onPurchases(productIds);
    }
}
