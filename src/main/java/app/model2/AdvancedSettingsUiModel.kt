/*
 * Bundles advanced settings for display: flags, limits held as strings, an optional age range and
 * a media blacklist.
 */
package app.model2

data class AdvancedSettingsUiModel(
    val id: Long,
    val caption: String,
    val avatarId: Long?,
    val isDefault: Boolean,
    val isKid: Boolean,
    val dailyLimit: String,
    val durationLimitStart: String,
    val durationLimitEnd: String,
    val selectedAge: AgeRangeUiModel?,
    val mediaBlackList: List<MediaBlackListUiModel>
)
