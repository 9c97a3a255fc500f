/*
 * Acts as many two-argument lambdas in one class, and the index passed at construction fixes which
 * branch every call takes. Most branches treat p1 as an a_2 receiver and build one object from it:
 * a view model, repository, navigator or context holder. Index 10 instead builds a ValueHolder of
 * request headers from build information, and indexes 0, 1 and 5 compute small values from both
 * arguments. Each argument must have the type its branch casts it to, or a ClassCastException is
 * thrown.
 */
package app.di

import android.os.Build
import androidx.compose.ui.layout.l_2
import androidx.work.impl.WorkManagerImpl
import app.di.support.ComposeScope
import app.download.dao.DownloadDao
import app.navigation3.KidsNavigator
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.UserApi
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.search.SearchRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.MultiProfileDelegate
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeViewModel
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.resolveAndroidContext
import com.lanlania.garlador.mobile.picture_in_picture.PipContextHolder
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.search_mo.filter.Counter
import com.lanlania.garlador.search_mo.kid.filter.KidFilterViewModel
import com.lanlania.garlador.splash_mo.SplashViewModel
import java.nio.charset.Charset
import org.koin.core.scope.a_2
import unnamed.MediaLocalRepositoryImpl

class KoinDefinitionLambda(private val index: Int) : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when(index) {
      // Returns the map's entries as a list of pairs, the reverse of ModuleLambda index 0. p1 is
      // only cast, but it must still be a ComposeScope.
      0 -> {
        val context = p1 as ComposeScope
        return (p2 as Map<*, *>).toList()
      }
      // True only when the first value lies in 0.7 to 1.0 inclusive: 0.7 and 1.0 pass, while 0.69
      // and 1.01 do not. p2 must still be a Float for its cast to succeed.
      1 -> {
        val v1 = p1 as Float
        val v2 = p2 as Float
        if (v1 >= 0.7f && v1 <= 1.0f) {
          return true
        }
        return false
      }
      2 -> {
        // In every branch built this way, each constructor argument comes from calling a with two
        // nulls and the argument's class, then casting to that class. ModuleLambda registers index
        // 3 as the factory for WatchHistoryViewModel.
        return with(p1 as a_2) {
          MultiProfileDelegate(a(null, null, GarladorPreferences::class) as GarladorPreferences, a(null, null, ConfigStore::class) as ConfigStore)
        }
      }
      3 -> {
        return with(p1 as a_2) {
          WatchHistoryViewModel(a(null, null, UserLocalDataSource::class) as UserLocalDataSource)
        }
      }
      4 -> {
        return with(p1 as a_2) {
          AuthenticationViewModel(a(null, null, UserLocalDataSource::class) as UserLocalDataSource, a(null, null, AccountRepository::class) as AccountRepository, a(null, null, GarladorPreferences::class) as GarladorPreferences)
        }
      }
      5 -> {
        return (p1 as l_2).q(p2 as Int)
      }
      6 -> {
        return with(p1 as a_2) {
          // The UserApi service comes from a Retrofit instance built from the registered
          // ValueHolder and preferences. GarladorPreferences is requested twice, once for that
          // instance and once for the repository.
          MediaLocalRepositoryImpl(a(null, null, DownloadDao::class) as DownloadDao, ApiClient.getBaseRetrofitInstance(a(null, null, ValueHolder::class) as ValueHolder, a(null, null, GarladorPreferences::class) as GarladorPreferences).create(UserApi::class.java) as UserApi, a(null, null, GarladorPreferences::class) as GarladorPreferences)
        }
      }
      7 -> {
        return with(p1 as a_2) {
          KidFilterViewModel(a(null, null, MenuLocalSource::class) as MenuLocalSource, a(null, null, SearchRepository::class) as SearchRepository, a(null, null, Counter::class) as Counter)
        }
      }
      8 -> {
        return with(p1 as a_2) {
          // Unlike the other arguments, the WorkManager comes from the Android context that
          // resolveAndroidContext derives from the receiver.
          SplashViewModel(a(null, null, MenuLocalSource::class) as MenuLocalSource, a(null, null, UserLocalDataSource::class) as UserLocalDataSource, a(null, null, ConfigStore::class) as ConfigStore, a(null, null, AccountRepository::class) as AccountRepository, WorkManagerImpl.getInstance(resolveAndroidContext(this)), a(null, null, GarladorPreferences::class) as GarladorPreferences)
        }
      }
      9 -> {
        return with((p1 as a_2)) { KidsNavigator(resolveAndroidContext(this)) }
      }
      10 -> {
        return with(p1 as a_2) {
          val applicationType = "X-Application-Type" to "AndroidClient"
          // replaceFirstChar upper-cases only the first letter and leaves the rest of the name
          // unchanged.
          val appName = "vidora".replaceFirstChar { it.uppercase() }
          // substringBefore cuts at the first hyphen, so the version becomes 3.6.2 (8mh1). With
          // release 14 and model M1, the User-Agent ends in /3.6.2 (8mh1) (Android 14; M1;).
          val versionName = "3.6.2 (8mh1)-c".substringBefore("-")
          val androidVersion = Build.VERSION.RELEASE
          val model: String? = Build.MODEL
          // Non-ASCII model names are not allowed in the header
          val deviceModel = if (model != null) {
            if (!Charset.forName("US-ASCII").newEncoder().canEncode(model)) "illegal_char" else model
          } else null
          val holder = ValueHolder(0)
          holder.headers = emptyMap()
          // This assignment replaces the empty map, so the holder carries exactly these two
          // headers.
          holder.headers = mapOf(
              applicationType,
              "User-Agent" to "$appName-mo-android-bridaVio-release/$versionName (Android $androidVersion; $deviceModel;)"
          )
          holder
        }
      }
      11 -> {
        return with(p1 as a_2) {
          NextEpisodeViewModel(a(null, null, UserLocalDataSource::class) as UserLocalDataSource)
        }
      }
    }
    // Any index outside 0 to 11 ends up here and builds a PipContextHolder from the context
    // resolved from the receiver.
    return with(p1 as a_2) { PipContextHolder(resolveAndroidContext(this)) }
  }
}
