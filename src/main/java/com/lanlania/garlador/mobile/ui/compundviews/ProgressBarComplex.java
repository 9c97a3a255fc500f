/*
 * Compound view that switches between a loading display (a circular determinate bar plus a tinted
 * indeterminate spinner) and a play button. The constructor inflates the layout into this view,
 * onFinishInflate looks up the three children, and only then can setProgress, hideLoader or
 * hideAll run. setProgress treats 100 as finished and shows only the play button; any other value
 * shows both bars and passes the value on.
 */
package com.lanlania.garlador.mobile.ui.compundviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.CircularProgressbar;

public class ProgressBarComplex extends ConstraintLayout {
    public ProgressBarComplex(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the layout's children directly to this ConstraintLayout.
        inflate(context, R.layout.layout_progress, this);
    }

    private CircularProgressbar circularProgressBar;

    private ProgressBar indeterminateProgressBar;

    private ImageView playButton;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        circularProgressBar = findViewById(R.id.circular_progressbar);
        indeterminateProgressBar = findViewById(R.id.indeterminate_progressbar);
        playButton = findViewById(R.id.play);
        Drawable drawable = indeterminateProgressBar.getIndeterminateDrawable();
        int indeterminateColor = ContextCompat.getColor(getContext(), R.color.white_50_opacity);
        // SRC_IN keeps the spinner's shape and alpha but replaces its colour with the half-opaque
        // white.
        drawable.setColorFilter(indeterminateColor, PorterDuff.Mode.SRC_IN);
    }

    public final void setProgress(int progress) {
        // Only exactly 100 counts as done, so 99 or 101 both keep the bars showing and go to the
        // circular bar.
        if (progress == 100) {
            setViewVisibility(playButton, VISIBLE);
            setViewVisibility(circularProgressBar, INVISIBLE);
            setViewVisibility(indeterminateProgressBar, INVISIBLE);
        } else {
            setViewVisibility(playButton, INVISIBLE);
            setViewVisibility(circularProgressBar, VISIBLE);
            setViewVisibility(indeterminateProgressBar, VISIBLE);
            // The animated setProgress(int, boolean) only exists from API 24; older devices jump
            // straight to the value.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                circularProgressBar.setProgress(progress, true);
            } else {
                circularProgressBar.setProgress(progress);
            }
        }
    }

    // Only the play button receives clicks, and only while it is shown.
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // A null listener is ignored, so it never clears a listener already set on the play
        // button.
        if (l != null) {
            playButton.setOnClickListener(l);
        }
    }

    private static void setViewVisibility(View view, int visibility) {
        // Skips setVisibility when the view already has the requested state.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public final ImageView getPlayButton() {
        return playButton;
    }

    public final void hideLoader() {
        // The circular bar keeps whatever visibility it had.
        indeterminateProgressBar.setVisibility(INVISIBLE);
        playButton.setVisibility(INVISIBLE);
    }

    public final void hideAll() {
        indeterminateProgressBar.setVisibility(INVISIBLE);
        circularProgressBar.setVisibility(INVISIBLE);
        playButton.setVisibility(INVISIBLE);
    }
}
