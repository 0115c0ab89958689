package store;

import core.Wrapper;

/**
 * Billing library stand-in: one product of a purchase flow, built from the params builder.
 */
public final class ProductParams
{
    public final ProductInfo productDetails;
    public final String offerToken;

    public ProductParams(Wrapper builder)
    {
        this.productDetails = (ProductInfo) builder.first;
        this.offerToken = (String) builder.second;
    }
}
