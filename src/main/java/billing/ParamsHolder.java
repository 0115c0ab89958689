package billing;

/**
 * Store params: 2 for pending purchases, 1 for subscription updates.
 */
public final class ParamsHolder
{
    public final int kind;

    public ParamsHolder(int kind)
    {
        this.kind = kind;
    }
}
