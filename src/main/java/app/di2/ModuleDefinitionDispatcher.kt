/*
 * Builds objects and values for callers that hold only an integer kind, through one class that
 * implements the two-argument ComposeFunction2. The kind, fixed at construction, picks a branch of
 * invoke. Each branch casts both untyped arguments to the types it expects and returns what it
 * builds. Most branches treat the first argument as a Koin Scope and the second as an ArrayHolder,
 * and create a view model, repository, store or helper whose constructor inputs come from scope.a
 * with the class each needs. Kinds 8 to 10 turn an index and an item into a value, kind 11 gives a
 * grid span, and the instance holds no state besides the kind.
 */
package app.di2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.C3_2
import androidx.work.impl.WorkManagerImpl
import app.caption.store.MemoryCaptionStore
import app.counter.spanCount
import app.di.support.ComposeScope
import app.download.DownloadDataSource
import app.ui.model.StarOrCollectionDataModel
import args.ArrayHolder
import preference.PreferenceDataStore
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.area.AreaRepository
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaApi
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.media.MediaRepositoryImpl
import com.garlador.repository.media.UserApi
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.menu.model.MenuDataModel
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.search.SearchRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridViewModel
import com.lanlania.garlador.mobile.NavigationHandler
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.resolveAndroidContext
import com.lanlania.garlador.mobile.picture_in_picture.PipActions
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidViewModel
import com.lanlania.garlador.own_list_mo.adult.lists.ListsViewModel
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.search_mo.filter.Counter
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel
import com.lanlania.garlador.utils.network.NetworkMonitor
import com.brivelia.garlador.update_application.UpdateViewModel
import functions.ComposeFunction2
import download.DownloadExpiry
import item.ItemModel
import state.EmptyStateModel
import topmenu.TopMenuItem
import org.koin.core.scope.Scope

/**
 * kind never changes, so one instance always yields the same kind of result; 0 to 19 have their
 * own branches and any other value, negative ones included, reaches the final branch.
 */
