package mapper

import app.model2.AgeRangeUiModel
import com.garlador.repository.user.model.AgeRangeDataModel

/**
 * Maps the server's age ranges to UI models. Entries without a mediaAgeRangeId are dropped; a
 * missing value becomes -1, a missing caption or description "", a missing isKid false.
 */
fun List<AgeRangeDataModel>.toAgeRanges(): List<AgeRangeUiModel> = mapNotNull { model ->
    model.mediaAgeRangeId?.let {
        AgeRangeUiModel(
            id = it,
            value = model.value ?: -1,
            caption = model.caption.orEmpty(),
            description = model.description.orEmpty(),
            isKid = model.isKid ?: false
        )
    }
}

object AgeRangeMapper {
    /** One age range of a profile, as [toAgeRanges] maps it; null when there is none. */
    fun toUiModel(model: AgeRangeDataModel?): AgeRangeUiModel? = model?.let { listOf(it).toAgeRanges().firstOrNull() }
}
