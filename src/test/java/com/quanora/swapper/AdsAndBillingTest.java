/*
 * Robolectric tests of the main screen's ads, its donation prompt, purchases reported by the
 * store, and the info dialog. Each test starts from a wiped Device and an empty owned-products
 * list, then builds a fully set-up Activity_Main. After each dialog button click the test idles
 * the main looper so posted work runs before the asserts.
 */
package com.quanora.swapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.StoreClient;

@RunWith(RobolectricTestRunner.class)
public class AdsAndBillingTest
{
    @Before
    public void setUp() throws Exception
    {
        Device.wipe();
        StoreClient.owned.clear();
    }

    static Activity_Main start()
    {
        return Robolectric.buildActivity(Activity_Main.class).setup().get();
    }

    @Test
    public void bannerLoadsAndHidesAndTheInterstitialIsReloadedAfterItCloses()
    {
        Activity_Main main = start();
        assertEquals("Ad", MainScreenTest.text(main, R.id.banner_ad_view));
        assertEquals(View.VISIBLE, main.findViewById(R.id.button7).getVisibility());
        main.findViewById(R.id.button7).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ad_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.button7).getVisibility());

        // Kept so the assert below can prove the field now holds a different ad object, not the
        // one that was shown.
        InterstitialAd shown = main.interstitialAd;
        main.showInterstitialAd();
        assertNotNull(main.interstitialAd);
        assertNotSame(shown, main.interstitialAd);
    }

    @Test
    public void fifthOpenPromptsADonationThatTheStoreAnswersUnpaid()
    {
        // With the stored count at 4 this start is the fifth, which is expected to bring up the
        // donation prompt.
        RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE).edit().putInt("Contador_Aberturas", 4).commit();
        Activity_Main main = start();
        assertEquals(main.getString(R.string.donation_text), Device.dialogMessage());
        main.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive button launches a purchase flow for "doacao1". The test's store client
        // records that launch without reporting a purchase, so premium stays off and the ads stay
        // visible.
        assertEquals("doacao1", main.billingFlow.client.launched.productParamsList.get(0).productDetails.json.optString("productId"));
        assertFalse(main.prefsHolder.isPremium());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void aPurchaseTheStoreReportsGivesPremiumWithoutAds()
    {
        Activity_Main main = start();
        // The report of a "premium" purchase must turn premium on and hide the ads on the screen
        // that is already open.
        main.billingFlow.client.reportPurchase("premium");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.prefsHolder.isPremium());
        assertEquals(View.GONE, main.findViewById(R.id.ad_container).getVisibility());

        // A second start shows that premium persists in the shared "Config" preferences and is
        // applied when the screen is created, title included.
        Activity_Main next = start();
        assertEquals(View.GONE, next.findViewById(R.id.ad_container).getVisibility());
        assertEquals("Swapper (Premium)", next.getTitle().toString());
    }

    @Test
    public void infoDialogClosesOnOk()
    {
        Activity_Main main = start();
        main.showInfoDialog();
        assertEquals(main.getString(R.string.api_output), Device.dialogMessage());
        // OK closes the info dialog through DismissListener.
        main.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.dialog.isShowing());
    }
}
