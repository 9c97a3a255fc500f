package app.ui.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType

/**
 * A plain class rather than a data class, so equality compares instances only.
 */
class MenuDrawerModel(
    val menuDrawerViewModel: MenuDrawerViewModel
) : LifecycleEventObserver {
    /**
     * While the large search layout is resumed its filter panel stands where the menu drawer
     * stood: the menu turns modal (the panel's menu button opens it) and takes back the shell's
     * type (currentDrawerType) when the page pauses.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) menuDrawerViewModel.setDrawerType(NavigationDrawerType.Modal)
        if (event == Lifecycle.Event.ON_PAUSE) menuDrawerViewModel.setDrawerType(menuDrawerViewModel.currentDrawerType)
    }
}
