package store;

import org.json.JSONObject;

import java.util.List;

/**
 * Billing library stand-in: a product's details; subscriptions carry their offers.
 */
public final class ProductInfo
{
    public final JSONObject json;
    public final List<Offer> subscriptionOffers;

    /**
     * Offers are passed in here, while the library parses them from its JSON string.
     */
    public ProductInfo(JSONObject json, List<Offer> subscriptionOffers)
    {
        this.json = json;
        this.subscriptionOffers = subscriptionOffers;
    }

    public Offer getOffer()
    {
        return subscriptionOffers == null || subscriptionOffers.isEmpty() ? null : subscriptionOffers.get(0);
    }

    public static final class Offer
    {
        public final String offerToken;

        public Offer(String offerToken)
        {
            this.offerToken = offerToken;
        }
    }
}
