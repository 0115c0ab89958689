/*
 * Shows the launch screen, runs three SplashStep jobs in the order 3, 2, 1 through a concatenated
 * source whose results are delivered on the looper scheduler, and keeps that subscription so
 * onDestroy can dispose it. startSplashFlow either opens the main screen at once or loads an
 * interstitial ad and posts a 15 second delayed task. The navigated flag lets only the first path
 * that reaches openMainActivity start Activity_Main.
 */
package com.quanora.swapper;

import prefs.PreferencesHolder;

import core.DelayedTask;

import observers.CallbackObserver;

import sources.ConcatSource;
import sources.SchedulerObserver;
import sources.SourceWrapper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import callbacks.FullScreenCallback;
import callbacks.SplashStep;
import callbacks.SplashAdLoadCallback;

import common.BaseSource;

import disposal.DisposalState;

import handler.LooperScheduler;

import mainthread.SchedulerProvider;

public class SplashActivity extends AppCompatActivity
{
    public PreferencesHolder prefsHolder;
    public CallbackObserver disposable;
    /**
     * Set once openMainActivity has run; guards against a second start of Activity_Main.
     */
    public boolean navigated = false;

    public final void startSplashFlow()
    {
        FullScreenCallback listener = new FullScreenCallback(this, 1);
        SplashAdLoadCallback loadCallback = new SplashAdLoadCallback(this, listener);

        int openCount = this.prefsHolder.preferences.getInt("Contador_Aberturas", 0);

        // A counter still at 0 is a first launch, since Activity_Main increments it later; first
        // launches and premium users skip the ad.
        if(openCount < 1 || this.prefsHolder.isPremium())
        {
            openMainActivity();
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit), adRequest, loadCallback);
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted on the main looper 15000 ms after the load request, whether or not the ad loads
        // or closes.
        handler.postDelayed(new DelayedTask(this, 7), 15000);
    }

    public final void openMainActivity()
    {
        // The ad's close and the delayed task may both get here: the main screen opens once.
        if(navigated) return;
        navigated = true;
        Intent intent = new Intent(SplashActivity.this, Activity_Main.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        this.prefsHolder = new PreferencesHolder(this);

        SplashStep step3 = new SplashStep(this, 3);
        SourceWrapper step3Source = new SourceWrapper(step3, 0);
        SplashStep step2 = new SplashStep(this, 2);
        SourceWrapper step2Source = new SourceWrapper(step2, 0);
        // The inner concatenation puts step 3 before step 2, and the outer one appends step 1.
        ConcatSource steps3And2 = new ConcatSource(step3Source, step2Source);

        SplashStep step1 = new SplashStep(this, 1);
        SourceWrapper step1Source = new SourceWrapper(step1, 0);
        ConcatSource allSteps = new ConcatSource(steps3And2, step1Source);
        BaseSource source = new SourceWrapper(allSteps, 1);

        // The scheduler comes from a static provider; a null one fails before anything is
        // subscribed.
        LooperScheduler scheduler = SchedulerProvider.scheduler;
        if(scheduler == null)
        {
            throw new NullPointerException("scheduler == null");
        }

        SplashStep onNext = new SplashStep(this, 0);
        SplashStep onError = new SplashStep(this, 0);
        // The same SplashStep selector 0 is built twice, once for errors and once for emitted
        // values.
        CallbackObserver disposableObserver = new CallbackObserver(onError, onNext, 0);

        try
        {
            SchedulerObserver subscriberWrapper = new SchedulerObserver(disposableObserver, scheduler);
            source.subscribe(subscriberWrapper);
        }
        catch(NullPointerException e)
        {
            throw e;
        }
        catch(Throwable e2)
        {
            BaseSource.throwIfFatal(e2);
            BaseSource.onError(e2);
            NullPointerException e3 = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            e3.initCause(e2);
            throw e3;
        }

        this.disposable = disposableObserver;
    }

    @Override
    public final void onDestroy()
    {
        // Disposal happens only when the subscription is not already disposed, and before
        // super.onDestroy, so the steps stop while the activity still exists.
        if(this.disposable != null && this.disposable.get() != DisposalState.DISPOSED)
        {
            DisposalState.dispose(this.disposable);
        }
        super.onDestroy();
    }
}
