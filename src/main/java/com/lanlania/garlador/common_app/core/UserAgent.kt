/*
 * Assembles a user-agent string once, on first use of the object, from a capitalized name prefix,
 * a store key, a fixed release label, the Android release and an ASCII-checked device model.
 */
package com.lanlania.garlador.common_app.core

import android.os.Build
import com.lanlania.garlador.common.utils.AppBuildConfig
import java.nio.charset.Charset
import org.koin.core.context.GlobalContext

object UserAgent

{

    val USER_AGENT: String = run{

        // Yields "Garlador".
        val garladorString: String = "garlador"[0].titlecase() + "amava"
        // First access fails unless Koin is started with an AppBuildConfig binding.
        val webVersion: String = GlobalContext.get().get<AppBuildConfig>().storeKey()
        // The literal has no " - ", so substringBefore returns all of "3.6.2 (8mh1)".
        val rel: String = "3.6.2 (8mh1)".substringBefore(" - ")
        val androidReleaseVersion: String = Build.VERSION.RELEASE

        val model: String? = Build.MODEL
        // Non-ASCII model names are replaced with a fixed marker.
        val deviceName: String? = if (model != null) {
            if (Charset.forName("US-ASCII").newEncoder().canEncode(model)) model else "illegal_char"
        } else {
            null
        }
        val sb = StringBuilder()
        sb.append(garladorString)
        sb.append("Webview-mo-android-")
        sb.append(webVersion)
        sb.append("-release/")

        sb.append(rel)
        sb.append(" (Android ")
        sb.append(androidReleaseVersion)
        sb.append("; ")
        sb.append(deviceName)
        sb.append(";)")

        sb.toString()
    }


}
