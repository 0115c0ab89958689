/*
 * Runs the main swap control screen. onCreate checks device support, builds the shared SwapManager
 * and probes swap with a throwaway test file, then restores size, swappiness, boot and storage
 * settings into the widgets and wires their listeners. Each early failure shows a non-cancelable
 * dialog and returns before any widget, preference or ad setup, so those fields stay unset on that
 * path. Non-premium users get banner and interstitial ads plus a store client connected with the
 * listed product ids, and launchPurchaseFlow later turns the selected product into flow
 * parameters. A path chosen on the change-path screen comes back as request code 1 and is applied
 * by a PathChangeTask on its own thread.
 */
package com.quanora.swapper;

import prefs.PreferencesHolder;

import core.SwapManager;
import core.SwapException;
import core.Wrapper;

import stats.Tracker;

import billing.BillingCallback;
import billing.BillingManager;
import billing.ConnectionListener;
import billing.ParamsHolder;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.apkmanager.dialog.abror;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zzco;

import common.BaseSource;

import swap.SwapUtils;

import callbacks.BannerAdListener;
import callbacks.BootCheckListener;
import callbacks.ButtonClickListener;
import callbacks.DialogButtonListener;
import callbacks.DismissListener;
import callbacks.FullScreenCallback;
import callbacks.InterstitialLoadCallback;
import callbacks.PathChangeTask;
import callbacks.RefreshTask;
import callbacks.SizeSeekBarListener;
import callbacks.SwappinessSeekBarListener;

