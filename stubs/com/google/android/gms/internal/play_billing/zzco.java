package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Billing library stand-in: its immutable list copy.
 */
public final class zzco
{
    public static <T> List<T> zzk(Collection<T> items)
    {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
