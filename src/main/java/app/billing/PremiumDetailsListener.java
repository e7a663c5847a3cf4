/*
 * Takes the answer to the details query started in BillingManager.connect(). When the result code
 * is 0, it stores the entry whose a() equals "premium" in billingManager.premiumDetails.
 */
package app.billing;

import b.a.a.a.g;

import java.util.List;

public class PremiumDetailsListener implements b.a.a.a.k {
    
    public final BillingManager billingManager;
    
    public void a(g result, List<b.a.a.a.j> skuDetailsList) {
        int responseCode = result.a;
        if (responseCode == 0 /* OK */) {
            for (b.a.a.a.j details : skuDetailsList) {
                if ("premium".equals(details.a())) {
                    billingManager.premiumDetails = details;
                }
            }
        }
    }
    
    public PremiumDetailsListener(BillingManager billingManager) {this.billingManager = billingManager;}
}
