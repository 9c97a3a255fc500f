/*
 * Helpers that check for installed packages and match the build's store key, which is read from
 * the Koin global container.
 */
package app.store

import android.content.Context
import android.content.pm.PackageManager
import com.lanlania.garlador.common.utils.AppBuildConfig
import org.koin.core.context.GlobalContext
import store.CurrentApp

/**
 * getApplicationInfo throws NameNotFoundException for an absent package, which is mapped to false.
 */
fun Context.isAppInstalled(packageName: String): Boolean = try {
    packageManager.getApplicationInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun isMyket(): Boolean = matchesStore("myket")

/**
 * This is a case-insensitive substring match: a key "PlayStore" lowercases to "playstore", which
 * contains "playstore".
 */
fun matchesStore(store: String) = GlobalContext.get().get<AppBuildConfig>().storeKey().lowercase().contains(store.lowercase())

fun isSupportedMarket() =
    (matchesStore("direct") || matchesStore("directBeta"))
        || (matchesStore("playstore"))
        || CurrentApp.isCurrentApp("huawei")
