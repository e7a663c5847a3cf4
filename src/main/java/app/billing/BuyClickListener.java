/*
 * Handles the upgrade dialog's buy button. It wraps manager.premiumDetails into purchase
 * parameters, checks them, and builds a buy request whose form depends on the client's capability
 * flags. The request runs through the client with a 5000 ms wait. A response code of 0 starts
 * ProxyBillingActivity with the returned BUY_INTENT, a non-zero code is passed on through
 * client.d, and other failures go to client.a(result). When the final result has code 0, owned
 * purchases are read again and passed to manager.handlePurchases.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import b.a.a.a.c_2;
import b.a.a.a.d;
import b.a.a.a.f;
import b.a.a.a.f0;
import b.a.a.a.g;
import b.a.a.a.g0;
import b.a.a.a.h;
import b.c.a.a.a.a.a_2;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies billingClient and premiumDetails, and gets the purchase list at the end.
     */
    public final BillingManager manager;
    /**
     * Its intent is checked for PROXY_PACKAGE, and it starts the purchase screen.
     */
    public final Activity activity;
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<b.a.a.a.j> skuDetailsParamsList = new ArrayList<>();
        // premiumDetails is null until the details query answers, and then the null check below
        // throws IllegalArgumentException. showUpgradeDialog opens the dialog only once it is set.
        skuDetailsParamsList.add(manager.premiumDetails);
    
        g result;
        if (skuDetailsParamsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        } else {
            for (int i = 0, size = skuDetailsParamsList.size(); i < size; ++i) {
                b.a.a.a.j sku = skuDetailsParamsList.get(i);
                if (sku == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
    
            // With several entries, all must share the first entry's b() and c() values. With the
            // single entry added here, this block is skipped.
            if (skuDetailsParamsList.size() > 1) {
                // Check SkuDetails have the same type and package name.
                String skuType = skuDetailsParamsList.get(0).b();
                String packageName = skuDetailsParamsList.get(0).c();
    
                for (int i = 0, size = skuDetailsParamsList.size(); i < size; ++i) {
                    if (!skuType.equals(skuDetailsParamsList.get(i).b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }

                for (int i = 0, size = skuDetailsParamsList.size(); i < size; ++i) {
                    if (!packageName.equals(skuDetailsParamsList.get(i).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
    
            f params = new f();
            // A non-empty c() on the first entry sets params.a. That counts as an extra parameter
            // below and so requires client.l.
            boolean productRequiresPackageName = !skuDetailsParamsList.get(0).c().isEmpty();
            params.a = productRequiresPackageName;
            // No account, profile, replacement or proration values are set, so the extras for them
            // are skipped when the bundle is built.
            params.b = null;
            params.e = null;
            params.c = null;
            params.d = null;
            params.f = 0;
            params.g = skuDetailsParamsList;
            params.h = false;
    
            c_2 billingClient = manager.billingClient;
            Activity activity1 = activity;
            d client = (d) billingClient;
    
            String str;
    
            // Failures are passed on to the client; a launched flow or an error response code skips that.
            handled: {
                dispatch: {
                    // Each failed check here picks a preset result that goes on to
                    // client.a(result). No valid client gives t.l, "subs" without client.i gives
                    // t.n, and an old token without client.j gives t.o. Extra params without
                    // client.l give t.g, and several entries without client.o give t.p.
                    if (!client.a()) {
                        result = b.a.a.a.t.l;
                    } else {
                        ArrayList<b.a.a.a.j> skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(params.g);
                        b.a.a.a.j skuDetails = skuDetailsList.get(0);
                        String skuType = skuDetails.b();
                        if (skuType.equals("subs") && !client.i) {
                            str = "BillingClient";
                            b.c.a.a.a.a.a_2.b(str, "Current client doesn't support subscriptions.");
                            result = b.a.a.a.t.n;
                        } else {
                            String oldSkuPurchaseToken = params.c;
                            if (oldSkuPurchaseToken != null && !client.j) {
                                b.c.a.a.a.a.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                                result = b.a.a.a.t.o;
                            } else {
                                // With params as set above, this is true exactly when params.a is
                                // true, that is, when the product has a non-empty c().
                                boolean isParamsValid = (params.h || (params.b != null) || (params.e != null) || (params.f != 0) || params.a);
                                if (isParamsValid && !client.l) {
                                    b.c.a.a.a.a.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    result = b.a.a.a.t.g;
                                } else if (skuDetailsList.size() > 1 && !client.o) {
                                    b.c.a.a.a.a.a_2.b("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = b.a.a.a.t.p;
                                } else {
                                    String sku = "";
    
                                    String sType;
                                    // Joins each entry's string form with ", " between them, so
                                    // two entries A and B give "A, B". The text is used only in
                                    // log messages.
                                    for (int i = 0; i < skuDetailsList.size(); ++i) {
                                        sType = String.valueOf(sku);
                                        String valueOf = String.valueOf(skuDetailsList.get(i));
                                        StringBuilder sb = new StringBuilder(sType.length() + valueOf.length());
                                        sb.append(sType);
                                        sb.append(valueOf);
                                        valueOf = sb.toString();
                                        sku = valueOf;
                                        if (i < skuDetailsList.size() - 1) {
                                            sku = String.valueOf(valueOf).concat(", ");
                                        }
                                    }
    
                                    sType = String.valueOf(sku);
                                    String valueOf = String.valueOf(skuType);
                                    str = "BillingClient";
                                    // 41 is the length of the two fixed pieces: "Constructing buy
                                    // intent for " (28) plus ", item type: " (13).
                                    StringBuilder sb = new StringBuilder(sType.length() + 41 + valueOf.length());
                                    sb.append("Constructing buy intent for ");
                                    sb.append(sType);
                                    sb.append(", item type: ");
                                    sb.append(valueOf);
                                    b.c.a.a.a.a.a_2.a(str, sb.toString());
                                    Callable runnable;
                                    // Without client.l no extras bundle is built. g0 is used when
                                    // an old purchase token is set, which params.c never is here;
                                    // otherwise l is used with the type.
                                    if (!client.l) {
                                        runnable = (oldSkuPurchaseToken != null) ? new g0(client, params, skuDetails) : new b.a.a.a.l(client, skuDetails, skuType);
                                    } else {
                                        boolean isSubscriptionUpdate = client.m;
                                        boolean enablePendingPurchases = client.q;
                                        String billingLibraryVersion = client.b_4;
                                        Bundle extraParams = new Bundle();
                                        // The version string always goes in. Other entries are
                                        // added only when their value is non-empty or set.
                                        extraParams.putString("playBillingLibraryVersion", billingLibraryVersion);
                                        int prorationMode = params.f;
                                        if (prorationMode != 0) {
                                            extraParams.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(params.b)) {
                                            extraParams.putString("accountId", params.b);
                                        }
                                        if (!TextUtils.isEmpty(params.e)) {
                                            extraParams.putString("obfuscatedProfileId", params.e);
                                        }
                                        if (params.h) {
                                            extraParams.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(params.c)) {
                                            extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(params.c)));
                                        }
                                        if (!TextUtils.isEmpty((CharSequence) params.d)) {
                                            extraParams.putString("oldSkuPurchaseToken", params.d);
                                        }
                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            extraParams.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            extraParams.putString("paymentsSessionData", null);
                                        }
                                        // Pending purchases are enabled only when both client.m
                                        // and client.q hold.
                                        if (isSubscriptionUpdate && enablePendingPurchases) {
                                            extraParams.putBoolean("enablePendingPurchases", true);
                                        }
    
                                        ArrayList skuSerializedDetailsList = new ArrayList<>();
                                        ArrayList offerIdTokenList = new ArrayList<>();
                                        ArrayList skuOfferIdList = new ArrayList<>();
                                        ArrayList skuOfferTypeList = new ArrayList<>();
                                        int skuDetailsSize = skuDetailsList.size();
                                        boolean containsSkuOfferIdToken = false;
                                        boolean containsSkuOfferId = false;
                                        boolean containsAtLeastOneOfferTypeSet = false;
    
                                        String offerIdToken;
                                        String offerId;
                                        int offerType;
                                        // One pass fills three lists kept in step, with one slot
                                        // per entry even when it is empty. Flags record whether
                                        // any slot has a value. skuDetailsTokens keeps only
                                        // non-empty tokens.
                                        for (int i = 0; i < skuDetailsSize; ++i) {
                                            b.a.a.a.j details = skuDetailsList.get(i);
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                skuSerializedDetailsList.add(details.b.optString("skuDetailsToken"));
                                            }
    
                                            offerIdToken = "";
    
                                            try {
                                                // offer_id_token is read from details.a parsed as
                                                // JSON, not from details.b.
                                                offerIdToken = new JSONObject(details.a).optString("offer_id_token");
    
                                            } catch (JSONException ex) {
                                                // Unparsable details leave the offer token empty.
                                            }
    
                                            offerId = details.b.optString("offer_id");
                                            // A missing offer_type reads as 0, which counts as
                                            // unset.
                                            offerType = details.b.optInt("offer_type");
                                            offerIdTokenList.add(offerIdToken);
                                            containsSkuOfferIdToken = containsSkuOfferIdToken | !TextUtils.isEmpty((CharSequence) offerIdToken);
                                            skuOfferIdList.add(offerId);
                                            containsSkuOfferId = containsSkuOfferId | !TextUtils.isEmpty((CharSequence) offerId);
                                            skuOfferTypeList.add(offerType);
                                            containsAtLeastOneOfferTypeSet = containsAtLeastOneOfferTypeSet | (offerType != 0);
                                        }
    
                                        if (!skuSerializedDetailsList.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuSerializedDetailsList);
                                        }
    
                                        // Offer tokens need client.o. Without it the request stops
                                        // with t.h, which goes to client.a(result).
                                        if (containsSkuOfferIdToken) {
    
                                            if (!client.o) {
                                                result = b.a.a.a.t.h;
                                                break dispatch;
                                            } else {
                                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                                            }
                                        }
    
                                        // Each list is attached only if at least one entry had a
                                        // value. For example, one entry with offer_id "x" and no
                                        // token sends SKU_OFFER_ID_LIST ["x"] and no token list.
                                        if (containsSkuOfferId) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", skuOfferIdList);
                                        }
    
                                        if (containsAtLeastOneOfferTypeSet) {
                                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", skuOfferTypeList);
                                        }
    
                                        // A non-empty c() both sends skuPackageName and allows the
                                        // first launch value chosen below.
                                        boolean canUsePlayPass = !TextUtils.isEmpty(skuDetails.c());
                                        if (canUsePlayPass) {
                                            extraParams.putString("skuPackageName", skuDetails.c());
                                        }
    
                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            extraParams.putString("accountName", null);
                                        }
    
                                        // Entries after the first are sent by their a() value as
                                        // additionalSkus, so three entries give two. offerType is
                                        // reused here as the loop index.
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList extraSkusArrayList = new ArrayList(skuDetailsList.size() - 1);
                                            for (offerType = 1; offerType < skuDetailsList.size(); ++offerType) {
                                                extraSkusArrayList.add(skuDetailsList.get(offerType).a());
                                            }
                                            extraParams.putStringArrayList("additionalSkus", extraSkusArrayList);
                                        }
    
                                        Intent activityIntent = activity1.getIntent();
                                        // A PROXY_PACKAGE extra on the activity's intent is passed
                                        // on with that package's versionName, or "package not
                                        // found" when the package manager has no such package.
                                        if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackageName = activityIntent.getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackageName);
    
                                            String versionName;
                                            try {
                                                versionName = client.e.getPackageManager().getPackageInfo(proxyPackageName, 0).versionName;
                                            } catch (PackageManager.NameNotFoundException ex) {
                                                versionName = "package not found";
                                            }
    
                                            extraParams.putString("proxyPackageVersion", versionName);
                                        }
    
                                        int launch;
                                        // Checked in order: client.p with a package name gives 15,
                                        // else client.m gives 9, else params.h gives 7, else 6.
                                        // Since params.h is false here, a client with neither p
                                        // nor m gets 6.
                                        if (client.p && canUsePlayPass) {
                                            launch = 15;
                                        } else if (isSubscriptionUpdate) {
                                            launch = 9;
                                        } else if (params.h) {
                                            launch = 7;
                                        } else {
                                            launch = 6;
                                        }
    
                                        runnable = new f0(client, launch, skuDetails, skuType, params, extraParams);
                                    }

                                    // The task is submitted through the client, and onClick blocks
                                    // for at most 5000 ms waiting for its bundle.
                                    Future future = client.a(runnable, (long)5000, null);
                                    int i;
    
                                    try {
                                        Bundle bundle = (Bundle)future.get((long)5000, TimeUnit.MILLISECONDS);
                                        // The response code is read from the bundle by a_2.a;
                                        // a_2.b also receives the bundle and the tag.
                                        i = a_2.a(bundle, str);
                                        a_2.b(bundle, str);
                                        // A non-zero code becomes a new result carrying that code.
                                        // It is handed to client.d with no purchase list and skips
                                        // client.a(result).
                                        if (i != 0) {
                                            b.c.a.a.a.a.a_2.b(str, "Unable to buy item, Error response code: " + i);
                                            result = new g();
                                            result.a = i;
                                            client.d.b.a.a(result, null);
                                            break handled;
                                        } else {
                                            // On code 0, the BUY_INTENT PendingIntent from the
                                            // bundle is passed to ProxyBillingActivity, which is
                                            // started from the given activity, and the result
                                            // becomes preset t.k.
                                            Intent hackIntent = new Intent(activity1, ProxyBillingActivity.class);
                                            hackIntent.putExtra("BUY_INTENT", (PendingIntent)bundle.getParcelable("BUY_INTENT"));
                                            activity1.startActivity(hackIntent);
                                            result = b.a.a.a.t.k;
                                            break handled;
                                        }
                                    } catch (TimeoutException ex) {
                                        // A wait that times out or is cancelled gives t.m, and any
                                        // other exception gives t.l. Both go on to
                                        // client.a(result).
                                        b.c.a.a.a.a.a_2.b("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                                        result = b.a.a.a.t.m;
                                    } catch (CancellationException ex) {
                                        b.c.a.a.a.a.a_2.b("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                                        result = b.a.a.a.t.m;
                                    } catch (Exception ex) {
                                        b.c.a.a.a.a.a_2.b("BillingClient", "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                                        result = b.a.a.a.t.l;
                                    }
    
    
                                }
                            }
                        }
                    }
                }
    
                // Receives every result that leaves the dispatch block: the failed capability
                // checks, the offer-token failure and the caught exceptions.
                client.a(result);
            }
        }
        
        // Handle bought:
        if (result.a == /* OK */ 0) {
            // Runs for any final result with code 0. A null purchases result or a null list is
            // skipped rather than passed on.
            final h.a_2 purchasesResults = manager.billingClient.a("inapp");
            if (purchasesResults != null) {
                final List<h> purchases = purchasesResults.a;
                if (purchases != null) {
                    manager.handlePurchases(purchases);
                }
            }
        }
    }
    
    /**
     * Both values are stored as given; neither is checked for null.
     */
    public BuyClickListener(BillingManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }
}
