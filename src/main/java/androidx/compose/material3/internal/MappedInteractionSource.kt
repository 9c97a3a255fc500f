package androidx.compose.material3.internal

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.Flow

/**
 * [InteractionSource] that applies modifications to certain type of interactions (e.g.
 * [PressInteraction.Press]) before delivery to consumers.
 *
 * @param interactionSource [MutableInteractionSource] to use as the source of interactions.
 * @param holdDuration shift applied to the position of every [PressInteraction.Press].
 */
internal class MappedInteractionSource(
    interactionSource: MutableInteractionSource,
    internal val holdDuration: Offset
) : InteractionSource {

    /** Presses from the source, keyed to the presses emitted in their place. */
    internal val mappedInteractions = LinkedHashMap<Interaction, PressInteraction.Press>()

    /**
     * Kind 0 selects the press-mapping branch. Passing this gives that branch holdDuration and
     * mappedInteractions. That branch only emits Interaction values, which this cast relies on.
     */
    @Suppress("UNCHECKED_CAST")
    override val interactions: Flow<Interaction> =
        TransformingFlow(interactionSource.interactions, 0, this) as Flow<Interaction>
}
