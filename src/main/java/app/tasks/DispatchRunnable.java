/*
 * Runs one of five routines chosen by kind, casting target and payload to what that branch needs.
 * Kind 0 hands a completed task to a ListenerGuard's listener, kinds 1 to 3 drive measurement
 * objects with app metadata or a bundle, and every other kind replays lifecycle callbacks up to a
 * zzd fragment's current state. Each branch returns, so none falls into the next.
 */
package app.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.measurement.internal.F1_2;
import com.google.android.gms.measurement.internal.K0_2;
import com.google.android.gms.measurement.internal.K_2;
import com.google.android.gms.measurement.internal.U_2;
import com.google.android.gms.measurement.internal.c2_2;
import com.google.android.gms.measurement.internal.h1_2;
import com.google.android.gms.measurement.internal.i2_2;
import com.google.android.gms.measurement.internal.v0_2;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzkv;
import com.google.android.gms.measurement.internal.zzp;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ListenerGuard listenerGuard = (ListenerGuard) this.target;
                // ListenerGuard queues this without checking, so the null check happens here,
                // under the guard's lock, right before the call.
                synchronized (listenerGuard.lock) {
                    if (listenerGuard.listener != null) {
                        listenerGuard.listener.onComplete((CompletionResult) this.payload);
                    }
                }
                return;
            }
            case 1: {
                K0_2 handler = (K0_2) this.target;
                // handler.a and owner are the same object; e, a().g() and g run on it in this
                // order, then zza goes to j_2.e and the metadata goes to J.
                handler.a.e();
                c2_2 owner = handler.a;
                owner.a().g();
                owner.g();
                zzp appMetadata = (zzp) this.payload;
                com.google.android.gms.common.internal.j_2.e(appMetadata.zza);
                owner.J(appMetadata);
                return;
            }
            case 2: {
                h1_2 component = (h1_2) this.target;
                component.g();
                component.h();
                Bundle bundle = (Bundle) this.payload;
                com.google.android.gms.common.internal.j_2.e(bundle.getString("name"));
                v0_2 measurement = component.a;
                if (measurement.e()) {
                    // The flag from measurement.g.p(null, G_2.p0) is read at each use; when true,
                    // the property's last argument and both origin values are empty strings rather
                    // than null or the bundle's origin.
                    zzkv userProperty = new zzkv(bundle.getString("name"), 0L, null, measurement.g.p(null, com.google.android.gms.measurement.internal.G_2.p0) ? "" : null);
                    zzat expiredEvent;
                    try {
                        i2_2 utils = measurement.l;
                        v0_2.h(utils);
                        expiredEvent = utils.m0(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), measurement.g.p(null, com.google.android.gms.measurement.internal.G_2.p0) ? "" : bundle.getString("origin"), bundle.getLong("creation_timestamp"), true);
                    } catch (IllegalArgumentException ignored) {
                        // An IllegalArgumentException from m0 ends the branch quietly, so nothing
                        // is built or passed to l.
                        return;
                    }
                    // Missing bundle keys yield Bundle defaults: 0 for longs, false for active and
                    // null for strings.
                    zzab conditionalProperty = new zzab(bundle.getString("app_id"), measurement.g.p(null, com.google.android.gms.measurement.internal.G_2.p0) ? "" : bundle.getString("origin"), userProperty, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                    measurement.r().l(conditionalProperty);
                } else {
                    U_2 logger = measurement.i;
                    v0_2.j(logger);
                    logger.n.a("Conditional property not cleared since app measurement is disabled");
                }
                return;
            }
            case 3: {
                zzp appMetadata = (zzp) this.payload;
                F1_2 serviceClient = (F1_2) this.target;
                K_2 service = serviceClient.d;
                v0_2 measurement = serviceClient.a;
                // With no service, the failure is logged and r is not called.
                if (service == null) {
                    U_2 logger = measurement.i;
                    v0_2.j(logger);
                    logger.f.a("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        service.y(appMetadata);
                    } catch (RemoteException e) {
                        U_2 logger = measurement.i;
                        v0_2.j(logger);
                        logger.f.b("Failed to reset data on the service: remote exception", e);
                    }
                    // r runs after every call on a connected service, even one that threw
                    // RemoteException.
                    serviceClient.r();
                }
                return;
            }
            default: {
                zzd lifecycleFragment = (zzd) this.target;
                // Callbacks fire cumulatively by state: c for a state above 0, then f, d and g at
                // 2, 3 and 4; a state of 3 calls c, f and d but not g, and a state of 0 calls
                // nothing.
                int state = lifecycleFragment.y0;
                o5.t_2 callback = (o5.t_2) this.payload;
                if (state > 0) {
                    Bundle savedState = lifecycleFragment.z0;
                    // c receives the saved bundle stored under ConnectionlessLifecycleHelper, or
                    // null when z0 is null or lacks that key.
                    callback.c(savedState != null ? savedState.getBundle("ConnectionlessLifecycleHelper") : null);
                }
                if (lifecycleFragment.y0 >= 2) {
                    callback.f();
                }
                if (lifecycleFragment.y0 >= 3) {
                    callback.d();
                }
                if (lifecycleFragment.y0 >= 4) {
                    callback.g();
                }
                return;
            }
        }
    }
}
