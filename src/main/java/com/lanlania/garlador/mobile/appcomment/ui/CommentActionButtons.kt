/*
 * Draws a full-width, centred column with a header, a gap, then a row of two equally wide buttons,
 * each wired to one of the two click callbacks. The class only holds the callbacks. Its composable
 * invoke operator does all the drawing, so a caller creates an instance and then calls it like a
 * function inside composition.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.appcomment.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors

/**
 * Both callbacks are private vals fixed at construction, so changing what a button does means
 * creating a new instance.
 */
class CommentActionButtons(
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) {

    /**
     * As an operator, invoke lets an instance be called as `buttons()` from any composable scope.
     */
    @Composable
    operator fun invoke() {

        // The top padding is SmallSpacing and the bottom is LargeSpacing, so the block sits closer
        // to what comes above it than to what comes below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ButtonSpacing,
                    top = SmallSpacing,
                    end = ButtonSpacing,
                    bottom = LargeSpacing
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            EmptyCommentHeader()

            Spacer(modifier = Modifier.height(height = LargeSpacing))

            Row(
                modifier = Modifier.fillMaxWidth()
            ) {

                // Both buttons carry weight 1f, so the Row first measures the fixed-width spacer
                // and then splits the rest equally; for instance a 320-wide row with a 16-wide
                // spacer gives each button 152.
                ButtonWithIcons(
                    modifier = Modifier.weight(weight = 1f),
                    onClick = onPrimaryClick,
                    colors = infoButtonColors(),
                    padding = PaddingValues(
                        start = SmallSpacing,
                        top = SmallSpacing,
                        end = SmallSpacing,
                        bottom = SmallSpacing
                    ),
                    textRes = R.string.select_movie_title,
                )

                // Reuses ButtonSpacing, so the gap between the buttons matches the column's
                // horizontal padding.
                Spacer(modifier = Modifier.width(width = ButtonSpacing))

                // Mirrors the first button except for its callback, success colours and label.
                ButtonWithIcons(
                    modifier = Modifier.weight(weight = 1f),
                    onClick = onSecondaryClick,
                    colors = successButtonColors(),
                    padding = PaddingValues(
                        start = SmallSpacing,
                        top = SmallSpacing,
                        end = SmallSpacing,
                        bottom = SmallSpacing
                    ),
                    textRes = R.string.select_movie,
                )

            }

        }

    }

}
