package staticlists

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlania.garlador.own_list_mo.model.lists.StaticItemType

/** One of the fixed lists (my list, liked, watch history) on the lists page, with its cover and count. */
data class StaticItemModel(
    val type: StaticItemType,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val iconItemMenuRes: Int,
    val coverImage: String? = null,
    val itemsCount: Int = 0,
)
