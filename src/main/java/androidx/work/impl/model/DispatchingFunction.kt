/*
 * Packs many unrelated callbacks into one Function1 object: the constructor fixes a receiver and a
 * caseIndex, and each call to invoke casts the receiver and the argument to the types that case
 * expects. The cases forward UI events, draw onto Compose scopes, start navigation, or build a
 * serialization descriptor. All cases but the last return Unit. The last returns a formatted
 * String.
 */
package androidx.work.impl.model

import androidx.compose.material3.B4_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.os.bundleOf
import app.billing.model.PurchaseInfo
import builtins.StringSerializer
import com.garlador.repository.user.model.NotificationDataModel
import com.valronor.subscription.presentation.ui.SubscriptionListFragmentCompose
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxToolbarState
import com.lanlania.garlador.common_app.extension.openDeepLink
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ProfilePinCodeFragment
import com.lanlania.garlador.mobile.ui.double_tab_seek.ArrowDrawable
import com.lanlania.garlador.splash_mo.SplashActivity
import com.lanlania.garlador.story.logic.HighlightViewModel
import com.lanlania.garlador.story.logic.StoryPlaybackHelper
import com.lanlania.garlador.story.model.StoryDialogAction
import com.lanlania.garlador.usermenu_mo.notification.NotificationFragment
import descriptors.ClassDescriptorBuilder
import descriptors.DescriptorKind
import descriptors.EnumSerializerHolder
import descriptors.SerialDescriptorFactory
import fragment.FragmentResultHelper
import geometry.ColorInterpolator
import kotlin.jvm.internal.PropertyReference0Impl
import polymorphic.ClassTypeReference
import app.ui.compose.ColorPalette
import app.compose.util.ComposeHelper

/**
 * Runs one of several callbacks on [receiver], chosen by [caseIndex].
 */
