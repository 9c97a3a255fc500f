package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

/**
 * ButterKnife binding for PromotionDialog: the constructor fills the text, due date, close and
 * purchase fields from the source view, and unbind nulls them exactly once.
 */
public class PromotionDialog_ViewBinding implements Unbinder {
    private PromotionDialog target;

    @UiThread
    public PromotionDialog_ViewBinding(PromotionDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the message.
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        target.dueDate = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'dueDate'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.purchase = Utils.findRequiredViewAsType(source, R.id.purchase, "field 'purchase'", Button.class);
    }

    @CallSuper
    public void unbind() {
        PromotionDialog target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.dueDate = null;
        target.close = null;
        target.purchase = null;
    }
}
