/*
 * Answers the client's billing calls from static state guarded by the class lock, so every binding
 * made through onBind sees the same ownership and acknowledgement.
 */
package standin.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import b.a.a.a.u;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the store's billing service (package com.android.vending), for tests only.
 * It answers unpaid: it offers the product "premium" at a price, owns nothing, and a purchase
 * does not complete. Only a test's call to allowPurchases() lets a purchase complete; the
 * purchase is then owned and unacknowledged until the client acknowledges it.
 */
public class StoreBillingService extends Service {
    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PRICE = "\u20ac2.99";

    private static boolean sells;
    private static String token;
    private static boolean acknowledged;

    /** For tests: purchases complete from now on. */
    public static synchronized void allowPurchases() {
        sells = true;
    }

    /** For tests: back to unpaid, nothing owned. */
    public static synchronized void reset() {
        sells = false;
        token = null;
        acknowledged = false;
    }

    public static synchronized boolean isOwned() {
        return token != null;
    }

    public static synchronized boolean isAcknowledged() {
        return acknowledged;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Store();
    }

    private static Bundle answer(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    /** The owned purchase as JSON (callers hold the class lock, token set). */
    private static String purchase(String packageName) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("productId", "premium");
        json.put("packageName", packageName);
        json.put("purchaseToken", token);
        json.put("purchaseState", 1);
        json.put("acknowledged", acknowledged);
        return new JSONObject(json).toString();
    }

    /** The service interface the client finds as the binder's local interface. */
    private class Store extends Binder implements u {
        Store() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int isBillingSupported(int api, String packageName, String type) {
            return api >= 3 && api <= 9 && "inapp".equals(type) ? 0 : 3;
        }

        @Override
        public Bundle getSkuDetails(int api, String packageName, String type, Bundle skus) {
            ArrayList<String> ids = skus == null ? null : skus.getStringArrayList("ITEM_ID_LIST");
            if (ids == null) {
                return answer(5);
            }
            ArrayList<String> details = new ArrayList<>();
            if ("inapp".equals(type) && ids.contains("premium")) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("productId", "premium");
                json.put("type", "inapp");
                json.put("price", PRICE);
                json.put("price_amount_micros", 2990000);
                json.put("price_currency_code", "EUR");
                json.put("title", "Premium");
                details.add(new JSONObject(json).toString());
            }
            Bundle bundle = answer(0);
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int api, String packageName, String sku, String type, Bundle extras) {
            synchronized (StoreBillingService.class) {
                if (!"premium".equals(sku) || !"inapp".equals(type)) {
                    return answer(4);
                }
                if (token != null) {
                    return answer(7);
                }
                // The store's purchase screen; its extras are the outcome it returns.
                Intent screen = new Intent("standin.billing.PURCHASE").setPackage(PACKAGE).putExtra("sku", sku);
                // Unlike the real store, which records a purchase only after the user completes
                // the purchase screen, this records the product as owned here, when the buy intent
                // is made, even if the screen is never shown.
                if (sells) {
                    token = "token-" + System.currentTimeMillis();
                    acknowledged = false;
                    ArrayList<String> bought = new ArrayList<>();
                    bought.add(purchase(packageName));
                    screen.putExtra("RESPONSE_CODE", 0).putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", bought);
                } else {
                    screen.putExtra("RESPONSE_CODE", 1);
                }
                Bundle bundle = answer(0);
                bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(StoreBillingService.this, 0, screen,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                return bundle;
            }
        }

        @Override
        public Bundle getPurchases(int api, String packageName, String type) {
            synchronized (StoreBillingService.class) {
                ArrayList<String> owned = new ArrayList<>();
                if (token != null && "inapp".equals(type)) {
                    owned.add(purchase(packageName));
                }
                Bundle bundle = answer(0);
                // The real store's answer also carries INAPP_PURCHASE_ITEM_LIST and
                // INAPP_DATA_SIGNATURE_LIST; this one gives only the data list, with no
                // signatures.
                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned);
                return bundle;
            }
        }

        @Override
        public Bundle acknowledgePurchase(int api, String packageName, String purchaseToken) {
            synchronized (StoreBillingService.class) {
                if (token == null || !token.equals(purchaseToken)) {
                    return answer(8);
                }
                acknowledged = true;
                return answer(0);
            }
        }
    }
}
