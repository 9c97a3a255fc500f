/*
 * Provides the setContent body for five hosts chosen by type: the subscription list fragment, the
 * mini-player delegation, the my-list fragment, the user-playlist detail fragment and, for any
 * other type, the kid watch-history fragment. Each branch derives a dirty mask from p3 and the
 * view state, then either takes the skip path or passes a lambda made by e_2.b to a ComposeHelper
 * function. For the first four hosts that lambda wraps a ComposeContentLambda of the same type
 * number; the last wraps a StatusBarLambda.
 */
package com.valronor.subscription.presentation.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerUiDelegation
import com.lanlania.garlador.own_list_mo.adult.myList.MyListFragment
import com.lanlania.garlador.own_list_mo.adult.userplaylist.UserPlaylistDetailFragment
import com.lanlania.garlador.own_list_mo.kid.watched.WatchHistoryKidFragment
import app.lambdas.Dismissible
import statusbar.StatusBarLambda
import theme.ComposeHelper

// setContent body per host type; skips when the scope is unchanged and the composer may skip.
class SetContentLambda2(private val from: Any?, private val type: Int) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {

        when (type) {
            0 -> (p1 as Dismissible<*>).let { viewState ->
                (p2 as Composer).let { composer ->
                    val changed = (p3 as Number).toInt()
                    // If the 2 and 4 bits of the incoming mask are both clear, the result of L on
                    // the view state adds 4 when true or 2 when false; otherwise the mask is kept
                    // as is, so 0 becomes 4 or 2, while 6 stays 6.
                    val dirty = if ((changed and 6) == 0) changed or (if (composer.L(viewState)) 4 else 2) else changed
                    // The skip path needs dirty and 0x13 to equal 18, meaning the 2 and 16 bits
                    // set and the 1 bit clear, plus composer.t() true; 18 qualifies, 20 gives 16
                    // and 19 gives 19, so neither of those skips.
                    if ((dirty and 0x13) == 18 && composer.t()) {
                        composer.v()
                    } else {
                        (from as SubscriptionListFragmentCompose).let {
                            // Only this host uses showDialogInFragment, with two false flags, a
                            // null and the int 24624; the other hosts call showInHost or
                            // showInFragment with 384.
                            ComposeHelper.showDialogInFragment(
                                it,
                                false,
                                null,
                                false,
                                e_2.b(60931655, ComposeContentLambda(viewState, it, 0), composer),
                                composer,
                                24624
                            )
                        }
                    }
                }
            }

            1 -> (p1 as Dismissible<*>).let { viewState ->
                (p2 as Composer).let { composer ->
                    val changed = (p3 as Number).toInt()
                    val dirty = if ((changed and 6) == 0) changed or (if (composer.L(viewState)) 4 else 2) else changed
                    if ((dirty and 0x13) == 18 && composer.t()) {
                        composer.v()
                    } else {
                        (from as MiniPlayerUiDelegation).let {
                            // showInHost gets the delegation's fragment, while
                            // ComposeContentLambda still gets the delegation itself, which its
                            // type 1 branch casts to MiniPlayerUiDelegation.
                            ComposeHelper.showInHost(
                                it.fragment,
                                null,
                                e_2.b(2063114037, ComposeContentLambda(viewState, it, 1), composer),
                                composer,
                                384
                            )
                        }
                    }
                }
            }

            2 -> (p1 as Dismissible<*>).let { viewState ->
                (p2 as Composer).let { composer ->
                    val changed = (p3 as Number).toInt()
                    val dirty = if ((changed and 6) == 0) changed or (if (composer.L(viewState)) 4 else 2) else changed
                    if ((dirty and 0x13) == 18 && composer.t()) {
                        composer.v()
                    } else {
                        (from as MyListFragment).let {
                            // The type handed to ComposeContentLambda must equal this branch's
                            // number, since that class casts from to the host its type expects;
                            // my-list pairs with 2.
                            ComposeHelper.showInFragment(
                                it,
                                null,
                                e_2.b(-792059760, ComposeContentLambda(viewState, it, 2), composer),
                                composer,
                                384
                            )
                        }
                    }
                }
            }

            3 -> (p1 as Dismissible<*>).let { viewState ->
                (p2 as Composer).let { composer ->
                    val changed = (p3 as Number).toInt()
                    val dirty = if ((changed and 6) == 0) changed or (if (composer.L(viewState)) 4 else 2) else changed
                    if ((dirty and 0x13) == 18 && composer.t()) {
                        composer.v()
                    } else {
                        (from as UserPlaylistDetailFragment).let {
                            // Type 3 reaches ComposeContentLambda's fallback branch, which casts
                            // from to UserPlaylistDetailFragment.
                            ComposeHelper.showInFragment(
                                it,
                                null,
                                e_2.b(-252036662, ComposeContentLambda(viewState, it, 3), composer),
                                composer,
                                384
                            )
                        }
                    }
                }
            }

            else -> (p1 as Dismissible<*>).let { viewState ->
                (p2 as Composer).let { composer ->
                    val changed = (p3 as Number).toInt()
                    val dirty = if ((changed and 6) == 0) changed or (if (composer.L(viewState)) 4 else 2) else changed
                    if ((dirty and 0x13) == 18 && composer.t()) {
                        composer.v()
                    } else {
                        // This host builds no dialog content: the body comes from StatusBarLambda
                        // with type 1, and from is cast only when passed to showInFragment.
                        val content: ComposableLambdaImpl = e_2.b(-482221254, StatusBarLambda(viewState, 1), composer)
                        ComposeHelper.showInFragment(from as WatchHistoryKidFragment, null, content, composer, 384)
                    }
                }
            }
        }
    }
}
