/*
 * Runs one of four unrelated callbacks, chosen by the index fixed at construction. Each branch
 * casts target and both arguments to its own expected types, so a target or argument that doesn't
 * match the index fails with ClassCastException. Branch 0 merges an incoming set into lockState.b
 * with a lock-free retry loop. Branches 1 and 2 forward slider and profile results, and the last
 * branch drives an arrow animation. Every branch returns Unit.
 */
package androidx.compose.runtime.snapshots

import android.os.Bundle
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.multiprofile.addprofile.AddProfileFragment
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.ui.double_tab_seek.AnimatableArrow
import functions.ComposeFunction2
import functions.Function1
import app.lambdas.ComputeLambda

class MultiLambda(val target: Any, val index: Int) : ComposeFunction2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when(index) {
            0 -> {
                p1 as Set<Any>
                p2 as h_2

                val lockState = target as y_2
                // The outer loop restarts the merge whenever another thread replaced the pending
                // value after it was read.
                while (true) {
                    val pendingRef = lockState.b
                    val old = pendingRef.get()
                    // Example: a null pending value becomes p1 itself, a Set becomes the
                    // two-element list [old, p1], and a List gets p1 appended.
                    val newList = when (old) {
                        null -> p1
                        is Set<*> -> listOf(old, p1)
                        is List<*> -> old + listOf(p1)
                        else -> androidx.compose.runtime.m_2.d("Unexpected notification")
                    }

                    // Okay, we merged the notification in. Now we need to commit it, but only commit it
                    // if another notification hasn't been committed.
                    // The exchange is retried while the pending value is unchanged; otherwise the merge starts over.
                    do {
                        if (pendingRef.compareAndSet(old, newList)) {
                            // The callback is scheduled only when c() reports true after a
                            // successful swap, not on every merge.
                            if (lockState.c()) {
                                val function1 = lockState.a
                                val func = ComputeLambda(lockState, 2)
                                (function1 as Function1<Any?, Any?>).invoke(func)
                            }

                            return Unit
                        }
                    } while (pendingRef.get() === old)
                }
            }

            1 -> {
                p1 as SliderPageItemUIModel
                p2 as MediaAction
                val kidsMediaListFragment = target as KidsMediaListFragment
                kidsMediaListFragment.sliderActionsDelegate.onPlayClicked(p1.id, p2, p1.playableEpisode)

                return Unit
            }

            2 -> {
                p1 as String
                p2 as Bundle
                val addProfileFragment = target as AddProfileFragment
                val addProfileViewModel = addProfileFragment.viewModel
                val avatarResultPic = p2.getString("avatarResultPic")
                // For keys that are absent, Bundle returns null from getString and 0L from
                // getLong, and both are stored as they are.
                val avatarResultId = p2.getLong("avatarResultId")
                val profileForm = addProfileViewModel.profileForm
                profileForm.avatarId.value = avatarResultId
                profileForm.avatarPic.value = avatarResultPic
                return Unit
            }

            else -> {
                p1 as Float
                p2 as Float

                // The float is truncated before scaling, so 150.7 becomes 150 and the fraction is
                // 0.75.
                val fraction = p1.toInt() / 200f
                val animatableArrow = target as AnimatableArrow
                animatableArrow.animationValue.floatValue = fraction
                animatableArrow.alpha.floatValue = EditProfileUtils.lerpClamped(fraction, 0.1f, 1f)
                return Unit
            }
        }
    }
}
