/*
 * Holds the immutable display state of a media detail screen. Every field has a default, so the
 * mapper can set only the fields it knows and leave the rest.
 */
package app.download.state

import com.lanlania.garlador.R
import com.lanlania.garlador.common_app.model.PlayButtonModel
import zb.ErrorMessage
import zb.StringResources

data class MediaDetailUiModel(
    val title: String = "",
    val publishTime: ErrorMessage? = null,
    val playButtonModel: PlayButtonModel = PlayButtonModel(false),
    val trailerUrl: String? = null,
    val logoUrl: String? = null,
    val ageRangeValue: Int = -1,
    val seasonCount: Int? = null,
    val releaseYear: String? = null,
    val mediaDuration: String? = null,
    val imdbScore: String? = null,
    val likePercent: String? = null,
    val dubbedTextRes: ErrorMessage? = null,
    val hasPersianSubtitle: Boolean = false,
    val story: String? = null,
    val isMediaRestricted: Boolean = false,
    val profilePolicyMessage: ErrorMessage =
        StringResources.Resource(R.string.profile_policy_related_message),
    val isFreeBadgeVisible: Boolean = false,
    val pardisTimeInfo: ErrorMessage? = null,
    val actorsName: String? = null,
    val categories: String? = null,
    val teaserText: ErrorMessage? = null,
    val infoText: ErrorMessage? = null,
    val hasAccess: Boolean = false,

)
