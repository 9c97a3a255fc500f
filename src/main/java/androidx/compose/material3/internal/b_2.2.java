/*
 * Zero-argument callback whose behaviour is picked by kind, with each branch casting the stored c
 * and d to the types it needs. Kind 0 removes the accessibility listeners that a_2 kind 0
 * registers, kinds 1 to 9 forward to episode, focus, dismiss, dialog, play, story or flag actions,
 * and any other kind answers whether a download is finished and not expired. Kinds 0 to 9 return
 * q_2.a; only the default returns a Boolean, so a caller must know which kind it holds.
 */
package androidx.compose.material3.internal;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityManager$AccessibilityServicesStateChangeListener;

import androidx.fragment.app.r_2;

import app.di.contracts.DismissListener;
import app.lambdas.Dismissible;
import app.platform.MediaExtrasHelper;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;
import com.lanlania.garlador.common_app.model.PlayButtonModel;
import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.own_list_mo.kid.watched.WatchHistoryKidFragment;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;
import com.lanlania.garlador.story.model.StoryUiModel;

import app.download2.DownloadItemUiModel;
import app.download2.DownloadState;

import functions.Callback0;
import functions.Function1;

import kotlin.q_2;

public final class b_2 implements Callback0 {
    public final int a;
    public final Object d;
    public final Object c;

    /**
     * first goes into c and second into d; a pair given to the wrong kind fails with
     * ClassCastException when invoked.
     */
    public b_2(Object first, int kind, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.a) {
            case 0:
                // Unregisters the accessibility listeners.
                result = q_2.a;
                Y_2 stateListener = (Y_2) this.c;
                AccessibilityManager accessibilityManager = (AccessibilityManager) this.d;
                // Removal mirrors registration in a_2 kind 0: the same three listeners, with the
                // services one handled only on API 33 and above and only when present.
                accessibilityManager.removeAccessibilityStateChangeListener(stateListener);
                Y_2.c touchListener = stateListener.e;
                if (touchListener != null) {
                    accessibilityManager.removeTouchExplorationStateChangeListener(touchListener);
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    AccessibilityManager$AccessibilityServicesStateChangeListener servicesListener = stateListener.f;
                    if (servicesListener != null) {
                        Y_2.a_2.b(accessibilityManager, MediaExtrasHelper.asAccessibilityListener(servicesListener));
                    }
                }
                break;
            // Passes the stored EpisodePreviewUiModel to the stored function.
            case 1:
                result = q_2.a;
                ((Function1) this.c).invoke((EpisodePreviewUiModel) this.d);
                break;
            // u(false) is called on c before the callback in d runs.
            case 2:
                ((androidx.compose.ui.focus.m_2) this.c).u(false);
                result = q_2.a;
                ((Callback0) this.d).invoke();
                break;
            // Dismisses c, then notifies the fragment's M() result only if it implements
            // DismissListener; a null or other activity is skipped without error.
            case 3:
                ((Dismissible) this.c).dismiss();
                MediaDetailFragment mediaDetailFragment = (MediaDetailFragment) this.d;
                r_2 activity = mediaDetailFragment.M();
                DismissListener dismissListener = activity instanceof DismissListener ? (DismissListener) activity : null;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                result = q_2.a;
                break;
            // Shows the fragment's country code dialog, with a dialog type built from the window
            // size class in d.
            case 4:
                ((ComposeDialogController) ((MediaDetailFragment) this.c).selectCountryCodeDialog.getValue()).show(DialogTypeKt.createDialogType((AppWindowSizeClass) this.d, false, null, 7), null);
                result = q_2.a;
                break;
            // Forwards the play button's mediaAction to the function in c.
            case 5:
                ((Function1) this.c).invoke(((PlayButtonModel) this.d).mediaAction);
                result = q_2.a;
                break;
            // Same pattern as kind 4, but shows the kid watch history fragment's remove items
            // dialog.
            case 6:
                ((ComposeDialogController) ((WatchHistoryKidFragment) this.c).removeItemsDialog.getValue()).show(DialogTypeKt.createDialogType((AppWindowSizeClass) this.d, false, null, 7), null);
                result = q_2.a;
                break;
            // Asks the listener to remove the story in d from the playlist.
            case 7:
                ((StoryActionListener) this.c).onRemoveFromPlaylist((StoryUiModel) this.d);
                result = q_2.a;
                break;
            // When isMute reports true the listener skips; otherwise it goes to the previous item.
            case 8:
                if (((ImmutableHighlightUiModel) this.c).isMute.invoke().booleanValue()) {
                    ((StoryActionListener) this.d).onSkip();
                } else {
                    ((StoryActionListener) this.d).onPrevious();
                }
                result = q_2.a;
                break;
            // Sets d to true before running the callback in c, so the callback already sees the
            // new value.
            case 9:
                ((androidx.compose.runtime.n0) this.d).setValue(Boolean.TRUE);
                ((Callback0) this.c).invoke();
                result = q_2.a;
                break;
            // Looks up the download state for the item id; the result is true only for a Done
            // state whose isExpired is false, so Done with isExpired true gives false, and any
            // other state, including null, gives false.
            default:
                Long itemId = ((DownloadItemUiModel) this.d).itemId;
                DownloadState downloadState = (DownloadState) ((Function1) this.c).invoke(itemId);
                result = Boolean.valueOf((downloadState instanceof DownloadState.Done) && !((DownloadState.Done) downloadState).isExpired);
                break;
        }
        return result;
    }
}
