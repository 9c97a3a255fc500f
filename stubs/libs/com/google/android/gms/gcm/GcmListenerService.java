// Stand-in for Google Cloud Messaging (com.google.android.gms:play-services-gcm:17.0.0) listener service. No
// network: a message delivered to the service as an Intent (extras = data, "from" = sender) is passed to
// onMessageReceived on a background thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmListenerService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(String from, Bundle data) {}

    public void onDeletedMessages() {}

    public void onMessageSent(String msgId) {}

    public void onSendError(String msgId, String error) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Every intent reaching this service is handled whatever its action, unlike Google's
        // service, which treats only the receive action as an incoming message.
        executor.execute(() -> {
            try {
                handle(intent);
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        Bundle extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        String messageType = extras.getString("message_type");
        if ("deleted_messages".equals(messageType)) {
            onDeletedMessages();
        } else if ("send_event".equals(messageType)) {
            onMessageSent(extras.getString("google.message_id"));
        } else if ("send_error".equals(messageType)) {
            onSendError(extras.getString("google.message_id"), extras.getString("error"));
        } else {
            String from = extras.getString("from");
            extras.remove("from");
            extras.remove("message_type");
            onMessageReceived(from, extras);
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
