package com.lanlania.garlador.common_tv.core.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lanlania.garlador.core.base.BaseViewModel

/**
 * Base of the TV activities: the layout comes from [bindingInflater], then the activity's set-up
 * steps run in order.
 */
abstract class BaseActivityTv<VB : ViewBinding> : AppCompatActivity() {

    abstract val bindingInflater: (LayoutInflater) -> VB

    var binding: VB? = null
        private set

    open val shareViewModel: BaseViewModel? get() = null
    open val useSmartCast: Boolean get() = false
    open val sessionCount: Int? get() = null

    open fun isFullScreen(): Boolean = false
    open fun config() {}
    open fun initViews() {}
    open fun clickListeners() {}
    open fun subscribeViews() {}
    open fun subscribeToEvent() {}
    open fun observeData() {}
    open fun onInit() {}
    open fun reset() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater(layoutInflater).also { setContentView(it.root) }
        config()
        initViews()
        clickListeners()
        subscribeViews()
        subscribeToEvent()
        observeData()
        // A restored activity keeps the pages it had.
        if (savedInstanceState == null) onInit()
    }

    /** Recreates the activity, so its texts follow the locale stored now. */
    fun updateLocaleToInitial() {
        recreate()
    }
}
