/*
 * One-shot layout listener that runs once the dialog's views are measured. It slides the count
 * label along the progress bar and tilts it to 10 degrees and back, over 1000 ms after a 500 ms
 * delay, matching the other animations.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlania.garlador.mobile.R;

/**
 * Moves and wiggles the count label along the progress bar once the layout is measured.
 */
public final class ShiftAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public void onGlobalLayout() {
        ProgressBar progressBar = (ProgressBar)this.dialog.findCachedView(R.id.progressBar);
        ViewTreeObserver viewTreeObserver = progressBar.getViewTreeObserver();

        // Removed on the first call because global layout fires on every relayout, and the
        // animation should start only once.
        viewTreeObserver.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        float[] translation;
        translation = new float[1];
        ProgressBar progressBarView = (ProgressBar)this.dialog.findCachedView(R.id.progressBar);
        // The target x is minus the bar width plus half the label width, with the label width
        // halved by integer division first: a bar of 400 and a label of 60 give -(400 - 30) =
        // -370.
        translation[0] = (float)(-(progressBarView.getMeasuredWidth() - ((TextView)this.dialog.findCachedView(R.id.countTxt)).getMeasuredWidth() / 2));

        PropertyValuesHolder hd1 = PropertyValuesHolder.ofFloat("translationX", translation);
        // The rotation goes 0, 10, 0 degrees, so the label ends upright.
        PropertyValuesHolder hd2 = PropertyValuesHolder.ofFloat("rotation",0,10,0);
        ObjectAnimator objectAnim = ObjectAnimator.ofPropertyValuesHolder((TextView)this.dialog.findCachedView(R.id.countTxt),hd1,hd2);
        objectAnim.setDuration(1000);
        objectAnim.setStartDelay(500);
        objectAnim.start();

    }

    ShiftAnimationListener(DownloadLimitDialog dialog) {
        this.dialog = dialog;
    }

    private DownloadLimitDialog dialog;
}
