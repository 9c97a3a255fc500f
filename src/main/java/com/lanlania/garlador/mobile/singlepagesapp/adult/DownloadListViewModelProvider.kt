/*
 * Gives a DownloadListViewModel for a fragment when invoked, by forwarding the fragment, the
 * class, the optional qualifier, the from function and the parameters to one helper.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import kotlin.jvm.internal.Lambda

class DownloadListViewModelProvider(
    val fragment: Fragment,
    val qualifier: Tc.a_2?,
    val from: (() -> Any?)?,
    val parameters: (() -> Any?)?
) :
    Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * Each invoke calls the helper again, so any reuse of an existing instance depends on that
     * helper.
     */
    override fun invoke(): ViewModel {
        return kotlinx.coroutines.flow.internal.e_2.b(
            fragment,
            DownloadListViewModel::class,
            qualifier,
            from,
            parameters
        )
    }
}
