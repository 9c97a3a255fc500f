package app.store

import android.content.Context
import android.content.pm.PackageManager
import app.navigation.helpers.AppUtils
import com.lanlania.garlador.common.utils.AppBuildConfig

/**
 * Flag 0 requests no extra info; a missing package throws NameNotFoundException.
 */
fun Context.isAppInstalled(packageName: String): Boolean = try {
    packageManager.getApplicationInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun isMyket(): Boolean = matchesStore("myket")

/**
 * Case-insensitive substring match, so marketName "PlayStore" matches "playstore".
 */
fun matchesStore(store: String) = ((AppUtils.container().registry.rootScope
    .get(null, null, AppBuildConfig::class) as AppBuildConfig).marketName.lowercase().contains(store.lowercase()))

/**
 * Any match among these stores makes the market supported.
 */
fun isSupportedMarket() =
    (matchesStore("direct") || matchesStore("directBeta"))
        || (matchesStore("playstore"))
        || AppUtils.isCurrentAppName("huawei")
