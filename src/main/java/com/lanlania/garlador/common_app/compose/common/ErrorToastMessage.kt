package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.Rtl

/**
 * Error message card that showErrorToast draws at the top of the screen. Text is capped at three
 * lines and ends with an ellipsis.
 */
@Composable
fun ErrorToastMessage(message: String) {
    Rtl {
        Text(
            text = message,
            modifier = Modifier
                .padding(12.dp)
                .shadow(elevation = 10.dp, shape = RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.error)
                .padding(vertical = 12.dp, horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onError,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}
