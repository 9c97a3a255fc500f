/*
 * Fills, and later clears, the view fields of a GiftAdapter$ViewHolder; this is the binding that
 * ButterKnife.bind runs for that holder.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.AspectRatioImageView;

public class GiftAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private GiftAdapter$ViewHolder target;

    @UiThread
    public GiftAdapter$ViewHolder_ViewBinding(GiftAdapter$ViewHolder target, View source)
    {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has the wrong type, so a layout
        // missing any of the four ids fails at bind time instead of leaving a null field.
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AspectRatioImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GiftAdapter$ViewHolder target = this.target;
        // Nulling target on the first call makes the binding single-use, so a second unbind
        // throws; clearing the fields drops the holder's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogo = null;
        target.mImage = null;
        target.mTitle = null;
        target.mDescription = null;
    }
}
