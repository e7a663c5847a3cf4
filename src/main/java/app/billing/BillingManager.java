/*
 * Tracks whether the in-app product with id "premium" is owned, and offers it for sale. connect()
 * builds the billing client once and binds to the Play Store billing service. When the connection
 * result has code 0, it asks for the product's details, which PremiumDetailsListener stores in
 * premiumDetails, and reads owned purchases into handlePurchases. handlePurchases sets
 * premiumOwned and acknowledges purchases not yet acknowledged. showUpgradeDialog needs
 * premiumDetails and gives the buy button to BuyClickListener, which reaches billingClient and
 * premiumDetails through this object.
 */
package app.billing;

import a.b.k.f;
import a.n.a_2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;

import b.a.a.a.b_2;
import b.a.a.a.c_2;
import b.a.a.a.d;
import b.a.a.a.e;
import b.a.a.a.g;
import b.a.a.a.h;

import com.melvetra.toddlermusic.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Passes itself to the client constructor in connect(). Its a(g, List) override sends purchase
 * lists into handlePurchases, the same method connect() and BuyClickListener use.
 */
public class BillingManager extends a_2 implements b.a.a.a.i {
    
    // True once connect() has run.
    public boolean initialized = false;
    
    // The premium product details:
    public b.a.a.a.j premiumDetails;
    // True when the premium product has been bought:
    public boolean premiumOwned;
    
    // The client used for billing:
    public c_2 billingClient;
    
    public BillingManager(Application application) {
        super(application);
    }
    
