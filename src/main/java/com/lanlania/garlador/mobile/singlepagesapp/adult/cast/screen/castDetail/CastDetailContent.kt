/*
 * Shows a cast member's full description in a dialog: CastDetailDialog passes the title and close
 * callback to AppDialogContainer and puts CastDetailContent in its body. The content is a
 * full-width box holding a column that scrolls vertically, so a long description stays reachable
 * in limited space. A null description leaves the column empty, while any other description is
 * drawn with a spacer after it.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.castDetail

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.v3.x

@Composable
fun CastDetailDialog(
    title: String,
    castFullDesc: String,
    onClose: () -> kotlin.Unit,
    modifier: Modifier = androidx.compose.ui.Modifier
) {
  // The caller's modifier goes to the container, not to the content, which keeps its own default.
  AppDialogContainer(
      title = title,
      onClose = onClose,
      modifier = modifier
  ) {
    // A non-null String is passed here, so the null branch in CastDetailContent is never taken
    // from this dialog.
    CastDetailContent(castFullDesc)
  }

}


@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CastDetailContent(
    castFullDesc: String?,
    modifier: Modifier = Modifier,
) {


    Box(
        contentAlignment = com.microsoft.clarity.b2.c.e(), modifier = modifier
            .fillMaxWidth()
            .background(c.q())
    ) {

        // The scroll state is remembered, so the scroll position survives recomposition; padding
        // placed after verticalScroll pads the content inside the scrolling area.
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = d.g()),
            verticalArrangement = Arrangement.Top,
        ) {

            // Only null is skipped, so an empty string still produces an empty Text and the
            // spacer.
            if (castFullDesc != null) {

                Text(
                    text = castFullDesc,
                    modifier = Modifier,
                    color = w1.h(),
                    lineHeight = x.h(20),
                    style = m.f().copy(
                        fontWeight = FontWeight.d()
                    )
                )
                // Leaves space after the last line of text at the bottom of the scrolled content.
                Spacer(Modifier.height(d.e()))


            }


        }

    }
}
