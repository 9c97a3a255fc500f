package logo

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage

/** A live channel's logo, fitted into a fixed height; nothing is drawn without a URL. */
@Composable
fun ChannelLogo(modifier: Modifier, url: String?) {
    if (url.isNullOrBlank()) return
    AsyncImage(model = url, contentDescription = null, modifier = modifier.height(80.dp), contentScale = ContentScale.Fit)
}
