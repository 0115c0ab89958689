package store;

import com.google.android.gms.internal.play_billing.zzbe;

import java.util.function.Consumer;

/**
 * Billing library stand-in: checks each product of a purchase flow.
 */
public final class ProductParamsValidator implements Consumer<ProductParams>
{
    @Override
    public void accept(ProductParams params)
    {
        zzbe.zzc(params.productDetails, "ProductDetails is required.");
    }
}
