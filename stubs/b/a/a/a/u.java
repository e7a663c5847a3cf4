package b.a.a.a;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Stand-in for the store's billing service interface, as the client calls it through the
 * binder the service returns (same process: the binder's local interface).
 * Answers carry "RESPONSE_CODE" and the JSON lists named below.
 */
public interface u extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** 0 when billing of this type is supported at this API version. */
    int isBillingSupported(int api, String packageName, String type);

    /** "DETAILS_LIST" with the JSON of the products named in "ITEM_ID_LIST". */
    Bundle getSkuDetails(int api, String packageName, String type, Bundle skus);

    /** "BUY_INTENT", the pending intent of the store's purchase screen. */
    Bundle getBuyIntent(int api, String packageName, String sku, String type, Bundle extras);

    /** "INAPP_PURCHASE_DATA_LIST" with the JSON of the owned purchases. */
    Bundle getPurchases(int api, String packageName, String type);

    /** Marks the purchase with this token acknowledged. */
    Bundle acknowledgePurchase(int api, String packageName, String token);
}
