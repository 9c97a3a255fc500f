/*
 * Composable lambda object that, unless the composer lets it skip, emits ActionIcon only when the
 * given sort equals the sort held in the content state.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garlador.model.sort.Sort

class SortHeaderContent(
    val sort: Sort,
    val state: SortUiState.Content,
    val modifier: Modifier
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0b11) == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Equality uses Sort's equals; on a mismatch nothing is emitted.
            if (sort == state.sort) {
                ActionIcon(
                    modifier,
                    composer,
                    0
                )
            }
        }
    }
}
