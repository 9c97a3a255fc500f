/*
 * Binds a player card layout: a ConstraintLayout root holding a media3 PlayerView, a CardView and
 * a cover ImageView. bind finds the three children by ID under a given root and builds the binding
 * from them, while the constructor accepts views that were already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBindings;
import com.lanlania.garlador.mobile.R;

import androidx.viewbinding.ViewBinding;

public final class PlayerCardBinding implements ViewBinding {
    public final PlayerView playerView;
    public final CardView cardView;
    public final ImageView coverImage;
    public final ConstraintLayout rootLayout;

    public PlayerCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PlayerView playerView,
            @NonNull CardView cardView,
            @NonNull ImageView coverImage
    ) {
        this.rootLayout = rootView;
        this.playerView = playerView;
        this.cardView = cardView;
        this.coverImage = coverImage;
    }


    /**
     * Checks the views in order: player, then card, then cover. id always holds the ID being
     * checked, so when a look-up returns null, control leaves the labeled block with that ID, and
     * its resource name goes into the thrown NullPointerException. For example, a missing card
     * leaves id as mediaItemPlayerCardView. Once player and card are found, rootView must itself
     * be a ConstraintLayout, or the cast throws ClassCastException.
     */
    @NonNull
    public static PlayerCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mediaItemPlayer;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.mediaItemPlayer);
            if (playerView != null) {
                id = R.id.mediaItemPlayerCardView;
                CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.mediaItemPlayerCardView);
                if (cardView != null) {
                    ConstraintLayout layout = (ConstraintLayout) rootView;
                    ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mediaItemPlayerImageView);
                    if (coverImage != null) {
                        return new PlayerCardBinding(layout, playerView, cardView, coverImage);
                    }
                    id = R.id.mediaItemPlayerImageView;
                    break missingId;
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
