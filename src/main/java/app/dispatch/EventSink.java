/*
 * Receives event contexts to schedule, each tagged with an attempt number.
 */
package app.dispatch;

import event.EventContext;

public interface EventSink {
    void schedule(EventContext context, int attemptNumber);

    void scheduleWithRetry(EventContext context, int attemptNumber, boolean force);
}
