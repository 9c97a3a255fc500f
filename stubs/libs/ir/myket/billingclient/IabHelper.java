// Stand-in for the Myket in-app billing client's IabHelper, which Maven Central does not serve.
// There is no store app to bind to here: setup always finishes with a failed result.
package ir.myket.billingclient;

import android.content.Context;
import ir.myket.billingclient.util.IabResult;

public class IabHelper {
    public static final int IABHELPER_BILLING_UNAVAILABLE = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {}

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(IABHELPER_BILLING_UNAVAILABLE, "Myket billing service is not available"));
    }
}
