/* Stand-in for the maker's Play Billing wrapper (lib.tools.billing). It answers unpaid: setup
   finishes, the purchase query returns no purchases, a purchase flow ends unbought. Only a test's
   own call to setPurchasesForTest hands it purchases. Answers come on the main looper. */
package lib.tools.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClientWrapper2 {

    private static List<Purchase> owned = Collections.emptyList();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BillingUpdatesListener listener;

    public BillingClientWrapper2(Activity activity, String base64PublicKey, BillingUpdatesListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (this.listener != null) {
                this.listener.onBillingClientSetupFinished();
            }
        });
    }

    /** For tests only: the purchases the store reports from now on. */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        owned = new ArrayList<>(purchases);
    }

    public void initiatePurchaseFlow(String sku, String skuType) {
        handler.post(() -> {
            if (listener != null) {
                listener.onPurchaseError(BillingClient.BillingResponseCode.USER_CANCELED, "not bought");
            }
        });
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsListener detailsListener) {
        handler.post(() -> detailsListener.onSkuDetailsResponse(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                Collections.<SkuDetails>emptyList()));
    }

    public void queryPurchases(Activity activity) {
        handler.post(() -> {
            if (listener != null) {
                listener.onPurchaseQueryFinished(new ArrayList<>(owned));
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface SkuDetailsListener {
        void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
    }

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String purchaseToken, int responseCode);

        void onPurchaseError(int responseCode, String debugMessage);

        void onPurchaseQueryFinished(List<Purchase> purchases);

        void onPurchasesUpdated(List<Purchase> purchases);
    }
}
