package billing;

/**
 * Told when the store connection is set up.
 */
public final class ConnectionListener
{
    private final BillingManager manager;

    public ConnectionListener(BillingManager manager, int index)
    {
        this.manager = manager;
    }

    /** Response code 0 is a connection that is ready. */
    public void onSetupFinished(int responseCode)
    {
        if(responseCode == 0) manager.onConnected();
    }
}
