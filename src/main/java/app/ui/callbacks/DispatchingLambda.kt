/*
 * Runs one of several single-input callbacks chosen by the integer branch, the one-argument
 * counterpart of DispatchingAction: receiver is fixed at construction and the input arrives per
 * call, each branch casting both to what it needs. Branches update web navigation state, scale a
 * drawing layer from progress values, wire LiveData, refresh a mediator or scroll offset,
 * configure Koin at startup, compute lazy item keys and format type projections. The Koin branch
 * also hashes the app's signing certificate and registers it as a named single.
 */
package app.ui.callbacks

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import android.webkit.WebView

import androidx.compose.material3.C3_2
import androidx.compose.ui.graphics.D_2
import androidx.compose.ui.layout.a0_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations

import coil.disk.DiskLruCache

import app.zenrivel.DefaultZenriVel
import app.config.items.ItemRegistry
import app.di3.SubscriptionModule
import com.garlador.model.media.HighlightDataModel
import com.garlador.model.media.addPayloadKeyToAllItems
import com.garlador.repository.di.modules
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxNestedScrollConnection
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.GarladorApplication
import com.lanlania.garlador.mobile.ui.double_tab_seek.AnimatableArrow

import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import kotlin.math.abs
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.qualifier.named
import org.koin.dsl.module

class DispatchingLambda(
    val receiver: Any,
    val branch: Int
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (branch) {
        0 -> {
            (receiver as WebViewState).canGoBack.value = (input as WebView).canGoBack()
            Unit
        }

        1 -> {
            val scope = input as D_2
            val owner = receiver as C3_2
            val progressValue = owner.e.j.getFloatValue()
            // diff is how far the progress value lags behind its target, and is 0 once it catches
            // up or passes it.
            val targetProgressValue = owner.e.d().e()
            val diff =
                if (progressValue < targetProgressValue) targetProgressValue - progressValue else 0f
            // the layer height is packed into the low 32 bits of the size
            val fraction = if (diff > 0f)
                // Equals height / (height + diff): with height 100 and diff 20 the fraction is
                // about 0.833; with no lag it stays 1.
                1 / ((Float.fromBits((scope.i() and 0xffffffffL).toInt()) + diff) /
                        Float.fromBits((scope.i() and 0xffffffffL).toInt()))
            else 1f
            scope.g(fraction)
            scope.e1(i7.b_2.u(0.5f, 0f))
            Unit
        }

        2 -> Transformations.c(receiver as MediatorLiveData<*>, input)
        3 -> {
            a0_2.a_2.h(input as a0_2.a_2, receiver as a0_2, 0, 0)
            Unit
        }

        4 -> {
            (receiver as DiskLruCache).l = true
            Unit
        }

        // Returns null without changes unless the list really is an ArrayList; the element type is
        // not checked by this cast.
        5 -> ((input as List<*>) as? ArrayList<HighlightDataModel>)?.addPayloadKeyToAllItems(receiver as String)
        6 -> {
            val scope = input as androidx.compose.animation.core.e_2<*, *>
            val state = (receiver as ParallaxNestedScrollConnection)
            // The value from ic.k_2.R, computed from the animated value and the offset bounds,
            // becomes currentOffset.
            val nextCollapsed =
                ic.k_2.R((scope.e.getValue() as Number).toFloat(), state.minOffset, state.maxOffset)
            state.currentOffset.setFloatValue(nextCollapsed)

            val delta = abs(nextCollapsed - (scope.e.getValue() as Number).toFloat())
            // scope.a() is called only when the stored offset differs from the animated value by
            // more than 0.1, e.g. 100 against 120.
            if (delta > 0.1f)
                scope.a()
            Unit
        }

        7 -> {
            (receiver as AnimatableArrow).drawContent(input as D_2)
            Unit
        }

        8 -> {
            // A null route leaves lastRoute as it was.
            val route = input as String?
            if (route != null) {
                (receiver as KidsMediaListFragment).lastRoute = route
            }
            Unit
        }

        9 -> {
            // Logger and Android context are set on the Koin application before any modules are
            // loaded.
            val koinApplication = input as KoinApplication
            val application = receiver as GarladorApplication
            koinApplication.androidLogger(Level.INFO)
            koinApplication.androidContext(application)
            val baseModules =
                (modules + module { })
                    .plus(ItemRegistry.items)
                    .plus(DefaultZenriVel.rules)
                    .plus(SubscriptionModule.modules)

            // SHA-256 of the first signing certificate, Base64 without line wraps
            val signatureHash =
                try {
                    // API 28 and later read signing certificates; older releases fall back to the
                    // deprecated signatures field.
                    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        application.packageManager.getPackageInfo(
                            application.packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        application.packageManager.getPackageInfo(
                            application.packageName,
                            PackageManager.GET_SIGNATURES
                        )
                    }

                    val certs: Array<out Signature>? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // With several signers the current APK signers are used, otherwise the
                            // signing certificate history.
                            if (packageInfo.signingInfo?.hasMultipleSigners() == true) {
                                packageInfo.signingInfo?.apkContentsSigners
                            } else {
                                packageInfo.signingInfo?.signingCertificateHistory
                            }
                        } else {
                            @Suppress("DEPRECATION")
                            packageInfo.signatures
                        }

                    val cf = CertificateFactory.getInstance("X509")
                    // Only the first certificate is hashed; a non-X509 result yields "unknown".
                    val firstCert = certs?.firstOrNull()?.toByteArray()
                    val x509Cert =
                        cf.generateCertificate(
                            if (firstCert != null) ByteArrayInputStream(firstCert) else null
                        )
                    if (x509Cert is X509Certificate) {
                        val md = MessageDigest.getInstance("SHA-256")
                        val digest = x509Cert.encoded?.let { md.digest(it) }
                        Base64.encodeToString(digest, Base64.NO_WRAP)
                    } else "unknown"
                } catch (e: Exception) {
                    // Any failure while reading or hashing is logged and turns into "unknown", so
                    // Koin startup still completes.
                    e.printStackTrace()
                    "unknown"
                }

            // The hash is registered under the "ctx" qualifier after all base modules.
            koinApplication.modules(baseModules + module {
                single(named("ctx")) { signatureHash }
            })
            Unit
        }

        10 -> {
            (receiver as androidx.compose.ui.focus.m_2).u(false)
            // Calls u(false) and always reports false.
            false
        }

        11 -> {
            // Uses the receiver's key for the index when it is non-null, otherwise h_2.a(index).
            val index = input as Int
            val key =
                (receiver as Function1<Int, Any?>).invoke(index) as String?
                    ?: androidx.compose.foundation.lazy.layout.h_2.a(index)
            key
        }

        else -> {
            // A null variance (star projection) gives "*"; otherwise OUT over kotlin.String gives
            // "out kotlin.String" and INVARIANT gives the bare type.
            val arg = input as KTypeProjection
            arg.variance?.let { variance ->
                val argType = arg.type.toString()
                when (variance) {
                    KVariance.INVARIANT -> argType
                    KVariance.IN -> "in $argType"
                    KVariance.OUT -> "out $argType"
                }
            } ?: "*"
        }
    }
}
