/*
 * Cold flow whose collect either rewrites press interactions or combines an array of flows,
 * depending on kind. In kind 0 each Press from upstream is replaced by a Press at a shifted
 * position, and the replacement is stored in the owning MappedInteractionSource so the matching
 * Release or Cancel can be re-emitted against that same replacement. All collections of that
 * source read and write one map. The file-wide suppression allows the call to the
 * kotlinx.coroutines internal combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.material3.internal

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.`AdvancedSettingsViewModel$getAgeRangesUiStateFlow$$inlined$combine$1$2`
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.`AdvancedSettingsViewModel$getAgeRangesUiStateFlow$$inlined$combine$1$3`
import geometry.OffsetMath
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Kind 0 maps the presses of a [MappedInteractionSource]; any other kind combines the age range
 * flows of an [AdvancedSettingsViewModel].
 */
internal class TransformingFlow(
    val upstream: Any,
    val kind: Int,
    val context: Any
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val mapped = context as MappedInteractionSource
                (upstream as Flow<Any?>).collect { value ->
                    val transformed = when (val interaction = value as Interaction) {
                        is PressInteraction.Press -> {
                            val newPress = PressInteraction.Press(
                                OffsetMath.shift(interaction.pressPosition, mapped.holdDuration)
                            )
                            // The entry is keyed by the original press because upstream Release
                            // and Cancel refer to that instance. Without it, downstream would see
                            // a Press that no Release ever ends.
                            mapped.mappedInteractions[interaction] = newPress
                            newPress
                        }
                        is PressInteraction.Release -> {
                            // Removing the entry closes the pair and keeps the map from growing. A
                            // release whose press was never mapped, for example one collected
                            // after its press, passes through unchanged.
                            val press = mapped.mappedInteractions.remove(interaction.press)
                            if (press != null) PressInteraction.Release(press) else interaction
                        }
                        is PressInteraction.Cancel -> {
                            val press = mapped.mappedInteractions.remove(interaction.press)
                            if (press != null) PressInteraction.Cancel(press) else interaction
                        }
                        else -> interaction
                    }
                    collector.emit(transformed)
                }
            }
            else -> {
                val flows = upstream as Array<Flow<Any?>>
                val viewModel = context as AdvancedSettingsViewModel
                // Other kinds hand the flows and two generated helpers, the second bound to
                // viewModel, to combineInternal, which emits combined values straight into this
                // collector.
                combineInternal(
                    flows,
                    `AdvancedSettingsViewModel$getAgeRangesUiStateFlow$$inlined$combine$1$2`(flows),
                    `AdvancedSettingsViewModel$getAgeRangesUiStateFlow$$inlined$combine$1$3`(null, viewModel),
                    collector
                )
            }
        }
    }
}
