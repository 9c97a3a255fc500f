// Stand-in for the Myket in-app billing client's Purchase, which Maven Central does not serve: the
// purchase record a store reports, read from the store's JSON. The stand-in has no store, so only a
// caller (a test) that builds one from JSON has a Purchase at all.
package ir.myket.billingclient.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String packageName;
    private final String sku;
    private final String developerPayload;
    private final String token;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        packageName = o.optString("packageName");
        sku = o.optString("productId");
        developerPayload = o.optString("developerPayload");
        token = o.optString("token", o.optString("purchaseToken"));
    }

    public String getPackageName() { return packageName; }

    public String getSku() { return sku; }

    public String getDeveloperPayload() { return developerPayload; }

    public String getToken() { return token; }
}
