/*
 * Defines the closed set of effects a player can emit, some as singletons and some carrying a
 * payload such as a media id, a model or a list, so a receiver can branch on the type and read its
 * fields.
 */
package app.player.effects

import app.player.model.ChooseAudioSettingModel
import app.player.model.SeriesLiveDataModel
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel
import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel
import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel

/**
 * Being sealed lets a `when` over these effects be exhaustive without an else branch, so adding a
 * subtype makes every such `when` handle it.
 */
sealed class PlayerEffect{
    data class Episodes(val model: SeriesLiveDataModel) : PlayerEffect()
    /**
     * The star-projected list gives no element type, so receivers must cast each element.
     */
    data class SubtitleSettings(val model : ArrayList<*>) : PlayerEffect()
    data class ChooseAudio( val model : ChooseAudioSettingModel) : PlayerEffect()
    /**
     * Data objects are singletons whose toString is their name.
     */
    data object VideoQuality : PlayerEffect()
    data object UserGuide : PlayerEffect()
    data object LiveBrowser : PlayerEffect()
    data object UnknownError : PlayerEffect()
    data object LogoutWarning : PlayerEffect()
    data object ConcurrentIp : PlayerEffect()
    data class BuySubscription( val mediaId : Long) : PlayerEffect()
    data class Login(val mediaId : Long, val type : String) : PlayerEffect()
    data class DisplayMediaInteraction (val model: QuestionDetailModel) : PlayerEffect()
    data object DisplayLoginRequiredForMediaQuestion : PlayerEffect()
    data class DisplayNextEpisode( val id : Long) : PlayerEffect()
    data object ShowLetsSeeAnswer : PlayerEffect()
    data class ProfilePolicy (
        val title: String,
        val message: String
    ) : PlayerEffect()

    /**
     * Equality compares the mutable list's contents at the time of comparison.
     */
    data class RelatedMovies (
        val movies : ArrayList<RelatedMovieUiModel>
    ) : PlayerEffect()
    data class QuareZa (
        val items : ArrayList<QuareZaItemUIModel>
    ) : PlayerEffect()
    data object CloseAllFragments : PlayerEffect()
    data object DeviceCannotSupportDualPlayer : PlayerEffect()
    data object PopBackStack : PlayerEffect()
    data object ShowMediaDetail : PlayerEffect()
}