class DispatchingFunction(
    @JvmField val receiver: Any?,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * The type of p1 depends on caseIndex. If the receiver or p1 does not match the cast for the
     * chosen case, a ClassCastException is thrown before that case does any work.
     */
    override fun invoke(p1: Any?): Any {
        // Cases 0 to 13 are matched explicitly, and every other value, negatives included, falls
        // through to the else branch.
        return when (caseIndex) {
            0 -> {
                (receiver as WorkDataSink).accept(p1 as HashMap<String, Object>)
                Unit
            }
            1 -> {
                val receiver = receiver as SubscriptionListFragmentCompose
                // The selection is forwarded to the view model first, and the loading state is
                // cleared only after that call returns.
                receiver.getViewModel().onPurchaseSelected(p1 as PurchaseInfo)
                receiver.setLoading(false)
                Unit
            }
            2 -> {
                (p1 as GraphicsLayerScope).translationY =
                    (receiver as ParallaxToolbarState).getMinOffset()
                Unit
            }
            3 -> {
                (receiver as BaseViewModel).showMessage(p1 as Int)
                Unit
            }
            4 -> {
                // Only a null argument skips the work; any non-null Boolean takes this branch,
                // false included.
                if (p1 as Boolean? != null) {
                    val receiver = receiver as CheckPasswordFragment

                    if (receiver.getNavArgs().requestReason == AuthenticationRequestReason.ForgetProfileLock) {
                        // When the password check was requested to forget the profile lock, the
                        // shared view model's sign-in state is reset and no fragment result is
                        // sent.
                        MultiProfileSharedViewModel.resetSignInState(receiver.profileViewModelLazy.value as MultiProfileSharedViewModel)
                    } else {
                        val isDeactiveProfileLockRequested = true
                        // Otherwise, the caller is told through a fragment result that
                        // deactivation was requested, and then the back stack is unwound.
                        FragmentResultHelper.setFragmentResult(
                            receiver,
                            "argDeactiveProfileLockRequest",
                            bundleOf(
                                Pair(
                                    "argIsDeactiveProfileLockRequested",
                                    isDeactiveProfileLockRequested
                                )
                            )
                        )

                        // Passing true makes the pop inclusive, so the pin-code destination itself
                        // is removed along with everything above it.
                        ComposeHelper.findNavController(receiver).popBackStack(
                            R.id.pinCodeFragment,
                            true,
                        )
                    }
                }
                Unit
            }
            5 -> {
                // A null message returns early, and no snackbar is shown.
                val msg = p1 as String? ?: return Unit
                ComposeHelper.showErrorSnackbar(receiver as ProfilePinCodeFragment, msg)
                Unit
            }
            6 -> {
                val drawScope = p1 as ContentDrawScope
                // The content is drawn first so that the gradient rectangle is painted over it.
                drawScope.drawContent()
                val voffset = drawScope.size.width * 0.5f
                val v2offset = 0f
                val brush = Brush.linearGradient(
                    colors = receiver as List<Color>,
                    start = Offset(voffset, v2offset),
                    end = Offset(drawScope.size.width, v2offset),
                )
                // The default rectangle size is the scope size minus topLeft. For example, on a
                // 200×50 scope the gradient runs from x=100 to x=200 and the rectangle covers
                // (100,0) to (200,50), which is the right half.
                drawScope.drawRect(
                    brush = brush,
                    topLeft = Offset(voffset, v2offset),
                )
                Unit
            }
            7 -> {
                val canvas = (p1 as DrawScope).drawContext.canvas
                val bitmap =
                    (receiver as ArrowDrawable).bitmap ?: return Unit
                // The bitmap is drawn at the canvas origin with no paint.
                canvas.nativeCanvas.drawBitmap(
                    bitmap.asAndroidBitmap() ?: return Unit,
                    0f,
                    0f,
                    null,
                )
                Unit
            }
            8 -> {
                val drawScope = p1 as DrawScope
                val fraction =
                    ((receiver as PropertyReference0Impl).invoke() as Number).toFloat()
                // The start point sits at x=0 and is raised as the fraction grows. For example,
                // with height 100 and fraction 0.25 it sits at y=75, and the value given to
                // ColorInterpolator is 25.
                drawScope.drawLine(
                    color = ColorPalette.white,
                    start = Offset(
                        0f,
                        (1 - fraction) * drawScope.size.height
                    ),
                    end = ColorInterpolator.interpolate(
                        drawScope.size,
                        drawScope.size.height * fraction
                    ),
                )
                Unit
            }
            9 -> {
                val receiver = receiver as SplashActivity

                // The intent is built by the lazily held navigation helper for the login page URL,
                // and its action is set before the activity starts.
                receiver.startActivity(
                    receiver.navigationHelper.value.createIntent(
                        receiver,
                        AuthNavigator.Page.Login.getUrl(),
                        "",
                        WebViewStartingPage.Auth,
                    ).apply {
                        action = "Entrance"
                    }
                )
                Unit
            }
            10 -> {
                (receiver as HighlightViewModel).seekEvents.post(StoryDialogAction.KeyAction((p1 as DialogKeyConstants)))
                Unit
            }
            11 -> {
                (receiver as StoryPlaybackHelper).progress.floatValue = p1 as Float
                Unit
            }
            12 -> {
                val receiver = receiver as NotificationFragment
                val item = p1 as NotificationDataModel
                // Returns without navigating if the fragment has no context or the item has no
                // link URL. A missing caption becomes an empty string.
                val context = receiver.context ?: return Unit
                val deeplink =
                    item.body?.linkUrl ?: return Unit
                openDeepLink(
                    deeplink,
                    context,
                    item.body?.caption ?: "",
                    receiver.navigator.value,
                )
                Unit
            }
            13 -> {
                // Builds a two-element class descriptor: "type" as a string, then "value" as a
                // polymorphic descriptor named after the base class. For example, a base class
                // named Foo gives "kotlinx.serialization.Polymorphic<Foo>". The receiver's
                // annotations are copied onto the builder afterwards.
                val receiver = receiver as ClassTypeReference
                p1 as ClassDescriptorBuilder

                p1.element(
                    "type",
                    StringSerializer.descriptor,
                )

                p1.element(
                    "value",
                    SerialDescriptorFactory.build(
                        "kotlinx.serialization.Polymorphic<${receiver.baseClass.simpleName}>",
                        DescriptorKind.PolymorphicKind,
                        emptyArray(),
                        B4_2(9)
                    ),
                )

                p1.annotations = receiver.annotations
                Unit
            }
            else -> {
                // Returns a label that pairs the serial name at the given index with the serial
                // name of the element descriptor at the same index, such as "A: B". An index
                // outside either array throws.
                val holder = receiver as EnumSerializerHolder
                val index = p1 as Int
                "${holder.serialNames[index]}: ${holder.elementDescriptors[index].serialName}"
            }
        }
    }
}
