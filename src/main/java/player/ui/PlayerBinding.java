/*
 * Inflates a layout whose root is a FrameLayout holding a PlayerView and keeps both views; getRoot
 * returns the FrameLayout.
 */
package player.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

public final class PlayerBinding implements t2.a_2 {
    public final FrameLayout root;
    public final PlayerView playerView;

    public PlayerBinding(FrameLayout frameLayout, PlayerView playerView) {
        this.root = frameLayout;
        this.playerView = playerView;
    }

    public static PlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters; addView below
        // attaches the view when requested, which needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(2131624325, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        FrameLayout frameLayout = (FrameLayout) viewInflate;
        // A null result for the player view ID makes inflate throw NullPointerException naming
        // that ID's resource.
        PlayerView playerView = (PlayerView) G0.a_2.l(viewInflate, 2131428522);
        if (playerView != null) {
            return new PlayerBinding(frameLayout, playerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131428522)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
