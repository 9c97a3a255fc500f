/*
 * Builds the objects for a set of Koin definitions, with one constructor index per object type:
 * view models, preference stores, repositories, a counter, a navigator, a fixed string, and a
 * media source factory as the fallback. Each index selects one branch of invoke, and that branch
 * makes a new object on every call. Most branches take their dependencies from the scope argument
 * and cast each result to the requested class. Case 6 packs a NumberPickerState into a list, and
 * case 7 compares two Ints in reverse order. KoinModuleDefinitions passes instances of this class
 * to BeanDefinition.
 */
package app.di2

import app.media.download.ContentLengthRepository
import models.StateModel
import app.navigation3.WebViewNavigator
import androidx.work.impl.H_2
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SerializableCookie
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.garlador.repository.ad.AdApi
import com.garlador.repository.ad.AdRepositoryImpl
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.subscription2.SubscriptionCoroutineApi
import com.garlador.repository.user.UserLocalDataSource
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.local.sharedPreference.ProfilePreferenceStore
import com.lanlania.garlador.mobile.fragments.choose_audio.ChooseAudioViewModel
import com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles.KidsProfileListViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.resolveAndroidContext
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.SingleLiveViewModel
import com.lanlania.garlador.player_common.MediaSourceFactory
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.search_mo.filter.IntCounter
import okhttp3.i_2
import kotlin.collections.K_2
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.a_2

/**
 * The case index is fixed at construction, so one instance always runs the same branch of invoke,
 * and other indexes reach the MediaSourceFactory fallback after the when.
 */
