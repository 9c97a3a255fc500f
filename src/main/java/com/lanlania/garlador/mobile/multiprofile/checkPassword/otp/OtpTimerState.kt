/*
 * Holds a fixed countdown length of 60 seconds, used by OtpScreen.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.otp

public class OtpTimerState {
    public val countdownSeconds: Float = 60f
}
