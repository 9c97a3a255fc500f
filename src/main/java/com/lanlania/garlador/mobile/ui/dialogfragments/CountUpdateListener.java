/*
 * Animator callback that writes each animated integer from the dialog's count animation into its
 * count label, followed by a fixed unit label.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.lanlania.garlador.mobile.R;

final class CountUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    private DownloadLimitDialog dialog;
    public final void onAnimationUpdate(ValueAnimator it) {
        TextView countText = (TextView)this.dialog.findCachedView(R.id.countTxt);
        // Lookup yields null once the dialog's view is gone, so late frames are skipped.
        if (countText != null) {
            CharSequence countLabel = (CharSequence)("" + it.getAnimatedValue() + " فیلم");
            countText.setText(countLabel);
        }

    }


    CountUpdateListener(DownloadLimitDialog dialog) {
        this.dialog = dialog;
    }
}
