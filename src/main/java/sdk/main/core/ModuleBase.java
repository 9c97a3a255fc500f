/*
 * Gives each core module a reference to CoreInternal and empty hooks for init, halt, device id
 * change and each activity lifecycle callback. A module overrides only the hooks it needs.
 */
package sdk.main.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * A module of the core: CoreInternal hands it the init and the activity lifecycle.
 */
abstract class ModuleBase {
    /**
     * The shared core; subclasses reach events, consent and the user id through it.
     */
    final CoreInternal _int;

    ModuleBase(CoreInternal core) {
        _int = core;
    }

    void initFinished(Config config) {
    }

    void halt() {
    }

    void deviceIdChanged() {
    }

    void onActivityStarted(Activity activity) {
    }

    void callbackOnActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    void callbackOnActivityStarted(Activity activity) {
    }

    void callbackOnActivityResumed(Activity activity) {
    }

    void callbackOnActivityPaused(Activity activity) {
    }

    void callbackOnActivityStopped(Activity activity) {
    }

    void callbackOnActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    void callbackOnActivityDestroyed(Activity activity) {
    }
}
