package logo

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

/** Fixed box the collection logo is fitted into. */
private val logoSize = DpSize(240.dp, 80.dp)

/**
 * The collection's logo image above its title. A null or blank logo address draws nothing and
 * takes no space.
 */
@Composable
fun CollectionLogo(modifier: Modifier, logo: String?) {
    if (logo.isNullOrBlank()) return
    val imageUrl = rememberImageUrl(urlPath = logo, size = logoSize)
    AsyncImage(
        imageUrl,
        contentDescription = null,
        modifier = modifier.size(logoSize),
        contentScale = ContentScale.Fit,
    )
}
