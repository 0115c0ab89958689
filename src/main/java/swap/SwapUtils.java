/*
 * Builds shell command lines for the swap file and runs them through the shared root shell,
 * reading a run as true only when every command exited 0. Creating the file turns the old one off,
 * writes sizeMb blocks of zeros and formats it. Enabling turns the file on and writes the
 * swappiness to the kernel, and removing turns it off and deletes it.
 */
package swap;

import android.content.Context;

import com.util.SdCardUtils;

import core.SwapManager;

/**
 * The swap file's jobs, run through the root shell. The file is swapper_file.swap in "/data"
 * (internal) or in the SD card's folder.
 */
public final class SwapUtils
{
    public static final String FILE_NAME = "swapper_file.swap";
    public static final String INTERNAL_PATH = "/data";

    public static String getExternalPath(Context context)
    {
        return "/mnt/media_rw/" + SdCardUtils.getExternalStorageName(context);
    }

    private static String swapFile(Context context, boolean internal)
    {
        // The quotes are part of the result, e.g. "\"/data/swapper_file.swap\"", so a folder name
        // with spaces stays one shell argument.
        return "\"" + (internal ? INTERNAL_PATH : getExternalPath(context)) + "/" + FILE_NAME + "\"";
    }

    private static boolean run(SwapManager manager, String... commands)
    {
        return !SwapManager.isFailure(manager.runCommands(commands));
    }

    public static boolean swapFileExists(Context context, SwapManager manager, boolean internal)
    {
        return run(manager, "ls " + swapFile(context, internal));
    }

    /** An active file of the old size is turned off before it is written again. */
    public static boolean createSwapFile(Context context, SwapManager manager, boolean internal, int sizeMb)
    {
        String file = swapFile(context, internal);
        // Its result is ignored because swapoff fails when the file is not active, which is the
        // case for a file being created the first time.
        run(manager, "swapoff " + file);
        // bs=1048576 is 1 MiB, so count equals sizeMb; for example, 512 writes a 512 MiB file
        // before mkswap formats it.
        return run(manager, "dd if=/dev/zero of=" + file + " bs=1048576 count=" + sizeMb, "mkswap " + file);
    }

    public static boolean enableSwap(Context context, SwapManager manager, boolean internal, int swappiness)
    {
        // runCommands runs every command, so the swappiness is still written when swapon fails,
        // while the result is then false.
        return run(manager, "swapon " + swapFile(context, internal), "echo " + swappiness + " > /proc/sys/vm/swappiness");
    }

    public static boolean disableSwap(Context context, SwapManager manager, boolean internal)
    {
        return run(manager, "swapoff " + swapFile(context, internal));
    }

    public static void removeSwapFile(Context context, SwapManager manager, boolean internal)
    {
        String file = swapFile(context, internal);
        run(manager, "swapoff " + file, "rm " + file);
    }
}
