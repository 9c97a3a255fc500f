package sdk.main.core;

import java.util.Map;

/**
 * The user profile sent with CoreProxy.recordLogin and CoreProxy.updateProfile, and attached to
 * every recorded event.
 */
public class UserDetails {
    public String userId;
    public String firstName;
    public String lastName;
    public String hashedEmail;
    public String hashedPhone;
    public Map<String, Object> userAttributes;
}
