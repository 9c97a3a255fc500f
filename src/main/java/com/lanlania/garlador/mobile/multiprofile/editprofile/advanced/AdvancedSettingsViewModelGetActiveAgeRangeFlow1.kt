/*
 * Works out which age-range list indices are active for a profile from its settings and the list
 * of age ranges. Loading on either input wins over Failure. Once both inputs are Success,
 * non-default settings enable every index. Default settings take the kid or adult minimum and
 * maximum ages from the profile config and turn them into list indices.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import app.model2.AdvancedSettingsUiModel
import app.model2.AgeRangeUiModel
import app.model2.UiResult

class AdvancedSettingsViewModelGetActiveAgeRangeFlow1(
    private val viewModel: AdvancedSettingsViewModel,
) : suspend (UiResult<AdvancedSettingsUiModel>, UiResult<List<AgeRangeUiModel>>) -> UiResult<IntRange> {
    override suspend fun invoke(
        lastAdvancedSettings: UiResult<AdvancedSettingsUiModel>,
        items: UiResult<List<AgeRangeUiModel>>,
    ): UiResult<IntRange> {
        return when {
            // Loading is checked first, so Loading settings paired with a failed list still give
            // Loading.
            lastAdvancedSettings == UiResult.Loading || items == UiResult.Loading -> UiResult.Loading

            lastAdvancedSettings is UiResult.Failure || items is UiResult.Failure -> UiResult.Failure()

            else -> {
                // UiResult has only Loading, Failure and Success, so after the two checks above
                // both values are Success.
                val settings = (lastAdvancedSettings as UiResult.Success<AdvancedSettingsUiModel>).data
                val ranges = (items as UiResult.Success<List<AgeRangeUiModel>>).data
                if (settings.isDefault.not()) {
                    // For example, five age ranges give 0..4.
                    UiResult.Success(ranges.indices)
                } else {
                    val profileConfig = viewModel.configRepository.getProfileConfig()
                    // A missing profile config yields Failure rather than a fallback range.
                    if (profileConfig == null) {
                        UiResult.Failure()
                    } else {
                        val minConfigRange = if (settings.isKid) {
                            profileConfig.minKidAgeRange
                        } else {
                            profileConfig.minAdultAgeRange
                        }
                        val maxConfigRange = if (settings.isKid) {
                            profileConfig.maxKidAgeRange
                        } else {
                            profileConfig.maxAdultAgeRange
                        }
                        val indexMin = AdvancedSettingsViewModel.indexOfAgeRange(minConfigRange, ranges)
                        // With indices 0..4, an index of 7 becomes 4; coerceIn throws on an empty
                        // range, so this path expects at least one age range.
                        val indexMax = AdvancedSettingsViewModel.indexOfAgeRange(maxConfigRange, ranges)
                        // Keep both bounds inside the valid indices of the age range list
                        UiResult.Success(IntRange(indexMin.coerceIn(ranges.indices), indexMax.coerceIn(ranges.indices)))
                    }
                }
            }
        }
    }
}
