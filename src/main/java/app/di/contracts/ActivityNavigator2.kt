package app.di.contracts

import android.content.Context
import android.content.Intent
import androidx.fragment.app.r_2
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose

interface ActivityNavigator2 {
    fun openHome(context: Context)

    fun openActivity(activity: BaseActivityAppCompose, id: Long)

    fun createDetailIntent(fragment: r_2, id: Long, seasonId: Long): Intent

    fun openDetail(fragment: r_2, id: Long)

    fun openSearch(fragment: r_2, query: String)

    /**
     * When the caller passes no seriesId, it defaults to -1L.
     */
    fun openEpisode(
        fragment: r_2,
        id: Long,
        seriesId: Long = -1L,
    )
}
