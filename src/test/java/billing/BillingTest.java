/*
 * Robolectric test of the ads-free purchase flow on the main screen. Without a Play Store
 * connection, the billing helper is not ready and the premium button starts nothing. Purchases fed
 * directly into onPurchasesUpdated then decide whether the ads-free preference is set. Only a
 * purchased state turns it on, after which the main screen hides the premium button and ad area
 * and shows the pro title. An exit screen built afterwards hides its ads-free offer.
 */
package billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amharic.keyboard.english.typing.R;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.telvetro.Amharic_Keyboard.New_Acts.Exit_Act_MD;
import com.telvetro.Amharic_Keyboard.New_Acts.MainActivityScreenMD;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Wraps one ads_free_version purchase in an OK result. Purchase parses the JSON; the signature
     * argument is empty and the token and acknowledged flag are fixed.
     */
    private static void deliver(BillingHelper billing, int purchaseState) throws Exception {
        String json = "{\"productId\":\"ads_free_version\",\"purchaseToken\":\"t\",\"acknowledged\":true,"
                + "\"purchaseState\":" + purchaseState + "}";
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(new Purchase(json, "")));
    }

    @Test
    public void unpaidWithoutPlayStoreAndOnlyABoughtProductMakesTheAppAdsFree() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivityScreenMD.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // billingHelper is a private field of the activity, so it is read through reflection.
        BillingHelper billing = ReflectionHelpers.getField(main, "billingHelper");
        assertFalse(billing.isReady());
        main.findViewById(R.id.premiumBtn).performClick();
        // With the helper not ready, the tap starts no activity and the ad area stays visible.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adsmain).getVisibility());

        deliver(billing, 4); // pending: not paid yet
        assertFalse(prefs.getBoolean("ads_free_version_pref", false));

        deliver(billing, 0);
        assertTrue(prefs.getBoolean("ads_free_version_pref", false));
        assertEquals(View.GONE, main.findViewById(R.id.premiumBtn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adsmain).getVisibility());
        assertEquals(main.getString(R.string.app_name_pro), ((TextView) main.findViewById(R.id.title_txtview)).getText().toString());
        // Built after the purchase, so it reads the preference that is now set.
        Activity exit = Robolectric.buildActivity(Exit_Act_MD.class).setup().get();
        assertEquals(View.GONE, exit.findViewById(R.id.ads_free_version_layout).getVisibility());
    }
}
