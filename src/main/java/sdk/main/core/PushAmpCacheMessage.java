package sdk.main.core;

import java.util.Date;
import java.util.Map;

/**
 * A push message id the SDK has seen, whether it was shown (a message is shown once) and, for a
 * message the push amplifier received but did not show yet, its payload and expiry.
 */
public class PushAmpCacheMessage {
    private final String id;
    private final boolean showed;
    private final Date expiredDate;
    private final Map<String, String> data;

    public PushAmpCacheMessage(String id, boolean showed) {
        this(id, showed, null, null);
    }

    public PushAmpCacheMessage(String id, boolean showed, Date expiredDate, Map<String, String> data) {
        this.id = id;
        this.showed = showed;
        this.expiredDate = expiredDate;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean getShowed() {
        return showed;
    }

    public Date getExpiredDate() {
        return expiredDate;
    }

    public Map<String, String> getData() {
        return data;
    }
}
