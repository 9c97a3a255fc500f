/*
 * Immutable screen state; its defaults give id -1, all flags false and an empty persistent list of
 * related items.
 */
package app.quareza

import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class QuareZaScreenUIModel(
    val id: Long = -1,
    val isLikeDisLikeVisible: Boolean = false,
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false,
    val relatedItems: ImmutableList<QuareZaItemUIModel> = persistentListOf()
)
