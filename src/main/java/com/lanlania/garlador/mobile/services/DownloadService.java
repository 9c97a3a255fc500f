/*
 * Runs downloads through the DownloadManager2 instance and keeps them going across network
 * changes. Start commands carry a "status" extra that onStartCommand maps onto resume, pause,
 * renew, remove or resume-all calls for a download token. Bound clients in the same process reach
 * the manager through LocalBinder and getDownloadManager. onCreate wires the manager's foreground
 * callbacks to startForeground and stopForeground and registers ConnectivityReceiver, which
 * resumes all downloads when a network is connected or connecting; onDestroy undoes both.
 */
package com.lanlania.garlador.mobile.services;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;

import com.lanlania.garlador.fatdownloader.DownloadManager2;
import com.lanlania.garlador.mobile.utils.NotificationHelper;

public class DownloadService extends Service {
    private IBinder binder = new LocalBinder();
    private ConnectivityReceiver connectivityReceiver;
    /*package*/ DownloadManager2 downloadManager;
    /**
     * Tracks whether startForeground is in effect and is changed only from the manager's
     * callbacks.
     */
    boolean isForeground = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle extras = intent.getExtras();
        // Intents without extras or without a "status" are ignored, as is any unknown status
        // value.
        if (extras != null && extras.getString("status") != null) {
            switch (extras.getString("status")) {
                case "resume":
                    final String token = extras.getString("token");
                    downloadManager.resume(token);
                    break;
                case "pause":
                    final String token1 = extras.getString("token");
                    downloadManager.pause(token1);
                    break;
                case "renew":
                    final String token2 = extras.getString("token");
                    // getLong returns 0 when "time" is missing, so renew then receives 0.
                    final long time = extras.getLong("time");
                    downloadManager.renew(token2, time);
                    break;
                case "remove":
                    final String token3 = extras.getString("token");
                    downloadManager.remove(token3);
                    break;
                // Falls through into the empty default, which does nothing more.
                case "resume_all":
                    downloadManager.resumeAll();
                default:
            }

        }
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This service becomes the manager's current listener until onDestroy replaces it.
        downloadManager = DownloadManager2.getInstance(getApplicationContext());
        downloadManager.setListener(new DownloadManager2.DownloadListener() {
            @Override
            public void onForegroundStarted() {
                isForeground = true;
                NotificationHelper.NotificationBuilder n = new NotificationHelper.NotificationBuilder(DownloadService.this);
                n.setTitle("Garlador Download Service");
                n.setOngoing(true);
                final Notification notification = n.build();
                // Priority is set on the built Notification rather than through the builder; the
                // fixed id 11 makes a later startForeground call update the same notification.
                notification.priority = Notification.PRIORITY_MAX;
                startForeground(11, notification);
            }

            @Override
            public void onForegroundStopped() {
                isForeground = false;
                // Passing true also removes the ongoing notification.
                stopForeground(true);
            }
        });
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The idle-mode action exists only from API 23, so older devices listen for connectivity
        // changes alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intentFilter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        }
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, intentFilter);

    }

    public final DownloadManager2 getDownloadManager() {
        return downloadManager;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * Returned from onBind so in-process clients can cast the binder and call getService; it holds
     * the outer service captured at construction.
     */
    public final class LocalBinder extends Binder {
        private DownloadService service;

        public LocalBinder() {
            this.service = DownloadService.this;
        }

        public final DownloadService getService() {
            return service;
        }
    }

    public final boolean isNetworkAvailable() {
        boolean isNetworkAvailable = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connection that is still connecting counts as available, so resumeAll can run before
        // the link is fully up.
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isNetworkAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return isNetworkAvailable;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        // A no-op listener replaces the one set in onCreate, so later manager callbacks no longer
        // call startForeground or stopForeground on this destroyed service.
        downloadManager.setListener(new DownloadManager2.DownloadListener() {
            @Override
            public void onForegroundStarted() {
            }

            @Override
            public void onForegroundStopped() {
            }
        });
    }

    private final class ConnectivityReceiver extends BroadcastReceiver {
        private DownloadService service;

        ConnectivityReceiver() {
            this.service = DownloadService.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        // Both actions take the same path and resume downloads only if a network
                        // is available, so losing connectivity triggers nothing here.
                        if (service.isNetworkAvailable())
                            service.downloadManager.resumeAll();
                        break;
                    case PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED:
                        if (service.isNetworkAvailable())
                            service.downloadManager.resumeAll();
                        break;
                }
            }
        }
    }
}
