/*
 * Packs three untyped values and a kind code into one object that both answers a success callback
 * and prints itself. The Intent constructor fills the fields with kind 0, which toString renders
 * as a deep-link request. onSuccess reads the same fields as an a0_2 owner, a key and
 * SharedPreferences, whatever the kind.
 */
package androidx.navigation

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.cast.a0_2
import com.google.android.gms.internal.cast.x0_2
import com.google.android.gms.internal.cast.y0_2
import com.google.android.gms.internal.cast.z0_2
import com.google.android.gms.internal.cast.z_2
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.slider_mo.SliderRoutes
import com.lanlania.garlador.mobile.slider_mo.SliderUpdateAction
import io.sentry.config.b_2
import tasks.SuccessListener

class o_2 : SuccessListener {

    // Selects the behaviour of this instance; 0 is a deep-link request.
    @JvmField
    var a: Int

    /**
     * What d, c and e hold depends on the constructor: uri, action and MIME type for kind 0,
     * fragment, slider action and route result for kind 2.
     */
    @JvmField
    val d: Any?

    @JvmField
    val c: Any?

    @JvmField
    val e: Any?

    constructor(source: Any?, key: String?, extra: Any?, kind: Int) {
        a = kind
        d = source
        c = key
        e = extra
    }

    override fun onSuccess(result: Any?) {
        val bundle = result as Bundle?
        val owner = this.d as a0_2
        val handler = owner.a
        // checkNotNull throws on a null handler before any listener is built, so owner.c.a stays
        // unchanged on that failure.
        Preconditions.checkNotNull(handler)
        val listener = z0_2(e as SharedPreferences?, owner, bundle, c as String?)
        owner.c.a.add(listener.c)
        handler.a(x0_2(listener))
        val registry = owner.b
        // Callback registration is optional and is skipped when the owner has no registry.
        if (registry != null) {
            val callback = y0_2(listener)
            z_2.i.a("register callback = %s", callback)
            // The log line runs first, but the callback is only added when called on the main
            // thread; otherwise this throws.
            Preconditions.checkMainThread("Must be called from the main thread.")
            registry.b.add(callback)
        }
    }

    override fun toString(): String {
        // Only kind 0 gets a custom format; other kinds fall back to the default Object text.
        when (a) {
            0 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = this.d as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val action = this.c as String?
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                val mimeType = this.e as String?
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    constructor(fragment: BaseFragmentAppCompose, sliderAction: SliderUpdateAction) {
        a = 2
        d = fragment
        c = sliderAction
        e = b_2.r(fragment, SliderRoutes.successFullGiftCodeRoute, null, null, 14)
    }

    /**
     * Intent data, action and type map to d, c and e with kind 0.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 0)
}
