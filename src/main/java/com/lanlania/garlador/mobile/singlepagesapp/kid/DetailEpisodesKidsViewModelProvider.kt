/*
 * Defers resolving DetailEpisodesKidsViewModel through Koin until invoked, binding the lifecycle
 * owner, the optional qualifier and the optional parameter supplier at construction.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.lifecycle.LifecycleOwner
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class DetailEpisodesKidsViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> DetailEpisodesKidsViewModel {
    /**
     * Every call performs a fresh getViewModel lookup; this object caches nothing itself.
     */
    override fun invoke(): DetailEpisodesKidsViewModel =
        owner.getViewModel(
            DetailEpisodesKidsViewModel::class,
            qualifier,
            parameters
        )
}
