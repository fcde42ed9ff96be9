package billing;

import amharic.keyboard.english.typing.R;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Google Play Billing for the one-time ads-free product. Connects at once; when ready, hands the
 * product's SkuDetails to the listener and checks whether the user owns it. Without a Play Store
 * the client answers "unavailable": nothing is delivered and the app stays unpaid.
 */
public class BillingHelper implements PurchasesUpdatedListener, BillingClientStateListener {

    /** setSkuDetails passes on to onSkuDetailsReady, so each screen overrides the one it uses. */
    public interface BillingListener {
        default void setSkuDetails(SkuDetails skuDetails) {
            onSkuDetailsReady(skuDetails);
        }

        default void onSkuDetailsReady(SkuDetails skuDetails) {}

        default void onAdsFreeVersionPurchased() {}

        default void onAdsFreeVersionRevoked() {}
    }

    private static final int OK = BillingClient.BillingResponseCode.OK;

    private final Activity activity;
    private final BillingListener listener;
    private final BillingClient client;
    private final String productId;

    public BillingHelper(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        productId = activity.getString(R.string.ads_free_product_id);
        client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        client.startConnection(this);
    }

    public boolean isReady() {
        return client.isReady();
    }

    public void launchPurchase(SkuDetails skuDetails) {
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != OK) return;
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(BillingClient.SkuType.INAPP).build();
        client.querySkuDetailsAsync(params, (result, list) -> {
            if (list == null) return;
            for (SkuDetails details : list) listener.setSkuDetails(details);
        });
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            if (result.getResponseCode() == OK && !handlePurchases(purchases)) {
                listener.onAdsFreeVersionRevoked();
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == OK && purchases != null) handlePurchases(purchases);
    }

    /**
     * Returns whether the ads-free product is among the purchases. Its buyer is told once the
     * purchase is acknowledged; an unacknowledged one is acknowledged first.
     */
    private boolean handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (!purchase.getSkus().contains(productId)
                    || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            if (purchase.isAcknowledged()) {
                listener.onAdsFreeVersionPurchased();
            } else {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> {
                    if (result.getResponseCode() == OK) listener.onAdsFreeVersionPurchased();
                });
            }
            return true;
        }
        return false;
    }
}
