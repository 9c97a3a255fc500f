/*
 * Declares navigation operations that start screens from an Activity or Fragment: home, an
 * activity by id, detail, search and episode, plus building a detail Intent without starting it.
 */
package app.di.contracts

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose

interface ActivityNavigator2 {
    fun openHome(context: Context)

    fun openActivity(activity: BaseActivityAppCompose, id: Long)

    fun createDetailIntent(fragment: FragmentActivity?, id: Long, seasonId: Long): Intent

    fun openDetail(fragment: FragmentActivity?, id: Long)

    fun openSearch(fragment: FragmentActivity?, query: String)

    /**
     * Callers that omit seriesId pass -1.
     */
    fun openEpisode(
        fragment: FragmentActivity?,
        id: Long,
        seriesId: Long = -1L,
    )
}
