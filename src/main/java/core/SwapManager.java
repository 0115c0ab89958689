package core;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's root shell: the device is reached through it alone.
 */
public final class SwapManager
{
    private static final String END = ":END:";
    private final Process shell;
    private final Writer input;
    private final BufferedReader output;

    /** What a run of commands gave: the first failing exit status (0 when none failed) and the output. */
    public static final class Result
    {
        public final int exitStatus;
        public final List<String> output;

        Result(int exitStatus, List<String> output)
        {
            this.exitStatus = exitStatus;
            this.output = output;
        }
    }

    public SwapManager() throws SwapException
    {
        try
        {
            shell = new ProcessBuilder("su").redirectErrorStream(true).start();
        }
        catch(IOException e)
        {
            throw new SwapException(e);
        }
        input = new OutputStreamWriter(shell.getOutputStream());
        output = new BufferedReader(new InputStreamReader(shell.getInputStream()));
    }

    /** True when su is on the PATH. */
    public static boolean isSupported()
    {
        for(String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
        {
            if(new File(dir, "su").canExecute()) return true;
        }
        return false;
    }

    /** Runs the commands in order, each whatever the one before it gave. */
    public synchronized Result runCommands(String[] commands)
    {
        int exitStatus = 0;
        List<String> lines = new ArrayList<>();
        try
        {
            for(String command : commands)
            {
                input.write(command + "\necho " + END + "$?\n");
                input.flush();
                String line;
                while((line = output.readLine()) != null && !line.contains(END)) lines.add(line);
                int status = line == null ? -1 : Integer.parseInt(line.substring(line.indexOf(END) + END.length()).trim());
                if(exitStatus == 0) exitStatus = status;
                if(line == null) break;
            }
        }
        catch(IOException e)
        {
            exitStatus = -1;
        }
        return new Result(exitStatus, lines);
    }

    public static boolean isFailure(Result result)
    {
        return result.exitStatus != 0;
    }
}
