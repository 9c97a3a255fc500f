// Stand-in for the inTrack SDK's user profile (sdk.main.core.UserDetails), sent with
// CoreProxy.recordLogin and CoreProxy.updateProfile.
package sdk.main.core;

import java.util.Map;

public class UserDetails {
    private String userId;
    private String firstName;
    private String lastName;
    private String hashedEmail;
    private String hashedPhone;
    private Map<String, Object> userAttributes;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getHashedEmail() { return hashedEmail; }
    public void setHashedEmail(String hashedEmail) { this.hashedEmail = hashedEmail; }
    public String getHashedPhone() { return hashedPhone; }
    public void setHashedPhone(String hashedPhone) { this.hashedPhone = hashedPhone; }
    public Map<String, Object> getUserAttributes() { return userAttributes; }
    public void setUserAttributes(Map<String, Object> userAttributes) { this.userAttributes = userAttributes; }
}
