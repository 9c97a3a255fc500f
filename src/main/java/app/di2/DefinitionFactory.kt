/*
 * Acts as one two-argument function whose behaviour is fixed by the integer selector given at
 * construction: invoke switches on it and returns whatever the chosen branch builds or reads. Most
 * branches cast the first argument to a Koin Scope and the second to an ArrayHolder, obtain each
 * collaborator by calling a on the scope with two nulls and a KClass, and construct a view model,
 * repository or helper from the results. Branches 4, 5 and 7 instead take compose-side arguments
 * and read values off them. The selector is the only state and is never reassigned, so one
 * instance always runs the same branch.
 */
package app.di2

import androidx.compose.material3.l0_2
import androidx.compose.ui.layout.l_2
import androidx.work.impl.WorkManagerImpl
import app.di.support.ComposeScope
import app.download.DownloadDataSource
import app.media.download.ContentLengthSource
import args.ArrayHolder
import com.garlador.repository.categorygroup.CategoryGroupApi
import com.garlador.repository.categorygroup.CategoryGroupRepositoryImpl
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.search.SearchRepository
import com.garlador.repository.subscription2.SubscriptionCoroutineApi
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.fragments.quareZa.QuareZaViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.resolveAndroidContext
import com.lanlania.garlador.mobile.singlepagesapp.common.DownloadOptionsViewModel
import com.lanlania.garlador.own_list_mo.kid.lists.ListsKidViewModel
import com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel.PardisDiscountOrGiftCodeViewModel
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.search_mo.adult.filter.AdultFilterViewModel
import com.lanlania.garlador.search_mo.filter.Counter
import com.lanlania.garlador.usermenu_mo.notification.NotificationViewModel
import com.lanlania.garlador.utils.network.NetworkMonitor
import com.lanlania.garlador.vpn_bottom_sheet_mo.BackgroundVpnDialogHandlerImpl
import functions.ComposeFunction2
import download.DownloadExpiry
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope
import unnamed.SharedPreferenceHolder
import vibration.VibratorHelper
import app.subscription2.SubscriptionDialogPolicy

/**
 * Two-argument function whose body is chosen by [selector]: Koin definitions, saver functions
 * and an intrinsic measurement lambda.
 */
