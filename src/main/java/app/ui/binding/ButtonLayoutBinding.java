/*
 * Holds a layout's root ConstraintLayout and its one Button exactly as the constructor receives
 * them, so callers reach both without any look-up, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonLayoutBinding implements ViewBinding {
    public final Button actionButton;
    public final ConstraintLayout rootLayout;

    public ButtonLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button actionButton
    ) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
