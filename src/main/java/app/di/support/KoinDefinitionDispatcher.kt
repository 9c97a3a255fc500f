/*
 * Dispatches a two-argument function to one of many bodies picked by the integer kind. Most
 * branches are Koin definitions that take a Scope as the first argument and resolve constructor
 * dependencies with get(). Other branches act as savers, returning the second argument as is or
 * packing a scroll connection into a list, and two call methods on the first argument with an Int.
 * A wrong argument type for a kind throws ClassCastException, and any unlisted kind builds the
 * picture-in-picture handler.
 */
package app.di.support

import androidx.compose.ui.layout.l_2
import app.factory.FactoryItem
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.mediatracker.MediaTrackerRepositoryImpl
import com.garlador.repository.mediatracker.MediaTrackerService
import com.garlador.repository.postgroup.PostGroupApi
import com.garlador.repository.postgroup.PostGroupRepositoryImpl
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxNestedScrollConnection
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.lanlania.garlador.local.sharedPreference.AnalyticsPreferenceManagerImpl
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridViewModel
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.fragments.episodesList.EpisodesPreviewViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.resolveAndroidContext
import com.lanlania.garlador.mobile.picture_in_picture.PictureInPictureHandlerImpl
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel
import com.lanlania.garlador.utils.network.ConnectivityManagerNetworkMonitor
import com.lanlania.garlador.utils.pagination.PagingConfig
import download.DownloadExpiryChecker
import kotlin.collections.A_2
import kotlin.collections.C_2
import org.koin.core.scope.Scope

class KoinDefinitionDispatcher(
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Saver: the value is saved as it is
        0 -> p2
        // Ignores both arguments and returns a new instance on each call.
        1 -> FactoryItem()
        2 -> with(p1 as Scope) {
            // Each get() resolves a dependency by the parameter's inferred type; Koin throws if no
            // definition matches.
            AdvancedSettingsViewModel(get(), get(), get())
        }
        3 -> with(p1 as Scope) {
            AnalyticsPreferenceManagerImpl(resolveAndroidContext(this))
        }
        // Kinds 4 and 5 pass the second argument as an Int and return whatever the call returns.
        4 -> (p1 as l_2).z(p2 as Int)
        5 -> (p1 as l_2).C(p2 as Int)
        6 -> with(p1 as Scope) {
            AdultMediaGridViewModel(get(), get(), get(), get(), get())
        }
        7 -> with(p1 as Scope) {
            // The API interface is created from a base Retrofit instance built from the resolved
            // holder and preferences; kind 8 follows the same steps for the media tracker service.
            val api = ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>()).create(PostGroupApi::class.java)

            PostGroupRepositoryImpl(api)
        }
        8 -> with(p1 as Scope) {
            MediaTrackerRepositoryImpl(ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>()).create(MediaTrackerService::class.java))
        }
        // listSaver: stores the connection's state as a list
        9 -> with(p2 as ParallaxNestedScrollConnection) {
            // The saved list holds the minimum, maximum and current offset in that order, so
            // anything reading it back depends on those positions.
            listOf(minOffset, maxOffset, currentOffset.floatValue)
        }
        10 -> with(p1 as Scope) {
            CommentViewModel(get(), get(), get())
        }
        11 -> with(p1 as Scope) {
            DetailEpisodesKidsViewModel(get(), get(), get())
        }
        12 -> with(p1 as Scope) {
            // The view model is started before Koin hands it out: observers are attached, paging
            // is configured, and only then is the first page requested.
            AdultSearchViewModel(get(), get()).apply { observeState(); observeFilters(); loadRequests.configure(PagingConfig(1, 20, 3, 3), true); loadInitialPage() }
        }
        13 -> with(p1 as Scope) {
            DownloadExpiryChecker(get<ConfigStore>())
        }
        // Both arguments are ignored; no dependencies are resolved.
        14 -> DialogManagerViewModel().apply {
            val dialogKeys = listOf("UpdateApplication", "ReleaseNote", "VpnWarning", "EndSubscription")
            // Clearing first ensures earlier keys do not remain before the listed ones are added.
            highestPriorityDialogKeys.clear()
            A_2.e0(highestPriorityDialogKeys, C_2.r0(dialogKeys))
        }
        15 -> with(p1 as Scope) {
            ConnectivityManagerNetworkMonitor(resolveAndroidContext(this))
        }
        16 -> with(p1 as Scope) {
            EpisodesPreviewViewModel(get())
        }
        else -> with(p1 as Scope) {
            // Fallback for any kind not matched above, including negative values.
            PictureInPictureHandlerImpl(resolveAndroidContext(this), get(), get())
        }
    }
}
