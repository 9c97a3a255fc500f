/*
 * Base for playback screens that ties a CastController to the fragment lifecycle and passes cast
 * events to subclasses through abstract hooks. Depending on whether ab.a is above 23, the
 * controller is started and stopped either in onStart and onStop or in onResume and onPause, so
 * only one pair does it. A play request from the cast side loads the movie and the current
 * position into the cast session and stops local playback. onPositionSave does the reverse,
 * seeking local playback to the cast position and restarting it. The class also builds
 * picture-in-picture play and pause actions, and releaseResources frees the controller.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.google.android.exoplayer2.h.ab;
import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.components.CastController;
import com.lanlania.garlador.mobile.ui.activities.CastPlayerActivity;
import com.lanlania.garlador.mobile.ui.adapters.PlaybackController;

import java.util.ArrayList;

public abstract class PlaybackFragment extends BaseFragment implements CastController.CastListener {
    /**
     * Created in onCreate with this fragment as its listener; every lifecycle and cast method
     * below assumes onCreate has already run.
     */
    private CastController castManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        castManager = new CastController(getContext(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ab.a > 23 checks in onStart and onStop and the ab.a <= 23 checks in onResume and
        // onPause cover every value, so start and stop always come from the same pair.
        if (ab.a > 23) {
            castManager.start();
            updateCastUi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ab.a <= 23)
            castManager.start();
        // When ab.a <= 23 the cast UI is refreshed on every resume; above that, only while the
        // controller has no player, since onStart has already refreshed it.
        if (ab.a <= 23 || getController().getPlayer() == null)
            updateCastUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ab.a <= 23) {
            castManager.stop();
            stopCastUi();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ab.a > 23) {
            castManager.stop();
            stopCastUi();
        }
    }

    protected final boolean isCastSessionActive() {
        return castManager.isSessionActive();
    }

    protected final boolean isCastAvailable() {
        return castManager.isAvailable();
    }

    protected abstract void setPlaybackControls(boolean isPlaying);

    protected abstract PlaybackController getController();

    protected abstract long getPosition();

    protected abstract MovieInfoModel getMovieInfo();

    protected abstract void updateCastUi();

    protected abstract void stopCastUi();

    /**
     * Moves playback to the cast session using the local playing state, then calls
     * setPlaybackControls(true); onPositionSave passes false after returning to local playback.
     */
    @Override
    public final void onPlayClicked() {
        updatePlaybackState(getController().isPlaying());
        setPlaybackControls(true);
    }

    /**
     * The cast player activity is started before this activity finishes; the null check covers a
     * fragment that is already detached.
     */
    @Override
    public final void onCastPlayerRequested() {
        CastPlayerActivity.start(getContext());
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public final void onPositionSave() {
        // The position comes from the cast controller, so local playback resumes where the cast
        // session was.
        long position = castManager.getPosition();
        getController().seekTo(position);
        getController().startLocalPlayback();
        setPlaybackControls(false);
    }

    protected final void updatePlaybackState(boolean isPlaying) {
        // Movie info and position are read from the subclass before local playback stops, so
        // getPosition still reports the local position.
        castManager.load(getMovieInfo(), getPosition(), isPlaying);
        getController().stopLocalPlayback();
    }

    /**
     * Update Picture in Picture Actions like Play/Pause
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void updatePictureInPictureActions() {
        // Distinct request codes 1000 and 1001 keep the two PendingIntents separate, because
        // intents that differ only in extras would otherwise match the same PendingIntent.
        RemoteAction playAction = createRemoteAction(1000, 1, R.drawable.ic_play_arrow_white_24dp);
        RemoteAction pauseAction = createRemoteAction(1001, 2, R.drawable.ic_pause_white_24dp);
        ArrayList<RemoteAction> actions = new ArrayList<>();
        actions.add(playAction);
        actions.add(pauseAction);
        // setPictureInPictureParams can throw IllegalStateException; it is caught and ignored, so
        // the update is simply skipped.
        try {
            if (getActivity() != null && getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                PictureInPictureParams params = new PictureInPictureParams.Builder()
                        .setActions(actions)
                        .build();
                getActivity().setPictureInPictureParams(params);
            }
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    /**
     * Each action broadcasts a "media_control" intent whose control_type extra (1 for the play
     * icon, 2 for the pause icon) tells the receiver which button was pressed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private RemoteAction createRemoteAction(int tag, int controlType, int resource) {
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), tag,
                new Intent("media_control")
                        .putExtra("control_type", controlType),
                0);
        final Icon icon = Icon.createWithResource(getContext(), resource);
        return new RemoteAction(icon, "", "", pendingIntent);

    }

    @Override
    void releaseResources() {
        super.releaseResources();
        // The cast controller is released after the base class has released its own resources.
        castManager.release();
    }
}
