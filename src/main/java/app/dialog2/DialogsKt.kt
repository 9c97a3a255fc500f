package app.dialog2

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

/**
 * The subtitle becomes the dialog body through showTitleText, while title, onClose and modifier go
 * to AppDialog.
 */
@Composable
fun showTitledDialog(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    title: String,
    subtitle: String
) = AppDialog(
    title = title,
    onClose = onClose,
    modifier = modifier,
    content = { showTitleText(text = subtitle) }
)


/**
 * Displays a text label on a full-width dark background.
 *
 *
 * The label sits in a vertically scrolling column, uses white color, a bold caption text style
 * and a line height of 20 sp, and is followed by a bottom spacer.
 *
 * @param modifier Not applied; the layout always starts from [Modifier].
 * @param text The label text to display.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun showTitleText(
    modifier: Modifier = Modifier,
    text: String
) {
    // The dark background is on this full-width box, so it spans the dialog width however short
    // the label is.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.deepBlue),
    ) {
        // Only the side margins come from default_margin. Top and bottom stay zero so the label
        // meets the dark background directly. Scrolling only takes effect when the parent limits
        // the height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(state = rememberScrollState())
                .padding(
                    start = dimensionResource(R.dimen.default_margin),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.default_margin),
                    bottom = 0.dp
                ),
        ) {
            Text(
                text = text,
                modifier = Modifier,
                color = Color.White,
                lineHeight = 20.sp,
                style = ResourceTextStyles.captionTextStyle().copy(fontWeight = FontWeight.Bold)
            )
            // This gap sits inside the scrolling column, so it scrolls with the text instead of
            // staying pinned below it.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dialog_bottom_space)))
        }
    }
}
