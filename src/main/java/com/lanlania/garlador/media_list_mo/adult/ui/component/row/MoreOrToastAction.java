/*
 * Either sends a more-page SelectedMediaItem for contentId to a callback, or, for any variant
 * other than 0, acts on a kids media list fragment. In that case it records contentId as the
 * selected row in the fragment's view model and sets the fragment's toast handler isShowing to
 * false. target holds the callback or the fragment depending on variant. A mismatch fails with
 * ClassCastException when invoked.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.common_app.util.toast.CustomToastHandler;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.mediarow.SelectedMediaItem;

public final class MoreOrToastAction implements Function0 {
    // Chooses which of the merged bodies invoke() runs.
    public final int variant;
    public final Object target;
    public final long contentId;

    /**
     * The variant comes last, after target and contentId.
     */
    public MoreOrToastAction(Object obj, long j, int i) {
        this.variant = i;
        this.target = obj;
        this.contentId = j;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The same item shape as the other more-page actions: contentId in both id slots,
                // no type or model, and the trailing 92.
                SelectedMediaItem item = new SelectedMediaItem(this.contentId, this.contentId, null, null, null, MediaClickType.MorePage, null, 92);
                ((Function1) this.target).invoke(item);
                return Unit.INSTANCE;
            }
            default: {
                KidsMediaListFragment fragment = (KidsMediaListFragment) this.target;
                // Updates the selected row first, then hides the toast. Both steps go through the
                // fragment held in target.
                fragment.getViewModel().selectedRowId.update(this.contentId);
                CustomToastHandler toastHandler = (CustomToastHandler) fragment.customToastHandlerDelegate.getValue();
                Boolean hidden = Boolean.FALSE;
                // Writes false rather than toggling, so repeated calls leave the toast hidden.
                toastHandler.isShowing.setValue(hidden);
                return Unit.INSTANCE;
            }
        }
    }
}
