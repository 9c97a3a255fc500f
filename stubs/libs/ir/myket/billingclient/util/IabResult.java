// Stand-in for the Myket in-app billing client's IabResult (see ir.myket.billingclient.IabHelper):
// a response code and its message.
package ir.myket.billingclient.util;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() { return response; }

    public String getMessage() { return message; }

    public boolean isSuccess() { return response == 0; }

    public boolean isFailure() { return !isSuccess(); }
}
