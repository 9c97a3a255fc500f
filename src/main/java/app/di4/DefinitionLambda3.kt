/*
 * Builds Koin-resolved objects and one list key behind a single function type, choosing the branch
 * by the classId fixed at construction. Each branch that builds a dependency casts its first
 * argument to a Koin Scope and its second to an ArrayHolder, then pulls constructor parameters
 * from that scope with get. Every requested type must therefore already be defined in Koin, or
 * resolution throws. One branch instead takes an Int and a KidTopMenu and returns a key built from
 * the menu item. Any classId outside 0 to 7, including a negative one, falls through to the
 * LocalVideoHelper branch.
 */
package app.di4

import app.download.DownloadDataSource
import app.mediarow.KidTopMenu
import app.navigation3.MainNavigator
import app.ownlist.OwnListViewModel
import unnamed.SharedPreferenceHolder
import app.subscription2.SubscriptionDialogPolicy
import args.ArrayHolder
import auth.pin.PinCodeValidator
import com.garlador.repository.account.AccountApi
import com.garlador.repository.account.AccountRepositoryImpl
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.subscription2.SubscriptionApi
import com.garlador.repository.subscription2.SubscriptionRepositoryImpl
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.kids.series.KidsSeriesViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.PinCodeViewModel
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.LocalVideoHelper
import com.lanlania.garlador.player_common.MediaSourceFactory
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.common.core.ValueHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/** Koin definitions and a list key, chosen by [classId]. */
class DefinitionLambda3(
    val classId: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Both arguments are untyped, so passing the wrong type shows up as a ClassCastException from
     * the casts below rather than as a compile error.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (classId) {
            0 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    return OwnListViewModel(
                        configStore = viewModelHolder_.get<ConfigStore>(),
                    )
                }

            1 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    // The PIN view model needs three scope entries: the user store, the PIN
                    // validator and the SharedPreferenceHolder. If any one of them is missing, get
                    // throws when this branch runs.
                    return PinCodeViewModel(
                        userRepository = viewModelHolder_.get<UserLocalDataSource>(),
                        pinCodeService = viewModelHolder_.get<PinCodeValidator>(),
                        userSharePreference = viewModelHolder_.get<SharedPreferenceHolder>(),
                    )
                }

            2 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    // The subscription API comes from the same base Retrofit instance as other
                    // services, built from the scope's ValueHolder and GarladorPreferences.
                    return SubscriptionRepositoryImpl(
                        api = ApiClient.getBaseRetrofitInstance(viewModelHolder_.get<ValueHolder>(), viewModelHolder_.get<GarladorPreferences>()).create(SubscriptionApi::class.java),
                    )
                }

            // This branch builds its own Retrofit proxy for AccountApi from the base instance
            // instead of asking the scope for an AccountApi.
            3 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    return AccountRepositoryImpl(
                        api = ApiClient.getBaseRetrofitInstance(viewModelHolder_.get<ValueHolder>(), viewModelHolder_.get<GarladorPreferences>()).create(AccountApi::class.java),
                    )
                }

            // In the key branch, p1 must be an Int or the cast throws. The result is the
            // KidTopMenu's entityType combined with its title through plus, so two items with the
            // same type and title yield the same key.
            4 ->
                {
                    p1 as Int
                    return (p2 as KidTopMenu).entityType.plus((p2 as KidTopMenu).title)
                }
            5 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    // The policy reads remote config, the user store and GarladorPreferences, so all
                    // three must already be defined in the scope.
                    return SubscriptionDialogPolicy(
                        configStore = viewModelHolder_.get<ConfigStore>(),
                        userRepository = viewModelHolder_.get<UserLocalDataSource>(),
                        preferenceStore = viewModelHolder_.get<GarladorPreferences>(),
                    )
                }

            // MainNavigator gets the Android context registered with Koin; androidContext throws
            // if the Koin application was started without one.
            6 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    return MainNavigator(
                        context = viewModelHolder_.androidContext(),
                    )
                }

            7 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    return KidsSeriesViewModel(
                        mediaRepository = viewModelHolder_.get<MediaRepository>(),
                    )
                }

            else ->
                {
                    // This is the fallback for every other classId. It builds a LocalVideoHelper
                    // from the Android context, the download data source and the media source
                    // factory, all resolved from the scope.
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    return LocalVideoHelper(
                        context = viewModelHolder_.androidContext(),
                        downloadRepository = viewModelHolder_.get<DownloadDataSource>(),
                        mediaSourceFactory = viewModelHolder_.get<MediaSourceFactory>(),
                    )
                }
        }
    }
}
