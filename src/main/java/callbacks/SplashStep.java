package callbacks;

import com.quanora.swapper.SplashActivity;

import java.util.concurrent.Callable;

/**
 * The splash's start-up chain: steps 3, 2 and 1 hold no work of their own in this version; step 0
 * starts the splash flow once they are done.
 */
public final class SplashStep implements Callable<Object>
{
    private final SplashActivity splash;
    private final int index;

    public SplashStep(SplashActivity splash, int index)
    {
        this.splash = splash;
        this.index = index;
    }

    @Override
    public Object call()
    {
        if(index == 0) splash.startSplashFlow();
        return null;
    }
}
