/*
 * Binds, and later clears, the single CheckedTextView field of a
 * PlayerBottomSheetAdapter$ViewHolder for ButterKnife.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlayerBottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private PlayerBottomSheetAdapter$ViewHolder target;

    @UiThread
    public PlayerBottomSheetAdapter$ViewHolder_ViewBinding(PlayerBottomSheetAdapter$ViewHolder target, View source)
    {
        this.target = target;

        // Throws at bind time if the row layout has no android.R.id.text1 of type CheckedTextView.
        target.mText = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mText'", CheckedTextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PlayerBottomSheetAdapter$ViewHolder target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText = null;
    }
}