    // Start up and initialization:
    public void connect(final boolean premiumOwned) {
        // initialized is set before any check below, so connect() runs at most once per instance,
        // even if it throws for a missing context.
        if (initialized) return;
        
        this.premiumOwned = premiumOwned;
        initialized = true;
    
        // Establish connection to billing client:
        if (c == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // c is inherited from the superclass, which is built from the Application. The manager
        // itself is the third constructor argument.
        d client = new d(null, c, this);
        billingClient = client;
    
        // The listener:
        e listener = new e() {
            // Only result code 0 starts any work. Details are requested through a submitted query,
            // while purchases are read by a call that returns at once, so handlePurchases can run
            // before premiumDetails is filled.
            @Override
            public void a(g billingResult) {
                // Handle connection:
                if (billingResult.a == 0) {
                    // Read product information:
                    ArrayList<String> productIds = new ArrayList<>();
                    productIds.add("premium");
                    // Copy taken for the query parameters:
                    ArrayList<String> skuList = new ArrayList<>(productIds);
                    
                    // The details arrive through this listener, which writes premiumDetails on the
                    // manager.
                    PremiumDetailsListener detailsListener = new PremiumDetailsListener(BillingManager.this);
                    d impl = (d) billingClient;
                    // If the client check fails, no query is submitted and the listener is
                    // answered at once with preset t.l and no list.
                    if (!impl.a()) {
                        detailsListener.a(b.a.a.a.t.l, null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        b.c.a.a.a.a.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        detailsListener.a(b.a.a.a.t.f, null);
                    } else {
                        ArrayList<b.a.a.a.v> skuParams = new ArrayList<>();
                        // Every product id must be non-empty; one empty id throws
                        // IllegalArgumentException before anything is submitted.
                        for (String sku : skuList) {
                            if (TextUtils.isEmpty(sku)) {
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                            skuParams.add(new b.a.a.a.v(sku));
                        }
                        // The query runs through impl with a 30000 ms limit. On a null return the
                        // listener gets impl.b() and no list.
                        if (impl.a(new b.a.a.a.o(impl, "inapp", skuParams, detailsListener), 30000L, new b.a.a.a.y(detailsListener)) == null) {
                            detailsListener.a(impl.b(), null);
                        }
                    }
    
                    // Handle product owned:
                    final h.a_2 purchasesResults = billingClient.a("inapp");
                    // Owned purchases are applied whatever happens to the details query, so
                    // premiumOwned is set even when no price is known.
                    handlePurchases(purchasesResults.a);
                }
            }
            
            public void b() {
            }
        };
    
        // Perform connection:
        g connectionResult;
        // If the client already reports a valid connection, nothing is bound again and the
        // listener gets preset t.k.
        if (client.a()) {
            b.c.a.a.a.a.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            connectionResult = b.a.a.a.t.k;
        } else {
            // client.a is used here as the connection state: 1 while connecting and 3 once closed,
            // as the log messages say. Any other value starts a new setup.
            int state = client.a;
            if (state == 1) {
                b.c.a.a.a.a.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                connectionResult = b.a.a.a.t.d;
            } else if (state == 3) {
                b.c.a.a.a.a.a_2.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                connectionResult = b.a.a.a.t.l;
            } else {
                // The state goes to 1 before binding and is reset to 0 below if no bind is made.
                client.a = 1;
                b.a.a.a.x broadcastManager = client.d;
                b.a.a.a.w receiver = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // receiver.b_4 records that registration happened, so the receiver for this filter
                // is registered at most once.
                if (!receiver.b_4) {
                    context.registerReceiver(receiver.c.b, filter);
                    receiver.b_4 = true;
                }
                b.c.a.a.a.a.a_2.a("BillingClient", "Starting in-app billing setup.");
                // The listener is stored with the connection object in client.h. When bindService
                // succeeds, connect() returns without calling the listener itself.
                client.h = new b.a.a.a.s(client, listener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first service found for the bind action is tried. It must belong to
                // com.android.vending and have a class name.
                List<ResolveInfo> services = client.f.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(component);
                            explicitIntent.putExtra("playBillingLibraryVersion", client.b_4);
                            // The flag 1 passed to bindService is Context.BIND_AUTO_CREATE.
                            if (client.f.bindService(explicitIntent, client.h, 1)) {
                                b.c.a.a.a.a.a_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        b.c.a.a.a.a.a_2.b("BillingClient", message);
                    }
                }
                // Every failed path ends here: no service found, no service info, wrong package or
                // a refused bind. The state returns to 0 and the listener gets preset t.c.
                client.a = 0;
                b.c.a.a.a.a.a_2.a("BillingClient", "Billing service unavailable on device.");
                connectionResult = b.a.a.a.t.c;
            }
        }
        // Reached only when no bind was made or the connection was already valid. The listener
        // acts only if this preset has code 0.
        listener.a(connectionResult);
    }

    /**
     * Lists that come with code 0 go through handlePurchases; any other code leaves premiumOwned
     * as it is.
     */
    @Override
    public void a(g billingResult, List<h> purchases) {
        int responseCode = billingResult.a;
        if (responseCode == 0 /* OK */) {
            handlePurchases(purchases);
        }
    }
    
    public Activity _activity;

    /**
     * Returns true at once when premium is owned. Returns false when no details have arrived or no
     * activity is available. Otherwise it shows the dialog, whose buy button starts the purchase.
     */
    public boolean showUpgradeDialog(Activity activity) {
        if (premiumOwned) {
            return true;
        }
        if (premiumDetails == null) {
            return false;
        }
        f.a_2 builder;
        // _activity, when set, takes precedence over the argument for building the dialog, but
        // BuyClickListener still gets the argument.
        if (_activity != null) {
            builder = new f.a_2(_activity);
        }
        else if (activity != null) {
            builder = new f.a_2(activity);
        }
        else {
            return false;
        }
        builder.a(R.string.upgrade_title);
        AlertController.b_2 params = builder.a_4;
        params.h = params.a.getText(R.string.playlist_limit);
        builder.a_4.m = false;
        
        params.k = params.a.getText(R.string.cancel);
        builder.a_4.l = new DismissClickListener(this);

        // The button label is a string resource, a space and the price in parentheses. For
        // example, a price of "$1.99" gives "<label> ($1.99)", and a missing price field gives
        // "<label> ()".
        String text = params.a.getString(2131755155) + " (" + premiumDetails.b.optString("price") + ")";
        params.i = text;
        params.j = new BuyClickListener(this, activity);
        builder.a().show();
        // premiumOwned was false at entry and the dialog has only just opened, so this returns the
        // flag as it stands, not the outcome of the purchase.
        return premiumOwned;
    }
    
    /**
     * purchases must not be null. The owned flag is worked out from this list alone, so an empty
     * list sets premiumOwned to false.
     */
    public final void handlePurchases(List<h> purchases) {
        boolean owned = false;
        // Loop through purchased products (which may be none):
        for (h purchase : purchases) {
            // A missing productId reads as an empty string and does not match.
            if (purchase.c.optString("productId").equals("premium")) {
                owned = true;
                // Acknowledge the purchase if that hasn't happened yet:
                if (!purchase.c.optBoolean("acknowledged", true)) {

                    // The handler:
                    final b_2 acknowledgePurchaseResponseListener = new b_2() {
                        public void a(g billingResult) {
                        }
                    };

                    // Build AcknowledgePurchaseParams:
                    JSONObject object = purchase.c;
                    // The token comes from "token", falling back to "purchaseToken". With neither
                    // present it is empty, and the empty check below refuses it.
                    String token = object.optString("token", object.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    b.a.a.a.a_2 params = new b.a.a.a.a_2();
                    params.a = token;

                    // Call acknowledge function on billing client:
                    c_2 client = billingClient;
                    b_2 listener = acknowledgePurchaseResponseListener;
                    final String str = "BillingClient";

                    d impl = (d)client;
                    g billingResult;
                    // The acknowledgement is submitted only with a valid client, a non-empty token
                    // and impl.m set. It runs through impl with a 30000 ms limit and the empty
                    // listener above.
                    if (!impl.a()) {
                        billingResult = b.a.a.a.t.l;
                    } else if (TextUtils.isEmpty(params.a)) {
                        b.c.a.a.a.a.a_2.b(str, "Please provide a valid purchase token.");
                        billingResult = b.a.a.a.t.i;
                    } else if (!impl.m) {
                        billingResult = b.a.a.a.t.b;
                    } else if (impl.a(new b.a.a.a.b0(impl, params, listener), 30000L, new b.a.a.a.c0(listener)) == null) {
                        impl.b();
                    }
                }
            }
        }
        // Assigned after the loop, whether or not any acknowledgement was submitted.
        premiumOwned = owned;
    }
}
