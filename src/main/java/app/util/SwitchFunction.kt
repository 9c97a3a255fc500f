/*
 * Dispatches one of eleven behaviours by kind, each casting target and the argument to the types
 * that branch needs. Kind 0 returns a Boolean, kind 5 returns the draw result and kind 9 returns
 * the result of a_2.a; every other kind returns Unit. Pairing a kind with the wrong target type
 * throws ClassCastException.
 */
package app.util

import androidx.collection.M_2
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.material3.C4_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.snapshots.y_2
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.D_2

import com.valronor.subscription.presentation.ui.SubscriptionListFragmentCompose
import com.lanlania.garlador.common_app.extension.showMessage
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.ui.double_tab_seek.AnimatableArrow
import com.lanlania.garlador.own_list_mo.adult.myList.MyListFragment

import descriptors.DescriptorBuilder

import helpers.FragmentHelpers

import serializers.TripleElementSerializer

/**
 * Single-argument function whose behaviour is selected by [kind], applied to [target].
 */
class SwitchFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kind 0 is a membership test of arg in the target collection.
            0 -> (target as Collection<*>).contains(arg)
            1 -> {
                val floatValue = ((arg as androidx.compose.animation.core.e_2).e.value as Number).toFloat()
                val state = target as C4_2
                // Clamps between state.a and zero: with a = -40, a value of 12 becomes 0 and -55
                // becomes -40. state.a must not exceed zero, or coerceIn throws.
                state.c.floatValue = floatValue.coerceIn(state.a, 0.0f)
                Unit
            }
            2 -> {
                (arg as D_2).c(((target as n1_2).value as Number).toFloat())
                Unit
            }
            3 -> {
                val observer = target as y_2
                // The lock on observer.g covers creating the read set and recording arg in it as
                // one step.
                synchronized(observer.g) {
                    // The non-null assertions throw if no current map or scope is set.
                    val map: y_2.a_2 = observer.i!!
                    val scope = map.b!!
                    val token = map.d
                    var reads = map.c
                    // The read set is created lazily on first use and registered through f.m
                    // against scope, so later calls reuse it.
                    if (reads == null) {
                        reads = M_2<Any?>(null)
                        map.c = reads
                        map.f.m(scope, reads)
                    }
                    map.c(arg, token, scope, reads)
                }
                Unit
            }
            4 -> {
                val throwable = arg as Throwable
                val activity = (target as SubscriptionListFragmentCompose).activity
                // A detached fragment has no activity, so the error is dropped without a message.
                if (activity != null) {
                    val message = throwable.message
                    if (message != null) {
                        activity.showMessage(message)
                    }
                    // The activity finishes even when the throwable has no message.
                    activity.finish()
                }
                Unit
            }
            5 -> {
                val scope = arg as CacheDrawScope
                (target as AnimatableArrow).buildDrawResult(scope)
            }
            6 -> {
                val message = arg as String?
                val fragment = target as KidsMediaListFragment
                // Loading is cleared before the activity check, so it is reset even while
                // detached.
                fragment.isLoading.value = false
                val activity = fragment.activity
                if (activity != null && message != null) {
                    // When attached, a null message shows nothing. Loading has already been cleared.
                    activity.showMessage(message)
                }
                Unit
            }
            7 -> {
                // A null message does nothing.
                val message = arg as String?
                if (message != null) {
                    FragmentHelpers.displayMessage(target as MyListFragment, message)
                }
                Unit
            }
            8 -> {
                val layerScope = arg as D_2
                layerScope.c(((target as InfiniteTransition.a_2).e.value as Number).toFloat())
                Unit
            }
            9 -> kotlin.collections.a_2.a(target as kotlin.collections.a_2<*>, arg)
            else -> {
                // Any kind outside 0 to 9 lands here and describes a three-element structure with
                // elements named first, second and third, in that order.
                val builder = arg as DescriptorBuilder
                val serializer = target as TripleElementSerializer
                builder.addElement("first", serializer.first.descriptor)
                builder.addElement("second", serializer.second.descriptor)
                builder.addElement("third", serializer.third.descriptor)
                Unit
            }
        }
    }
}
