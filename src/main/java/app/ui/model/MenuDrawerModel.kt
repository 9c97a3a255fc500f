package app.ui.model

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel

/**
 * A plain class rather than a data class, so equality compares instances only.
 */
class MenuDrawerModel(
    val menuDrawerViewModel: MenuDrawerViewModel
)
