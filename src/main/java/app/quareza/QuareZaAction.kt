/*
 * Closed set of screen actions: selecting a media item, which carries its model, or like, dislike
 * and close.
 */
package app.quareza

import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel

sealed class QuareZaAction {
    data class MediaSelected(val model: QuareZaItemUIModel) : QuareZaAction()
    data object LikeSelected : QuareZaAction()
    data object DislikeSelected : QuareZaAction()
    data object CloseSelected : QuareZaAction()
}
