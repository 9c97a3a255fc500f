/*
 * A two-argument factory whose kind, fixed at construction, picks what invoke builds: view models,
 * a repository, a use case, the AppDatabase, a helper, a serializer, a list or a span value. Most
 * kinds cast p1 and pass the class of each needed dependency to its a, then construct the object
 * from the results. Kinds 2, 6 and 7 also read p2, and any kind outside 0 to 11 just compares the
 * two arguments.
 */
package app.di4

import android.content.Context
import androidx.compose.foundation.lazy.grid.m_2
import androidx.compose.material3.C4_2
import androidx.room.n_2
import auth.pin.PinCodeValidator
import com.garlador.repository.ad.AdRepository
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.log.LogRepository
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.push_notification.PushNotificationRepository
import com.garlador.repository.subscription2.SubscriptionCoroutineApi
import com.garlador.repository.usecase.SubscriptionUseCase
import com.garlador.repository.user.UserApi
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.UserRepositoryImpl
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.local.database.AppDatabase
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.category_mo.CategoryViewModel
import com.lanlania.garlador.mobile.mainActivity.MainViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockViewModel
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel
import com.lanlania.garlador.player_common.MediaSourceFactory
import com.lanlania.garlador.player_common.ad_helper.AdHelper
import com.lanlania.garlador.remote.ApiClient
import app.database.DatabaseMigrations
import app.dialog.actions.DialogActionInvoker
import functions.ComposeFunction2
import app.navigation3.SubscriptionNavigator
import org.koin.core.scope.a_2
import app.di.results.ProfileListItem
import serialization.ClassResolver
import span.SpanPacking
import unnamed.SharedPreferenceHolder

class KoinDefinitionFactory(val kind: Int) : ComposeFunction2<Any?, Any?, Any?> {

    /**
     * The branch results share no type, so callers must cast the Any? result to what their kind
     * produces. A p1 or p2 of the wrong type fails the cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> UserPlaylistDetailViewModel((p1 as a_2).a(null, null, UserLocalDataSource::class))
        1 -> {
            // Passes the Context taken from p1, the AppDatabase class and the file name
            // ApplicationDB.db to n_2.a, then hands MIGRATION_1_2 to the builder before returning
            // the result of b().
            val builder = n_2.a((p1 as a_2).a(null, null, Context::class), AppDatabase::class.java, "ApplicationDB.db")
            builder.a(DatabaseMigrations.MIGRATION_1_2)
            builder.b()
        }
        // Ignores p1. The list holds a first, then c and b as floats, so anything reading it by
        // index must expect that order.
        2 -> (p2 as C4_2).let { listOf(it.a, it.c.floatValue, it.b.floatValue) }
        // The use case gets the local user source and then the coroutine subscription API, in that
        // order.
        3 -> SubscriptionUseCase(
            (p1 as a_2).a(null, null, UserLocalDataSource::class),
            p1.a(null, null, SubscriptionCoroutineApi::class)
        )
        // GarladorPreferences is resolved twice: once to build the Retrofit instance, and once for
        // the repository itself.
        4 -> UserRepositoryImpl(
            ApiClient.getBaseRetrofitInstance(
                (p1 as a_2).a(null, null, ValueHolder::class),
                p1.a(null, null, GarladorPreferences::class)
            ).create(UserApi::class.java),
            p1.a(null, null, GarladorPreferences::class)
        )
        5 -> CategoryViewModel(
            (p1 as a_2).a(null, null, MenuLocalSource::class),
            p1.a(null, null, UserLocalDataSource::class),
            p1.a(null, null, GarladorPreferences::class)
        )
        6 -> {
            (p2 as ProfileListItem).select((p1 as m_2).a())
            androidx.compose.foundation.lazy.grid.c_2(SpanPacking.pack(1))
        }
        7 -> {
            val types = p2 as List<*>
            // p2 must be a list of types. The !! makes a null resolution throw
            // NullPointerException instead of continuing with no serializers.
            val serializers = ClassResolver.resolveSerializers(kotlinx.serialization.modules.c_2.a, types, true)!!
            // p1 must be the class to serialize, and the same type list also goes into the
            // DialogActionInvoker.
            ClassResolver.parameterizedSerializer(p1 as kotlin.reflect.d_2<*>, serializers, DialogActionInvoker(types, 26))
        }
        // combineServerMenuWithFixedMenuItems runs on each new instance before it is returned, so
        // no caller gets an instance without that call.
        8 -> MainViewModel(
            (p1 as a_2).a(null, null, UserLocalDataSource::class),
            p1.a(null, null, GarladorPreferences::class),
            p1.a(null, null, ConfigStore::class),
            p1.a(null, null, MenuLocalSource::class),
            p1.a(null, null, PushNotificationRepository::class)
        ).apply { combineServerMenuWithFixedMenuItems() }
        9 -> SubscriptionNavigator()
        10 -> ActivateProfileLockViewModel((p1 as a_2).a(null, null, UserLocalDataSource::class),
            p1.a(null, null, PinCodeValidator::class),
            p1.a(null, null, SharedPreferenceHolder::class))
        11 -> {
            // Dependencies are resolved in one order but passed in another: the media source
            // factory is AdHelper's second argument and the log repository is its third.
            val adRepository: AdRepository = (p1 as a_2).a(null, null, AdRepository::class)
            val logRepository: LogRepository = p1.a(null, null, LogRepository::class)
            val mediaSourceFactory: MediaSourceFactory = p1.a(null, null, MediaSourceFactory::class)
            val userLocalDataSource: UserLocalDataSource = p1.a(null, null, UserLocalDataSource::class)
            AdHelper(adRepository, mediaSourceFactory, logRepository, userLocalDataSource)
        }
        else -> p1 == p2
    }
}
