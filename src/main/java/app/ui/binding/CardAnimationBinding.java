/*
 * Pairs a CardView root with the Lottie animation view inside it; the constructor stores both
 * exactly as given, and getRoot returns the card as the binding's root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class CardAnimationBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final CardView cardView;

    public CardAnimationBinding(
            @NonNull CardView rootView,
            @NonNull LottieAnimationView animationView
    ) {
        this.cardView = rootView;
        this.animationView = animationView;
    }


    @NonNull
    @Override
    public View getRoot() {
        return cardView;
    }
}
