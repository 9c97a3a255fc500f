package app.compose

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose

class LifecycleStateObserver(
    private val viewModel: ActionViewModel,
    private val fragment: BaseFragmentAppCompose
) : DefaultLifecycleObserver {

    init {
        // Registers itself on construction, so creating an instance is enough to start receiving
        // callbacks; onDestroy removes it again.
        fragment.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Remove this observer when the screen is completely destroyed
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Every resume sets the flag back to true, so a real stop that cleared it still counts as
        // a first load on return.
        viewModel.isFirstLoad=true
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // A stop caused by a configuration change does not count as leaving the screen
        viewModel.isFirstLoad = fragment.activity?.isChangingConfigurations != true
    }
}
