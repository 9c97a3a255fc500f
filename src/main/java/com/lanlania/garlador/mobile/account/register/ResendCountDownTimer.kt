/*
 * Counts down the resend lock started by RegisterByPhoneFragment.startCountdown, ticking every
 * second and writing the remaining seconds into the fragment and its continue button label. When
 * it finishes it restores the button's label, enabled and clickable state and blue background.
 */
package com.lanlania.garlador.mobile.account.register

import android.os.CountDownTimer
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds

internal class ResendCountDownTimer(
    private val millis: Long,
    private val fragment: RegisterByPhoneFragment
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors, so 59400 ms left gives 59.
        fragment.remainingSeconds = millisUntilFinished / 1000

        // Skips the update while the fragment is not attached, since getString needs a context.
        if (fragment.context != null) {
            fragment.findCachedView<Button>(ViewIds.continueButton)?.text = String.format(
                "${fragment.getString(R.string.continue_registering)} (${fragment.remainingSeconds}) "
            )
        }
    }

    override fun onFinish() {
        (fragment.context as? AppCompatActivity)?.runOnUiThread {
            resetRegisterButton(fragment)
        }
    }

    companion object {
        private fun resetRegisterButton(fragment: RegisterByPhoneFragment) {
            fragment.findCachedView<Button>(ViewIds.continueButton)?.text = fragment.getString(R.string.continue_registering)
            fragment.findCachedView<Button>(ViewIds.continueButton)?.isEnabled = true
            fragment.findCachedView<Button>(ViewIds.continueButton)?.isClickable = true
            fragment.findCachedView<Button>(ViewIds.continueButton)?.setBackgroundResource(R.drawable.button_background_blue_press_gray)
        }
    }
}
