package common;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.util.SdCardUtils;

import java.nio.charset.StandardCharsets;

/**
 * A source of work that ends in completion or in an error, told to its observer; and the app's
 * shared helpers.
 */
public abstract class BaseSource
{
    /** Told how a source ended. */
    public interface Observer
    {
        void onComplete();

        void onError(Throwable error);
    }

    public abstract void subscribe(Observer observer);

    /** Errors that no caller can recover from are rethrown. */
    public static void throwIfFatal(Throwable error)
    {
        if(error instanceof VirtualMachineError) throw (VirtualMachineError) error;
        if(error instanceof LinkageError) throw (LinkageError) error;
    }

    /** Reports an error that has nobody left to handle it. */
    public static void onError(Throwable error)
    {
        Log.e("Swapper", "Undeliverable error", error);
    }

    /** Stored data is kept XOR-ed with the key, in Base64. */
    public static String encode(String text, String key)
    {
        return Base64.encodeToString(xor(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    public static String decode(String text, String key)
    {
        return new String(xor(Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] data, String key)
    {
        for(int i = 0; i < data.length; i++) data[i] ^= key.charAt(i % key.length());
        return data;
    }

    public static boolean hasExternalStorage(Context context)
    {
        return SdCardUtils.hasExternalStorage(context);
    }
}