import store.ExtendedStoreClient;
import store.FlowParams;
import store.ProductInfo;
import store.ProductParams;
import store.ProductParamsValidator;
import store.StoreClient;
import store.StoreClientBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Activity_Main extends AppCompatActivity
{
    /**
     * Assigned only on the non-premium path in onCreate; launchPurchaseFlow reads the client and
     * selected product from it.
     */
    public BillingManager billingFlow;
    /**
     * True means the swap file lives on internal storage; onCreate loads it from preferences and
     * forces it back to true when external storage is unavailable.
     */
    public boolean internalStorage = true;
    public String swapFilePath = "";
    /**
     * Swap size in MB; 64 is both the default and the fallback when the stored value cannot be
     * decoded.
     */
    public int swapSizeMb = 64;
    public CheckBox bootCheckBox;
    public SeekBar sizeSeekBar;
    public TextView sizeValueText;
    public SeekBar swappinessSeekBar;
    public TextView swappinessValueText;
    public TextView swapStateLabel;
    public TextView sizeHintLabel;
    public TextView swappinessHintLabel;
    public ProgressBar progressBar;
    public ContextThemeWrapper themedContext;
    public Button hideButton;
    public TextView storageLabel;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public FrameLayout adContainer;
    public PreferencesHolder prefsHolder;
    public Tracker adTracker;
    /**
     * Static, so it is reached through the class rather than an instance; each onCreate that
     * passes the support check replaces it with a new SwapManager.
     */
    public static SwapManager swapManager;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public ProgressDialog progressDialog;
    /**
     * Started on its own thread once all labels and the progress bar have been looked up in
     * onCreate.
     */
    public final RefreshTask refreshTask = new RefreshTask(this, 1);

    public final void showInfoDialog()
    {
        // The themed wrapper created in onCreate gives the dialog the AlertDialogTheme style.
        this.dialogBuilder = new AlertDialog.Builder(themedContext);
        this.dialogBuilder.setTitle("Swapper");
        this.dialogBuilder.setIcon(R.drawable.ic_swap_custom);
        // Non-cancelable, so back presses and outside taps do not close it; the neutral OK button
        // is the way out.
        this.dialogBuilder.setCancelable(false);

        this.dialogBuilder.setMessage(R.string.api_output);
        this.dialogBuilder.setNeutralButton("OK", new DismissListener(1));
        this.dialog = dialogBuilder.show();
    }

    public final void loadInterstitialAd()
    {
        // Clearing the old ad first means showInterstitialAd does nothing until a newly loaded ad
        // is stored again.
        this.interstitialAd = null;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this);
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit), adRequest, loadCallback);
    }

    public final void showInterstitialAd()
    {
        // Premium users never see it, and nothing is shown while no ad is loaded.
        if(!this.prefsHolder.isPremium() && this.interstitialAd != null)
        {
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, 0));
            interstitialAd.show(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        abror.sD(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        themedContext = new ContextThemeWrapper(this, R.style.AlertDialogTheme);

        // On an unsupported device the dialog is shown and onCreate returns before the
        // SwapManager, preferences, ads or widgets are created.
        if(!SwapManager.isSupported())
        {
            this.dialogBuilder = new AlertDialog.Builder(themedContext);
            this.dialogBuilder.setTitle("Swapper");
            dialogBuilder.setIcon(R.drawable.ic_swap_custom);
            dialogBuilder.setMessage(getString(R.string.unsupported));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton("OK", new DialogButtonListener(this, 0));
            this.dialog = dialogBuilder.show();
            return;
        }

        // SwapManager construction can fail with SwapException; that path shows the native error
        // dialog and also returns early.
        try
        {
            swapManager = new SwapManager();
        }
        catch(SwapException e)
        {
            e.printStackTrace();
            dialogBuilder = new AlertDialog.Builder(themedContext);
            dialogBuilder.setTitle("Swapper");
            dialogBuilder.setIcon(R.drawable.ic_swap_custom);
            dialogBuilder.setMessage(getString(R.string.native_error));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton("OK", new DialogButtonListener(this, 6));
            this.dialog = dialogBuilder.show();
            return;
        }

        this.prefsHolder = new PreferencesHolder(getBaseContext());
        // Saved storage choice; a missing value means internal storage.
        this.internalStorage = prefsHolder.preferences.getBoolean("Armazenamento_Interno", true);

        String key = prefsHolder.key;
        int parsedSize;
        // A missing preference decodes to "64", since the default is encoded with the same key;
        // any other failure, such as text that is not a number after decoding, also falls back to
        // 64 MB.
        try
        {
            // the stored size is encoded with the holder's key
            parsedSize = Integer.parseInt(BaseSource.decode(prefsHolder.preferences.getString("MB_C", BaseSource.encode("64", key)), key));
        }
        catch(Exception e)
        {
            e.printStackTrace();
            parsedSize = 64;
        }
        this.swapSizeMb = parsedSize;

        // The file path comes from a string resource, not from preferences.
        this.swapFilePath = getString(R.string.swap_path);

        // A saved external choice is dropped for this run when external storage is missing; the
        // stored preference is not rewritten here.
        if(!this.internalStorage)
        {
            if (!BaseSource.hasExternalStorage(getBaseContext())) this.internalStorage = true;
        }

        // Creates a 2 MB file under /data (2048 blocks of 1024 bytes), formats it as swap and
        // turns it on.
        String[] setupCommands = new String[]
        {
                "cd \"/data\"",
                "dd if=/dev/zero of=swapper_testSupport.swap bs=1024 count=2048",
                "mkswap swapper_testSupport.swap",
                "swapon swapper_testSupport.swap"
        };

        // Turns the test swap off and deletes the file.
        String[] cleanupCommands = new String[]
        {
                "cd \"/data\"",
                "swapoff swapper_testSupport.swap",
                "rm swapper_testSupport.swap"
        };

        // a small test swap file shows whether the device supports swap at all
        boolean testFailed = SwapManager.isFailure(swapManager.runCommands(setupCommands));
        // Cleanup runs whatever the setup result was, so a file left by a partly successful setup
        // is removed too.
        swapManager.runCommands(cleanupCommands);

        // A failed probe shows a non-cancelable dialog and stops before any widget is set up.
        if(testFailed)
        {
            dialogBuilder = new AlertDialog.Builder(themedContext);
            dialogBuilder.setIcon(R.drawable.ic_swap_custom);
            dialogBuilder.setTitle("Swapper");
            dialogBuilder.setMessage(R.string.unsupported_2);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton("OK", new DialogButtonListener(this, 7));
            this.dialog = dialogBuilder.show();
            return;
        }

        this.sizeSeekBar = findViewById(R.id.mb_seekbar);
        // Progress is the size in MB itself; SeekBar clamps it to its range, and the label reads
        // the value back, so a stored 512 reads "512 MB" when within range.
        this.sizeSeekBar.setProgress(this.swapSizeMb);
        this.sizeSeekBar.setOnSeekBarChangeListener(
                new SizeSeekBarListener(this)
        );

        this.sizeValueText = findViewById(R.id.mbtext);
        sizeValueText.setText(this.sizeSeekBar.getProgress() + " MB");

        this.swappinessValueText = findViewById(R.id.swappiness_text_view);
        this.swappinessSeekBar = findViewById(R.id.swappiness_seekbar);
        // The listener is attached before setProgress, so restoring the saved value can reach
        // SwappinessSeekBarListener; the label is then set from the stored value directly.
        this.swappinessSeekBar.setOnSeekBarChangeListener(
                new SwappinessSeekBarListener(this)
        );

        this.swappinessSeekBar.setProgress(this.prefsHolder.preferences.getInt("Swappiness", 60));
        // With nothing saved, the label is the swapper_text string followed by " (60%):".
        String swappinessText = getString(R.string.swapper_text) + " (" + this.prefsHolder.preferences.getInt("Swappiness", 60) + "%):";
        this.swappinessValueText.setText(swappinessText);

        this.bootCheckBox = findViewById(R.id.checkbox_boot);
        // The boot option is on unless the user turned it off.
        bootCheckBox.setChecked(this.prefsHolder.preferences.getBoolean("Boot", true));
        bootCheckBox.setOnCheckedChangeListener(
                new BootCheckListener(this)
        );

        // One ButtonClickListener class serves every button, told apart by the index passed in: 0
        // here, then 1 to 4 for the buttons below.
        Button generateButton = findViewById(R.id.button1);
        generateButton.setOnClickListener(
                new ButtonClickListener(this, 0)
        );

        this.storageLabel = findViewById(R.id.swapPathString);
        if(internalStorage)
        {
            storageLabel.setText(getString(R.string.storage_2));
        }
        else
        {
            storageLabel.setText(getString(R.string.external_storage));
        }

        Button activateButton = findViewById(R.id.button2);
        activateButton.setOnClickListener(
                new ButtonClickListener(this, 1)
        );

        Button deactivateButton = findViewById(R.id.button3);
        deactivateButton.setOnClickListener(
                new ButtonClickListener(this, 2)
        );
        this.hideButton = findViewById(R.id.button7);
        // Starts hidden; the premium branch keeps it hidden as well.
        hideButton.setVisibility(View.GONE);
        hideButton.setOnClickListener(new ButtonClickListener(this, 3));

        Button changePathButton = findViewById(R.id.button6);
        changePathButton.setOnClickListener(
                new ButtonClickListener(this, 4)
        );

        this.swapStateLabel = findViewById(R.id.swap_info_text_view);
        this.sizeHintLabel = findViewById(R.id.swap_info_size);
        this.swappinessHintLabel = findViewById(R.id.swap_info_swappiness);
        this.progressBar = findViewById(R.id.progress_loader);

        this.adTracker = new Tracker();
        // The refresh task runs off the UI thread and is started only after the views it can work
        // with have been found.
        Thread refreshThread = new Thread(this.refreshTask);
        refreshThread.start();

        this.bannerAd = findViewById(R.id.banner_ad_view);
        this.adContainer = findViewById(R.id.ad_container);
        bannerAd.setAdListener(new BannerAdListener(this));

        // Launch counter, incremented and written synchronously with commit on every launch that
        // gets this far; the splash screen reads the same key.
        int openCount = prefsHolder.preferences.getInt("Contador_Aberturas", 0);
        SharedPreferences.Editor editor = prefsHolder.editor;
        editor.putInt("Contador_Aberturas", openCount + 1);
        editor.commit();

        // Only the launch that brings the counter to exactly 5 shows the donation prompt, e.g. a
        // stored 4 becomes 5 here and the prompt appears; later launches skip it.
        if(this.prefsHolder.preferences.getInt("Contador_Aberturas", 0) == 5)
        {
            dialogBuilder = new AlertDialog.Builder(themedContext);
            dialogBuilder.setTitle("Swapper");
            dialogBuilder.setIcon(R.drawable.ic_swap);
            dialogBuilder.setMessage(getString(R.string.donation_text));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNegativeButton(R.string.not_now, new DismissListener(0));
            dialogBuilder.setPositiveButton(R.string.donate_now, new DialogButtonListener(this, 3));
            this.dialog = dialogBuilder.show();
        }

        // Premium hides the ad container and marks the title; otherwise ads load and billing is
        // set up.
        if(this.prefsHolder.isPremium())
        {
            adContainer.setVisibility(View.GONE);
            this.hideButton.setVisibility(View.GONE);
            setTitle(getString(R.string.app_name) + " (Premium)");
        }
        else
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            this.loadInterstitialAd();

            BillingManager flow = new BillingManager();
            // One-time product ids and subscription ids the billing manager works with.
            flow.inAppProducts = Arrays.asList("doacao1", "doar", "perm_premium");
            flow.subscriptionProducts = Arrays.asList("donate_monthly", "donate_monthly2", "premium", "premium2", "premium3", "premium4", "premium5");
            flow.activity = this;

            // This Wrapper is handed to the store client as the listener for purchase updates.
            Wrapper listener = new Wrapper(flow, this, 2, false);
            StoreClientBuilder builder = new StoreClientBuilder(this);
            builder.purchasesListener = listener;
            builder.pendingParams = new ParamsHolder(2);

            if(builder.purchasesListener == null)
            {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }

            if(builder.pendingParams == null)
            {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }

            // builder.isExtended() picks ExtendedStoreClient or StoreClient; both are built from
            // the pending params, this activity and, in this branch, the purchase listener.
            StoreClient client;
            if(builder.purchasesListener != null)
            {
                ParamsHolder pendingParams = builder.pendingParams;
                listener = builder.purchasesListener;

                if(builder.isExtended())
                {
                    client = new ExtendedStoreClient(pendingParams, this, listener);
                }
                else
                {
                    client = new StoreClient(pendingParams, this, listener);
                }
            }
            else
            {
                ParamsHolder pendingParams = builder.pendingParams;

                if(builder.isExtended())
                {
                    client = new ExtendedStoreClient(pendingParams, this);
                }
                else
                {
                    client = new StoreClient(pendingParams, this);
                }
            }

            // The client and the callback are stored on flow before connect, because the
            // connection listener is given the same flow object.
            flow.client = client;
            this.billingFlow = flow;

            flow.callback = new BillingCallback(this);
            ConnectionListener connectionListener = new ConnectionListener(flow, 0);

            ((StoreClient) flow.client).connect(connectionListener);
        }

        // Below API 33 reading external storage needs READ_EXTERNAL_STORAGE at runtime; request
        // code 1 ties the answer to onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // With the boot option on and a swap file already present at the chosen location, swap is
        // turned on again at launch using the current swappiness seek bar value.
        if(this.prefsHolder.preferences.getBoolean("Boot", true) && SwapUtils.swapFileExists(getBaseContext(), swapManager, internalStorage)) SwapUtils.enableSwap(this.getBaseContext(), swapManager, this.internalStorage, swappinessSeekBar.getProgress());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, the change-path screen, is handled; other results are ignored.
        if(requestCode != 1)
        {
            return;
        }

        if(resultCode == RESULT_OK)
        {
            // The new path arrives in the "swap_path" extra and is applied by a PathChangeTask on
            // a separate thread, off the UI thread.
            String newPath = data.getStringExtra("swap_path");

            Thread thread = new Thread(new PathChangeTask(this, newPath, 0));
            thread.start();
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // The banner is resumed and paused with the activity only for non-premium users; the null
        // check comes first, so runs that stopped early never reach prefsHolder.
        if(this.bannerAd != null && !this.prefsHolder.isPremium()) this.bannerAd.resume();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // Open dialogs are dismissed so they do not outlive the destroyed window.
        if(this.dialog != null) this.dialog.dismiss();
        if(progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        if(this.bannerAd != null && !this.prefsHolder.isPremium()) this.bannerAd.pause();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults)
    {
        // A denied read permission hides the storage management section; an empty result array, as
        // from a cancelled request, changes nothing.
        if(requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
        {
            findViewById(R.id.manage_storage_linear_layout).setVisibility(View.GONE);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds purchase parameters for the product BillingManager currently has selected and starts
     * the purchase flow; it returns quietly when nothing is selected.
     */
    public final void launchPurchaseFlow()
    {
        BillingManager flow = this.billingFlow;
        ProductInfo productDetails = flow.getSelectedProduct();

        if(productDetails == null) return;

        Wrapper productDetailsParamsBuilder = new Wrapper(7);
        productDetailsParamsBuilder.first = productDetails;

        // Only a product with an offer supplies an offer token; a one-time product leaves the
        // token slot empty.
        if(productDetails.getOffer() != null)
        {
            productDetails.getOffer().getClass();
            String offerToken = productDetails.getOffer().offerToken;

            if(offerToken != null)
            {
                productDetailsParamsBuilder.second = offerToken;
            }
        }

        // These checks carry the messages for a missing product and for a subscription product
        // without an offer token.
        zzbe.zzc((ProductInfo) productDetailsParamsBuilder.first, "ProductDetails is required for constructing ProductDetailsParams.");
        if(((ProductInfo) productDetailsParamsBuilder.first).subscriptionOffers != null)
        {
            zzbe.zzc((String) productDetailsParamsBuilder.second, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        List<ProductParams> list = Collections.singletonList(new ProductParams(productDetailsParamsBuilder));
        ArrayList<ProductParams> paramsList = new ArrayList<>(list);
        boolean isEmpty = paramsList.isEmpty();

        if(isEmpty)
        {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        // Each entry goes through ProductParamsValidator before the flow parameters are built.
        paramsList.forEach(new ProductParamsValidator());

        FlowParams builder = new FlowParams();
        // True when the product's JSON holds a non-empty "packageName".
        builder.hasPackageName = !isEmpty && !((ProductParams) paramsList.get(0)).productDetails.json.optString("packageName").isEmpty();

        // Both old-purchase values and the external id are null here, so hasOldPurchase is 0 and
        // the conflict check below does not throw.
        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean noExternalId = TextUtils.isEmpty(null);
        if(hasOldPurchase != 0 && !noExternalId)
        {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }

        builder.updateParams = new ParamsHolder(1);
        builder.detailsList = new ArrayList<>();
        // The validated list is copied into the flow parameters that launchFlow receives.
        builder.productParamsList = zzco.zzk(paramsList);

        ((StoreClient) flow.client).launchFlow((Activity_Main) flow.activity, builder);
    }
}
