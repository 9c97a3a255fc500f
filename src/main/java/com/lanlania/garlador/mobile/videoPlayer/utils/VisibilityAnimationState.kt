/*
 * States of the controls' alpha fade; Idle means no fade is running.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

enum class VisibilityAnimationState {
    IsHiding,
    IsShowing,
    Idle,
}