class DefinitionFactory(
    @JvmField val selector: Int,
) : ComposeFunction2<Any?, Any?, Any?> {
    /**
     * Returns the value of the one branch matching selector. Nothing is cached, so every call
     * repeats the casts and lookups, and the constructing branches return a new object each time.
     * Selectors 0 to 14 have their own branch, and every other value, negative ones included, goes
     * to else.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? =
        when (selector) {
            // Selector 0 needs no collaborators: the scope is only put in receiver position, and a
            // new MenuDrawerViewModel is returned on each call.
            0 -> {
                // The casts run before anything else, so a first argument that is not a Scope
                // fails here with a ClassCastException and nothing is constructed; every
                // Scope-taking branch opens this way.
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    MenuDrawerViewModel()
                }
            }

            1 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // a is called with two nulls and the KClass of UserLocalDataSource. Its
                    // untyped result is cast, so a returned object of any other type throws before
                    // the view model is built. Every lookup in this class has this shape.
                    val userRepository =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(UserLocalDataSource::class.java),
                        ) as UserLocalDataSource
                    ListsKidViewModel(
                        userRepository = userRepository,
                    )
                }
            }

            // Selector 2 follows the same single-lookup pattern as selector 1, with
            // SubscriptionCoroutineApi as the requested type.
            2 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    val subscriptionRepository =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(SubscriptionCoroutineApi::class.java),
                        ) as SubscriptionCoroutineApi
                    PardisDiscountOrGiftCodeViewModel(
                        subscriptionRepository = subscriptionRepository,
                    )
                }
            }

            3 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // Selector 3 wraps the looked-up GarladorPreferences in a new
                    // SharedPreferenceHolder on each call, around whatever object the scope
                    // returns.
                    val sharedPref =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(GarladorPreferences::class.java),
                        ) as GarladorPreferences
                    SharedPreferenceHolder(
                        sharedPref = sharedPref,
                    )
                }
            }

            // Selector 4 expects a ComposeScope first. The second argument stays untyped until the
            // inner with casts it to l0_2, so a wrong state type fails only after the scope cast
            // has passed.
            4 -> {
                val scope =
                    first as ComposeScope
                val state =
                    second
                with(scope) {
                    with(state as l0_2) {
                        // The branch returns the value read through c.h of the state; nothing is
                        // constructed or stored.
                        c.h.value
                    }
                }
            }

            // Selector 5 is the measurement shape named in the class doc: it takes a l_2 and an
            // Int rather than a scope, calls S on the measurable and returns that result
            // unchanged.
            5 -> {
                val measurable =
                    first as l_2
                // A null or non-Int second argument makes this cast throw, since Int here is a
                // non-null type.
                val size =
                    second as Int
                with(measurable) {
                    S(size)
                }
            }

            6 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // Both lookups run before the API call, and their results go to
                    // getBaseRetrofitInstance by position in this order: the ValueHolder first,
                    // the GarladorPreferences second.
                    val productSpecs =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(ValueHolder::class.java),
                        ) as ValueHolder
                    val sharedPreferenceHolder =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(GarladorPreferences::class.java),
                        ) as GarladorPreferences
                    // The repository's api is built inline. getBaseRetrofitInstance is called on
                    // every run of this branch, b is called on its result with the
                    // CategoryGroupApi Java class, and the return is cast to CategoryGroupApi,
                    // throwing if it is anything else.
                    CategoryGroupRepositoryImpl(
                        api =
                            ApiClient.getBaseRetrofitInstance(
                                productSpecs,
                                sharedPreferenceHolder,
                            ).b(
                                CategoryGroupApi::class.java,
                            ) as CategoryGroupApi,
                    )
                }
            }

            // Selector 7 reads three values off an UpdatablePagerState and packs them into a list.
            7 -> {
                val scope =
                    first as ComposeScope
                val pagerState =
                    second as UpdatablePagerState
                with(scope) {
                    with(pagerState) {
                        // The list keeps the call order j, k, m. Because it is typed listOf<Any>,
                        // each of the three must have a non-null return type for this to compile.
                        listOf<Any>(
                            j(), k(), m(),
                        )
                    }
                }
            }

            8 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // Selector 8 makes four lookups in the written order, then gets a WorkManager
                    // that is not requested from the scope.
                    val mediaRepository =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(MediaRepository::class.java),
                        ) as MediaRepository
                    val downloadDataSource =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(DownloadDataSource::class.java),
                        ) as DownloadDataSource
                    val contentLengthSource =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(ContentLengthSource::class.java),
                        ) as ContentLengthSource
                    val configStore =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(ConfigStore::class.java),
                        ) as ConfigStore
                    // WorkManagerImpl.getInstance receives the context from resolveAndroidContext,
                    // so this collaborator comes from WorkManager's own instance handling rather
                    // than from the scope.
                    val workManager =
                        WorkManagerImpl.getInstance(resolveAndroidContext())
                    DownloadOptionsViewModel(
                        mediaRepository = mediaRepository,
                        downloadDataSource = downloadDataSource,
                        contentLengthSource = contentLengthSource,
                        configStore = configStore,
                        workManager = workManager,
                    )
                }
            }

            9 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // Selector 9 resolves three collaborators; the Counter instance is passed on
                    // under the name interactionMeter.
                    val menuLocalSource =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(MenuLocalSource::class.java),
                        ) as MenuLocalSource
                    val searchRepository =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(SearchRepository::class.java),
                        ) as SearchRepository
                    val interactionMeter =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(Counter::class.java),
                        ) as Counter
                    AdultFilterViewModel(
                        menuLocalSource = menuLocalSource,
                        searchRepository = searchRepository,
                        interactionMeter = interactionMeter,
                    )
                }
            }

            10 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // Selector 10 makes five lookups and one context-based WorkManager call. They
                    // run top to bottom, so the WorkManager is obtained after the
                    // UserLocalDataSource lookup and before the DownloadExpiry lookup.
                    val downloadDataSource =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(DownloadDataSource::class.java),
                        ) as DownloadDataSource
                    val configStore =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(ConfigStore::class.java),
                        ) as ConfigStore
                    val userRepository =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(UserLocalDataSource::class.java),
                        ) as UserLocalDataSource
                    val workManager =
                        WorkManagerImpl.getInstance(resolveAndroidContext())
                    val downloadExpiry =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(DownloadExpiry::class.java),
                        ) as DownloadExpiry
                    val networkMonitor =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(NetworkMonitor::class.java),
                        ) as NetworkMonitor
                    // The named arguments list downloadExpiry before workManager, the reverse of
                    // the order in which the two values were obtained. Naming keeps each value
                    // matched to its own parameter.
                    DownloadListViewModel(
                        downloadDataSource = downloadDataSource,
                        configStore = configStore,
                        userRepository = userRepository,
                        downloadExpiry = downloadExpiry,
                        workManager = workManager,
                        networkMonitor = networkMonitor,
                    )
                }
            }

            11 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // Selector 11 resolves UserLocalDataSource before ConfigStore and passes both
                    // by name.
                    val userRepository =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(UserLocalDataSource::class.java),
                        ) as UserLocalDataSource
                    val configStore =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(ConfigStore::class.java),
                        ) as ConfigStore
                    NotificationViewModel(
                        userRepository = userRepository,
                        configStore = configStore,
                    )
                }
            }

            12 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // Selector 12, like selector 0, builds its object without any lookups, so only
                    // the argument casts can fail.
                    BackgroundVpnDialogHandlerImpl()
                }
            }

            13 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // Here the six lookups sit inline in the argument list. Kotlin evaluates named
                    // arguments in source order, so they run from mediaRepository down to
                    // subscriptionDialogPolicy, and a failing cast stops the lookups after it.
                    MediaViewModel(
                        mediaRepository =
                            a(
                                null,
                                null,
                                Reflection.getOrCreateKotlinClass(
                                    MediaRepository::class.java,
                                ),
                            ) as MediaRepository,
                        postRepository =
                            a(
                                null,
                                null,
                                Reflection.getOrCreateKotlinClass(
                                    PostGroupRepository::class.java,
                                ),
                            ) as PostGroupRepository,
                        userRepository =
                            a(
                                null,
                                null,
                                Reflection.getOrCreateKotlinClass(
                                    UserLocalDataSource::class.java,
                                ),
                            ) as UserLocalDataSource,
                        sharedPref =
                            a(
                                null,
                                null,
                                Reflection.getOrCreateKotlinClass(
                                    GarladorPreferences::class.java,
                                ),
                            ) as GarladorPreferences,
                        configStore =
                            a(
                                null,
                                null,
                                Reflection.getOrCreateKotlinClass(ConfigStore::class.java),
                            ) as ConfigStore,
                        subscriptionDialogPolicy =
                            a(
                                null,
                                null,
                                Reflection.getOrCreateKotlinClass(
                                    SubscriptionDialogPolicy::class.java,
                                ),
                            ) as SubscriptionDialogPolicy,
                    )
                }
            }

            14 -> {
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    // Selector 14 mixes both styles. The UserLocalDataSource lookup is held in a
                    // local and runs first, and the MediaRepository lookup runs inline while the
                    // arguments are evaluated.
                    val userRepository =
                        a(
                            null,
                            null,
                            Reflection.getOrCreateKotlinClass(UserLocalDataSource::class.java),
                        ) as UserLocalDataSource
                    QuareZaViewModel(
                        userRepository = userRepository,
                        mediaRepository =
                            a(
                                null,
                                null,
                                Reflection.getOrCreateKotlinClass(
                                    MediaRepository::class.java,
                                ),
                            ) as MediaRepository,
                    )
                }
            }

            else -> {
                // Reached for any selector other than 0 through 14. It still requires a Scope and
                // an ArrayHolder, and it builds a VibratorHelper from the context returned by
                // resolveAndroidContext, not from a scope lookup.
                val scope =
                    first as Scope
                val params =
                    second as ArrayHolder
                with(scope) {
                    VibratorHelper(resolveAndroidContext())
                }
            }
        }
}
