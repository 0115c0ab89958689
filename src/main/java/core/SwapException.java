package core;

/**
 * The root shell could not be started.
 */
public final class SwapException extends Exception
{
    public SwapException(Throwable cause)
    {
        super(cause);
    }
}
