package com.google.android.gms.internal.play_billing;

/**
 * Billing library stand-in: its non-null check.
 */
public final class zzbe
{
    public static <T> T zzc(T value, String message)
    {
        if(value == null) throw new NullPointerException(message);
        return value;
    }
}