class ModuleDefinitionDispatcher(private val kind: Int) : ComposeFunction2 {
    /**
     * The casts use a plain as and run at the start of each branch, so wrong argument types throw
     * ClassCastException before anything is built, even in branches such as kind 0 that build
     * without inputs.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            // Kinds 0, 3 and 17 create a new instance on each call with no constructor inputs.
            EmptyStateModel()
        }
        1 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            // Kinds 1, 2 and 19 each build a view model from a single UserLocalDataSource; the as
            // after scope.a narrows its result to the parameter type.
            ListsViewModel(scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource)
        }
        2 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            PlaybackSettingsViewModel(scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource)
        }
        3 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            MemoryCaptionStore()
        }
        4 -> {
            // Kind 4 alone takes a ComposeScope and a C3_2 instead of a Koin Scope and an
            // ArrayHolder, and returns whatever c gives on that argument.
            val scope = p0 as ComposeScope
            val args = p1 as C3_2
            (args).c()
        }
        5 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            // The four inputs are passed positionally in the order this constructor declares them,
            // so they must be reordered if that constructor changes.
            KidsMediaGridViewModel(
                scope.a(null, null, MediaRepository::class) as MediaRepository,
                scope.a(null, null, PostGroupRepository::class) as PostGroupRepository,
                scope.a(null, null, CategoryGroupRepository::class) as CategoryGroupRepository,
                scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource,
            )
        }
        6 -> {
            val scope = p0 as Scope
            // The two results are cast to MediaApi and UserApi and passed to MediaRepositoryImpl
            // in that order, media first.
            val args = p1 as ArrayHolder
            // The Retrofit builder is called once for each API interface, and each call does its
            // own ValueHolder and GarladorPreferences lookups.
            MediaRepositoryImpl(
                ApiClient.getBaseRetrofitInstance(
                    scope.a(null, null, ValueHolder::class) as ValueHolder,
                    scope.a(null, null, GarladorPreferences::class) as GarladorPreferences
                ).b(MediaApi::class.java) as MediaApi,
                ApiClient.getBaseRetrofitInstance(
                    scope.a(null, null, ValueHolder::class) as ValueHolder,
                    scope.a(null, null, GarladorPreferences::class) as GarladorPreferences
                ).b(UserApi::class.java) as UserApi,
            )
        }
        7 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            PreferenceDataStore(scope.a(null, null, GarladorPreferences::class) as GarladorPreferences)
        }
        8 -> {
            val index = p0 as Int
            // The key joins menuID and caption with an underscore and appends the index after a
            // plus, so menuID 5, caption Home and index 2 give 5_Home+2.
            val item = p1 as MenuDataModel
            "${item.menuID}_${item.caption}+$index"
        }
        9 -> {
            val index = p0 as Int
            val item = p1 as ItemModel
            // Only the label is returned, so two items with the same label give the same value
            // whatever their index.
            item.label
        }
        10 -> {
            val index = p0 as Int
            // Label and key are joined with no separator, so label News and key n1 give Newsn1,
            // and the index is not part of the result.
            val item = p1 as TopMenuItem
            "${item.label}${item.key}"
        }
        11 -> {
            val scope = p0 as LazyGridItemSpanScope
            val item = p1 as StarOrCollectionDataModel
            // GridItemSpan(n) makes the item take n cells of its line; n is spanCount() of what
            // scope.a() returns, so it does not depend on the item.
            GridItemSpan(scope.a().spanCount())
        }
        12 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            CountriesViewModel(scope.a(null, null, AreaRepository::class) as AreaRepository)
        }
        13 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            // Dependencies are resolved in this order before the view model is built
            val mediaRepository = scope.a(null, null, MediaRepository::class) as MediaRepository
            val userLocalDataSource = scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource
            val downloadDataSource = scope.a(null, null, DownloadDataSource::class) as DownloadDataSource
            val preferences = scope.a(null, null, GarladorPreferences::class) as GarladorPreferences
            val configStore = scope.a(null, null, ConfigStore::class) as ConfigStore
            // The constructor takes downloadDataSource first and mediaRepository fourth, so
            // argument order differs from the order of resolution above.
            MediaDetailKidViewModel(
                downloadDataSource,
                preferences,
                configStore,
                mediaRepository,
                userLocalDataSource,
            )
        }
        14 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            FilterViewModel(
                scope.a(null, null, MenuLocalSource::class) as MenuLocalSource,
                scope.a(null, null, SearchRepository::class) as SearchRepository,
                scope.a(null, null, Counter::class) as Counter,
            )
        }
        15 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            // Dependencies are resolved in this order before the view model is built
            val downloadDataSource = scope.a(null, null, DownloadDataSource::class) as DownloadDataSource
            val userLocalDataSource = scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource
            // Only kind 15 and the final branch take the Android context from the scope.
            val context = scope.resolveAndroidContext()
            val workManager = WorkManagerImpl.getInstance(context)
            val preferences = scope.a(null, null, GarladorPreferences::class) as GarladorPreferences
            val configStore = scope.a(null, null, ConfigStore::class) as ConfigStore
            val downloadExpiry = scope.a(null, null, DownloadExpiry::class) as DownloadExpiry
            val networkMonitor = scope.a(null, null, NetworkMonitor::class) as NetworkMonitor
            // workManager goes second and userLocalDataSource fourth, which is not the order in
            // which they were obtained above.
            DownloadListKidsViewModel(
                downloadDataSource,
                workManager,
                preferences,
                userLocalDataSource,
                configStore,
                downloadExpiry,
                networkMonitor,
            )
        }
        16 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            UserMenuViewModel(
                scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource,
                scope.a(null, null, AccountRepository::class) as AccountRepository,
                scope.a(null, null, GarladorPreferences::class) as GarladorPreferences,
                scope.a(null, null, ConfigStore::class) as ConfigStore,
            )
        }
        17 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            UpdateViewModel()
        }
        18 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            // NavigationHandler gets null as its only argument, so nothing from the scope reaches
            // it.
            NavigationHandler(null)
        }
        19 -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            RelatedMovieViewModel(scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource)
        }
        else -> {
            val scope = p0 as Scope
            val args = p1 as ArrayHolder
            // Every kind outside 0 to 19 builds PipActions from the Android context of the scope.
            PipActions(scope.resolveAndroidContext())
        }
    }
}
