/*
 * Lays out a seek arrow in a themed Box that is sized to the animator's width and height, with
 * children aligned by the animator's direction-based alignment.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.AnimatedBoxes
import com.lanlania.garlador.mobile.ui.double_tab_seek.AnimatableArrow as DrawAnimatableArrowTarget
import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
fun ArrowAnimation(modifier: Modifier, animator: ArrowAnimator) {
    AppTheme {
        Box(
            modifier = modifier.width(animator.width).height(animator.height),
            contentAlignment = animator.alignment

        ) {

            DrawAnimatableArrowTarget(Modifier.fillMaxSize(), animator.animatable)
            // Box draws its children in order, so AnimatedBoxes is stacked over the arrow and also
            // fills the box.
            com.lanlania.garlador.common_app.compose.utils.AnimatedBoxes(
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
