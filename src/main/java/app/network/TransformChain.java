/*
 * Holds requests until transforms are ready and then runs them through the transforms in order,
 * executing, re-queuing or dropping each one. Each transform added gets a listener whose onReady
 * calls flushPending.
 */
package app.network;

import app.transform.Transform;

import com.npaw.youbora.lib6.YouboraLog;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class TransformChain {

    public final ArrayList<Transform> transforms = new ArrayList<>();
    public ConcurrentLinkedQueue<HttpRequest> pending = new ConcurrentLinkedQueue<>();

    public void addTransform(Transform transform) {
        if (transform != null) {
            transform.listeners.add(new Transform.Listener() {
                @Override
                public void onReady() {
                    flushPending();
                }
            });

            transforms.add(transform);
        } else {
            YouboraLog.warn("Transform is null");
        }
    }

    public void flushPending() {
        // Swapping in a fresh queue first means requests re-queued in this pass go to the new
        // queue and are not polled again in this loop.
        ConcurrentLinkedQueue<HttpRequest> current = pending;
        pending = new ConcurrentLinkedQueue<>();

        while (!current.isEmpty()) {
            HttpRequest request = current.poll();
            if (request != null) {
                // 0 = not ready, 1 = execute immediately, 2 = skip
                int result = 1;
                for (Transform transform : transforms) {
                    // A request matched by a transform goes back to pending before that transform
                    // applies.
                    if (transform.matches(request)) {
                        result = 0;
                        break;
                    }

                    transform.apply(request);

                    // Only the disabled case (2) changes result; a consumed but enabled transform
                    // yields 0 here, which leaves result unchanged.
                    int transformState = !transform.enabled ? 2 : transform.isConsumed ? 0 : 1;

                    if (transformState == 2) {
                        result = 2;
                        break;
                    }
                }

                switch (result) {
                    case 0:
                        pending.add(request);
                        break;
                    case 1:
                        request.execute();
                        break;
                    // A skipped request is neither executed nor re-queued, so it is dropped.
                    default:
                        break;
                }
            }
        }
    }
}
