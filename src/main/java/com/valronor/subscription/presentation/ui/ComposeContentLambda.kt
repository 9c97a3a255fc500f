/*
 * Supplies the composable dialog body for four hosts chosen by type: the subscription list
 * fragment, the mini-player delegation, the my-list fragment and the user-playlist detail
 * fragment. Each branch gets the composer as p1 and an int mask as p2, then either takes the skip
 * path or builds its callbacks and passes them to one screen composable. Every callback follows
 * one pattern: the value from g() is kept unless a change flag is set or it equals Composer.Empty,
 * in which case a new object is built, given to F() and used.
 */
package com.valronor.subscription.presentation.ui

import androidx.compose.runtime.Composer
import actions.FragmentAction
import callbacks.ScopedCallback
import com.valronor.subscription.presentation.screen.SubscriptionDialog
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerAction
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerUiDelegation
import com.lanlania.garlador.own_list_mo.adult.myList.MyListFragment
import com.lanlania.garlador.own_list_mo.adult.userplaylist.UserPlaylistDetailFragment
import app.lambdas.Dismissible
import dialog.DismissibleAction
import errors.ErrorDialogScreen
import groups.ComposeGroups
import lists.ListErrorScreen

// Dialog content per host type; callbacks are remembered in the composer so they survive recomposition.
class ComposeContentLambda(private val viewState: Dismissible, private val from: Any?, private val type: Int) :
    Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> (p1 as Composer).let { composer ->
                if (((p2 as Number).toInt() and 3) == 2 && composer.t()) {
                    composer.v()
                } else {
                    composer.M(898850527)
                    val scopeChanged = composer.L(viewState)
                    val fragment = from as SubscriptionListFragmentCompose
                    // The results of L on the view state and l on the fragment are ORed, so either
                    // one being true forces a new ScopedCallback.
                    val changed = scopeChanged or composer.l(fragment)
                    var onFirst = composer.g()
                    // When neither flag is set and g() returned a stored value, that same object
                    // is reused, so the dialog receives an unchanged callback.
                    if (changed || onFirst === Composer.Empty) {
                        onFirst = ScopedCallback(viewState, 1, fragment)
                        composer.F(onFirst)
                    }
                    val firstAction = onFirst as () -> Unit
                    // The second callback is built from the view state alone, so its flag comes
                    // only from nextGroupChanged with its own key and ignores the fragment.
                    val secondChanged = ComposeGroups.nextGroupChanged(composer, 898855637, viewState)
                    var onSecond = composer.g()
                    if (secondChanged || onSecond === Composer.Empty) {
                        onSecond = DismissDialogCallback(viewState, 0)
                        composer.F(onSecond)
                    }
                    val secondAction = onSecond as () -> Unit
                    composer.E()
                    // The fragment-scoped callback goes in the first slot and the view-state-only
                    // one in the second; swapping them would wire the wrong actions.
                    SubscriptionDialog(null, null, firstAction, secondAction, composer, 0)
                }
            }

            // Mini-player branch: three callbacks, the first two rebuilt when the view state or
            // the delegation flags change, the third only on the view-state flag.
            1 -> (p1 as Composer).let { composer ->
                if (((p2 as Number).toInt() and 3) == 2 && composer.t()) {
                    composer.v()
                } else {
                    composer.M(1392672480)
                    val scopeChanged = composer.L(viewState)
                    val delegation = from as MiniPlayerUiDelegation
                    val changed = scopeChanged or composer.l(delegation)
                    var onFirst = composer.g()
                    if (changed || onFirst === Composer.Empty) {
                        onFirst = ScopedCallback(viewState, 4, delegation)
                        composer.F(onFirst)
                    }
                    val firstAction = onFirst as () -> Unit
                    val secondChanged = ComposeGroups.nextGroupChanged(composer, 1392677085, viewState) or composer.l(delegation)
                    var onSecond = composer.g()
                    if (secondChanged || onSecond === Composer.Empty) {
                        onSecond = DismissibleAction(viewState, 2, delegation)
                        composer.F(onSecond)
                    }
                    val secondAction = onSecond as () -> Unit
                    val thirdChanged = ComposeGroups.nextGroupChanged(composer, 1392681449, viewState)
                    var onThird = composer.g()
                    if (thirdChanged || onThird === Composer.Empty) {
                        onThird = MiniPlayerAction(viewState, 0)
                        composer.F(onThird)
                    }
                    val thirdAction = onThird as () -> Unit
                    composer.E()
                    // The three callbacks reach ErrorDialogScreen in the order they were built.
                    ErrorDialogScreen(null, firstAction, secondAction, thirdAction, composer, 0)
                }
            }

            // My-list branch: each callback sits in its own M(...)/E() pair with a separate key;
            // the positive one depends only on the view state, the negative one on the fragment
            // and the view state.
            2 -> (p1 as Composer).let { composer ->
                if (((p2 as Number).toInt() and 3) == 2 && composer.t()) {
                    composer.v()
                } else {
                    composer.M(202911922)
                    val scopeChanged = composer.L(viewState)
                    var onPositive = composer.g()
                    if (scopeChanged || onPositive === Composer.Empty) {
                        // Each branch hands the shared callback classes a different type number,
                        // so changing one must match the variant those classes expect for that
                        // host.
                        onPositive = DismissDialogCallback(viewState, 7)
                        composer.F(onPositive)
                    }
                    val positiveAction = onPositive as () -> Unit
                    composer.E()
                    composer.M(202907318)
                    val fragment = from as MyListFragment
                    val changed = composer.l(fragment) or composer.L(viewState)
                    var onNegative = composer.g()
                    if (changed || onNegative === Composer.Empty) {
                        onNegative = FragmentAction(fragment, 8, viewState)
                        composer.F(onNegative)
                    }
                    val negativeAction = onNegative as () -> Unit
                    composer.E()
                    // ListErrorScreen takes the 0 and the composer first and the callbacks last,
                    // unlike the two other screens here.
                    ListErrorScreen(0, composer, null, positiveAction, negativeAction)
                }
            }

            else -> (p1 as Composer).let { composer ->
                if (((p2 as Number).toInt() and 3) == 2 && composer.t()) {
                    composer.v()
                } else {
                    // Same shape as the my-list branch but for the user-playlist detail fragment,
                    // with its own keys and the type numbers 8 and 9.
                    composer.M(1091621558)
                    val scopeChanged = composer.L(viewState)
                    var onPositive = composer.g()
                    if (scopeChanged || onPositive === Composer.Empty) {
                        onPositive = DismissDialogCallback(viewState, 8)
                        composer.F(onPositive)
                    }
                    val positiveAction = onPositive as () -> Unit
                    composer.E()
                    composer.M(1091616799)
                    val fragment = from as UserPlaylistDetailFragment
                    val changed = composer.l(fragment) or composer.L(viewState)
                    var onNegative = composer.g()
                    if (changed || onNegative === Composer.Empty) {
                        onNegative = FragmentAction(fragment, 9, viewState)
                        composer.F(onNegative)
                    }
                    val negativeAction = onNegative as () -> Unit
                    composer.E()
                    ListErrorScreen(0, composer, null, positiveAction, negativeAction)
                }
            }
        }
    }
}