class KoinFactoryDefinitions(
    private val caseIndex: Int
) : (Any?, Any?) -> Any? {
    /**
     * In the scope-based branches, value must be an a_2 and value2 an Sc.a_2. A wrong type throws
     * ClassCastException before any object is built, even in branches that use neither argument.
     */
    override fun invoke(value: Any?, value2: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val scope = value as a_2
                value2 as Sc.a_2

                return StateModel()
            }
            1 -> {
                val scope = value as a_2
                value2 as Sc.a_2
                // The four dependencies come from the scope and are cast to the class they were
                // requested for. The work manager is taken from the Android context that the same
                // scope resolves.
                return SubscriptionViewModel(
                    subscriptionRepository = scope.a(
                        null,
                        null,
                        Reflection.getOrCreateKotlinClass(
                            SubscriptionCoroutineApi::class.java
                        )
                    ) as SubscriptionCoroutineApi,
                    garladorPreferences = scope.a(null, null, Reflection.getOrCreateKotlinClass(
                        GarladorPreferences::class.java
                    )) as GarladorPreferences,
                    configStore = scope.a(
                        null,
                        null,
                        Reflection.getOrCreateKotlinClass(
                            ConfigStore::class.java
                        )
                    ) as ConfigStore,
                    userLocalDataSource = scope.a(null, null, Reflection.getOrCreateKotlinClass(
                        UserLocalDataSource::class.java
                    )) as UserLocalDataSource,
                    workManager = H_2.e(
                        resolveAndroidContext(
                            koinScope = scope
                        ))
                )
            }
            2 -> {
                val scope = value as a_2
                value2 as Sc.a_2
                // Needs only the user data source, taken from the scope and cast to that type.
                return KidsProfileListViewModel(
                    userLocalDataSource = scope.a(null, null, Reflection.getOrCreateKotlinClass(
                        UserLocalDataSource::class.java
                    )) as UserLocalDataSource
                )
            }
            3 -> {
                val scope = value as a_2
                value2 as Sc.a_2
                // The context and the preferences both come from the same scope, so the store is
                // tied to that scope's context.
                return ProfilePreferenceStore(
                    context = resolveAndroidContext(koinScope = scope),
                    garladorPreferences = scope.a(null, null, Reflection.getOrCreateKotlinClass(
                        GarladorPreferences::class.java
                    )) as GarladorPreferences
                )
            }
            4 -> {
                val scope = value as a_2
                value2 as Sc.a_2
                // The HTTP client is obtained from ApiClient.getBaseOkHttpClient on every call,
                // using the preferences from the scope.
                return ContentLengthRepository(httpClient = ApiClient.getBaseOkHttpClient(
                    headers = K_2.Q(),
                    garladorPreferences = scope.a(null, null, Reflection.getOrCreateKotlinClass(
                        GarladorPreferences::class.java
                    )) as GarladorPreferences
                ))
            }
            
            5 -> {
                val scope = value as a_2
                value2 as Sc.a_2
                // The value holder is taken first because the Retrofit instance built later needs
                // it along with the cookie jar.
                val valueHolder = scope.a(null, null, Reflection.getOrCreateKotlinClass(
                    ValueHolder::class.java
                )) as ValueHolder

                // Cookie jar backed by the advertisement preferences, preloaded with the stored cookies
                val cache = SetCookieCache()
                // Mode 0 is the private mode of Android SharedPreferences, so only this app reads
                // the stored cookies.
                val sharedPreferences = resolveAndroidContext(
                    koinScope = scope
                ).getSharedPreferences("ADVERTISEMENT_COOKIE_PREFERENCE_NAME", 0)
                val persistor = SharedPrefsCookiePersistor(sharedPreferences)
                // The cache and the persistor are assigned to the jar's fields after it is
                // constructed, and both are in place before the jar is passed to the Retrofit
                // instance.
                val myCookieJar = PersistentCookieJar()
                myCookieJar.a = cache
                myCookieJar.c = persistor
                // The list capacity equals the number of stored entries. For example, 4 entries
                // give capacity 4 even if only 3 of them decode.
                val cookies = ArrayList<i_2>(sharedPreferences.all.size)
                for (entry in sharedPreferences.all.entries) {
                    // Every stored value is cast to String, so a value of another type throws
                    // ClassCastException. An entry whose decode returns null is skipped rather
                    // than added.
                    val cookie = SerializableCookie().decode(entry.value as String)
                    if (cookie != null) {
                        cookies.add(cookie)
                    }
                }
                // The list goes to the cache only after the loop, so the cache receives only the
                // cookies that decoded.
                cache.a(cookies)

                // The Retrofit instance carries the cookie jar, so requests made through the ad
                // API use the cookies loaded above.
                val apiClient = ApiClient.getRetrofitInstance(valueHolder = valueHolder, cookieJar = myCookieJar)

                return AdRepositoryImpl(api = apiClient.b(
                    AdApi::class.java))
            }

            6 -> {
                val listSaver = value as F.w_2
                // This branch does not use a scope. value2 must be a NumberPickerState or the cast
                // throws.
                val value1 = value2 as NumberPickerState
                val items = value1.items
                // The list holds five values in this fixed order, and code restoring the state
                // must read them back in the same order. For example, visibleItemCount 3,
                // selectedIndex 2 and circular true give [items.a, items.c, 3, 2, 1].
                return kotlin.collections.w_2.U(
                    *arrayOf(
                        items.a,
                        items.c,
                        value1.visibleItemCount,
                        (value1.selectedIndex.value as Number).toInt(),
                        if (value1.circular) 1 else 0
                    )
                )
            }

            7 -> {
                // The operands are swapped, so the result orders values in descending order. For
                // example, value 3 and value2 5 give 5.compareTo(3), which is positive, so 3 is
                // placed after 5. A null value throws at the !! operator.
                return (value2 as Int).compareTo((value as Int?)!!)
            }

            8 -> {
                val scope = value as a_2
                value2 as Sc.a_2

                // Both dependencies are taken from the scope and cast to their requested types
                // before the view model is constructed.
                return SingleLiveViewModel(mediaRepository = scope.a(null, null, Reflection.getOrCreateKotlinClass(
                    MediaRepository::class.java
                )) as MediaRepository, configStore = scope.a(null, null, Reflection.getOrCreateKotlinClass(
                    ConfigStore::class.java
                )) as ConfigStore
                )
            }

            9 -> {
                val scope = value as a_2
                value2 as Sc.a_2
                // Built with no dependencies. KoinModuleDefinitions registers this case under the
                // Counter class.
                return IntCounter()
            }

            10 -> {
                val scope = value as a_2
                value2 as Sc.a_2
                // Returns the same fixed string literal on every call.
                return "3.6.2(244)"
            }

            11 -> {
                val scope = value as a_2
                value2 as Sc.a_2
                return WebViewNavigator()
            }


            12 -> {
                val scope = value as a_2
                value2 as Sc.a_2
                return ChooseAudioViewModel()
            }



        }
        // Reached for any index outside 0 to 12, including negative ones, because every branch
        // above returns.
        val scope = value as a_2
        value2 as Sc.a_2

        val valueHolder = scope.a(
            null,
            null,
            Reflection.getOrCreateKotlinClass(
                ValueHolder::class.java
            )
        )
        // The value holder from the scope is cast here, so a value of the wrong type fails only at
        // construction.
        return MediaSourceFactory(
            valueHolder as ValueHolder
        )
    }

}
