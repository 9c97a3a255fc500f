/*
 * Lets one lazy grid item render either an action menu or a PlaylistHeaderSection, chosen when the
 * value is built. Each public constructor stores a different ConstructorParam variant holding a
 * provider, a modifier and a callback. The invoke operator, called with a LazyGridItemScope
 * receiver, branches on the stored variant and passes those three values to the matching
 * composable.
 */
package app.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.own_list_mo.common.userplaylist.PlaylistHeaderSection

@JvmInline
value class ActionItemContent private constructor(
    private val value: ConstructorParam
) {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        // This when needs no else because ConstructorParam is sealed, so a new variant must get
        // its own branch here.
        when(value) {
            is ConstructorParam.MenuProviderParams -> ActionMenus.ActionMenuContent(value.menuProvider, value.modifier, value.onApplyAction)
            is ConstructorParam.SectionHeaderParams -> PlaylistHeaderSection(modifier = value.modifier.fillMaxWidth(1f), sectionHeaderViewModelProvider = value.headerProvider, onApplyAction = value.onApplyAction)
        }
    }

    constructor(
        menuProvider: () -> ActionsUiModel,
        modifier: Modifier,
        onApplyAction: (MenuItem2) -> Unit
    ) : this(ConstructorParam.MenuProviderParams(menuProvider, modifier, onApplyAction))

    /**
     * This has the same parameter types as the constructor above in a different order, so passing
     * modifier first or naming headerProvider selects the section header variant.
     */
    constructor(
        modifier: Modifier,
        headerProvider: () -> ActionsUiModel,
        onApplyAction: (MenuItem2) -> Unit
    ) : this(ConstructorParam.SectionHeaderParams(headerProvider, modifier, onApplyAction))


    /**
     * It is private, so the two constructors above are the only way to create an instance.
     */
    private sealed interface ConstructorParam {

        class SectionHeaderParams(
            val headerProvider: () -> ActionsUiModel,
            val modifier: Modifier,
            val onApplyAction: (MenuItem2) -> Unit
        ): ConstructorParam

        class MenuProviderParams(
            val menuProvider: () -> ActionsUiModel,
            val modifier: Modifier,
            val onApplyAction: (MenuItem2) -> Unit
        ): ConstructorParam
    }
}
