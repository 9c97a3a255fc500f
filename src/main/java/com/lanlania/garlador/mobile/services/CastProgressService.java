/*
 * Records playback progress of media playing on a Cast device while a Cast session lasts.
 * onStartCommand creates a CastController and registers this service for periodic progress
 * callbacks at the event_interval resource. Each callback saves the current media's position and
 * duration to ProgressStore under the id read with the key "ID". The service stops itself when the
 * session ends and unregisters from the controller in onDestroy.
 */
package com.lanlania.garlador.mobile.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.d_2;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.ProgressStore;
import com.lanlania.garlador.mobile.components.CastController;

public class CastProgressService extends Service implements d_2.d_3, CastController.CastListener {

    private static final String TAG = CastProgressService.class.getSimpleName();

    private ProgressStore progressStore;
    private CastController castController;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        progressStore = new ProgressStore(this);
        // A repeated start replaces the controller, so the old one is unregistered first to avoid
        // two controllers delivering callbacks.
        if (castController != null) {
            castController.unregister();
            castController.removeListener(this);
        }
        castController = new CastController(getApplicationContext(), this);
        int updateTime = getResources().getInteger(R.integer.event_interval);
        // initialize runs before startProgressUpdates so updates begin on a controller that is
        // already set up.
        castController.initialize();
        castController.startProgressUpdates(this, updateTime);
        // The system does not restart the service after killing it; a new start command is
        // required.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable, so the service is driven only through start commands.
        return null;
    }

    @Override
    public void a(long progressMillis, long duration) {
        if (progressStore != null) {
            MediaInfo currentMedia = castController.getCurrentMedia();
            // Progress is dropped when no media is loaded, since there is no id to key it by.
            if (currentMedia != null) {
                String mediaId = currentMedia.b().b("ID");
                progressStore.saveProgress(mediaId, progressMillis, duration);
                Log.d(TAG, "onProgressUpdated: " + mediaId + " " + progressMillis + " " + duration);
            }
        }
    }

    @Override
    public void onCastConnected() {
        Log.d(TAG, "onCastConnected: ");
    }

    @Override
    public void onCastIdle() {
    }

    @Override
    public void onCastSessionEnded() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        castController.unregister();
        castController.removeListener(this);
        super.onDestroy();
    }
}
