package billing;

/**
 * Store params: 2 for pending purchases, 1 for subscription updates.
 */
public final class ParamsHolder
{
    public ParamsHolder(int kind)
    {
    }
}
