/*
 * One-argument function whose behaviour is picked by kind. Kind 0 reacts to lifecycle events: on
 * ON_RESUME it refreshes the accessibility state held by Y_2 from the manager and registers its
 * state, touch exploration and, on newer APIs, services listeners; every other event is ignored.
 * Any other kind is a cache-draw block that builds an outline for the current size and layout
 * direction and returns the result of b with an m0_2 drawing it. Both paths depend on c and d
 * holding the types their branch casts to.
 */
package androidx.compose.material3.internal;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityManager$AccessibilityServicesStateChangeListener;

import androidx.compose.material3.S3_2$a;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.Lifecycle;

import app.platform.MediaExtrasHelper;

import functions.Function1;

import kotlin.q_2;

public final class a_2 implements Function1 {
    public final int a;
    public final Object d;
    public final Object c;

    /**
     * first goes into c and second into d; kind 0 needs c as Y_2 and d as AccessibilityManager,
     * other kinds need c as W_2 and d as S3_2$a.
     */
    public a_2(Object first, int kind, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.a) {
            case 0:
                // Registers the accessibility listeners again when the lifecycle resumes.
                if (((Lifecycle.Event) argument) == Lifecycle.Event.ON_RESUME) {
                    Y_2 stateListener = (Y_2) this.c;
                    AccessibilityManager accessibilityManager = (AccessibilityManager) this.d;
                    // Each current value is written before its listener is added, so the held
                    // state matches the manager even if no change event arrives after resuming.
                    stateListener.d.setValue(Boolean.valueOf(accessibilityManager.isEnabled()));
                    accessibilityManager.addAccessibilityStateChangeListener(stateListener);
                    Y_2.c touchListener = stateListener.e;
                    if (touchListener != null) {
                        touchListener.a.setValue(Boolean.valueOf(accessibilityManager.isTouchExplorationEnabled()));
                        accessibilityManager.addTouchExplorationStateChangeListener(touchListener);
                    }
                    // The services listener is refreshed and registered only on API 33 and above;
                    // below that it is skipped even when set.
                    if (Build.VERSION.SDK_INT >= 33) {
                        AccessibilityManager$AccessibilityServicesStateChangeListener servicesListener = stateListener.f;
                        if (servicesListener != null) {
                            servicesListener.a.setValue(Boolean.valueOf(Y_2.n(accessibilityManager)));
                            servicesListener.b.setValue(Boolean.valueOf(Y_2.o(accessibilityManager)));
                            Y_2.a_2.a(accessibilityManager, MediaExtrasHelper.asAccessibilityListener(servicesListener));
                        }
                    }
                }
                return q_2.a;
            default:
                CacheDrawScope cacheDrawScope = (CacheDrawScope) argument;
                // The outline is computed from the size and layout direction read from this scope
                // each time the block runs.
                long size = cacheDrawScope.a.i();
                LayoutDirection layoutDirection = cacheDrawScope.a.getLayoutDirection();
                androidx.compose.ui.graphics.K_2 outline = ((androidx.compose.ui.graphics.W_2) this.c).a(size, layoutDirection, cacheDrawScope);
                return cacheDrawScope.b(new m0_2(outline, 0, (S3_2$a) this.d));
        }
    }
}
