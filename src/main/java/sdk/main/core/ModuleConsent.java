/*
 * Answers per-feature consent checks from an in-memory map filled by setConsent. Only push consent
 * is also stored in SharedPref, so it can be read before the core starts.
 */
package sdk.main.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Which SDK features the user allowed. Without Config.requiresConsent every feature is allowed.
 */
public class ModuleConsent extends ModuleBase {
    private final boolean requiresConsent;
    private final Map<String, Boolean> given = new HashMap<>();

    ModuleConsent(CoreInternal core, Config config) {
        super(core);
        requiresConsent = config.requiresConsent;
    }

    public boolean getConsent(String feature) {
        if (!requiresConsent) return true;
        Boolean value = given.get(feature);
        // A feature never set reads as not given: with consent required and no setConsent for
        // "crashes", this returns false.
        return value != null && value;
    }

    public void setConsent(String feature, boolean value) {
        given.put(feature, value);
        // Push consent is stored only when the core has a context.
        if (CoreProxy.SdkFeatureNames.push.equals(feature) && _int.context_ != null) {
            SharedPref.setConsentPush(value, _int.context_);
        }
    }
}
