/*
 * Lays out an update screen as a column: icon, centered message, then caller-supplied header and
 * action slots. Flexible spacers share leftover height so the icon and text float in the middle
 * while the slots sit toward the bottom.
 */
package com.brivelia.garlador.update_application

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

@Composable
fun UpdateMessageLayout(
    innerPadding: PaddingValues,
    styles: UpdateDialogStyle,
    iconRes: Int,
    message: String,
    headerContent: @Composable () -> Unit,
    actionContent: @Composable () -> Unit
) {


    // BoxWithConstraints exposes maxWidth, which sizes the icon below; it is measured after
    // innerPadding but before the column's own padding.
    BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = styles.contentPadding)
                .padding(styles.buttonPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // Weights 2, 1 and 2 split the remaining height; with 100dp free the spacers get 40,
            // 20 and 40dp.
            Spacer(modifier = Modifier.weight(2f))
            // The icon is a square as wide as the box; Offscreen compositing draws it into its own
            // layer before blending it with the background.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier
                    .size(this@BoxWithConstraints.maxWidth)
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = LocalApplicationColors.current.textColor,
                style = styles.titleStyle, textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(2f))
            headerContent.invoke()
            // Fixed gap from the style keeps header and actions apart regardless of screen height.
            Spacer(modifier = Modifier.height(styles.verticalSpacing))

            actionContent.invoke()


        }
    }
}
