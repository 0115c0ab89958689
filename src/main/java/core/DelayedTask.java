package core;

import com.quanora.swapper.SplashActivity;

/**
 * Opens the main screen when the splash has waited long enough for its ad.
 */
public final class DelayedTask implements Runnable
{
    private final SplashActivity splash;

    public DelayedTask(SplashActivity splash, int index)
    {
        this.splash = splash;
    }

    @Override
    public void run()
    {
        splash.openMainActivity();
    }
}
