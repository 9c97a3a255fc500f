/*
 * Acts as a factory for VideoPlayerViewModel: each invoke resolves it through Koin's getViewModel
 * on the stored lifecycle owner, passing the optional qualifier and parameters.
 */
package com.lanlania.garlador.mobile.mediaPlayer.videoPlayer

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLazyInit(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) :
    () -> VideoPlayerViewModel {
    override fun invoke(): VideoPlayerViewModel {
        return owner.getViewModel(VideoPlayerViewModel::class, qualifier, parameters)
    }
}
