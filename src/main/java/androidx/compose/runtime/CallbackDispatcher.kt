/*
 * Routes a single-argument callback to one of ten handlers chosen by dispatchType. Each handler
 * casts target and the argument to the types it expects. Handlers 2 to 8 act for their side
 * effects and return Unit. Handlers 0 and 1 return whatever their call returns, and any other
 * dispatchType reads an element from a CharSequence list. A target or argument of the wrong type
 * for the chosen handler makes the cast throw, so whoever builds an instance must pair
 * dispatchType with a matching target.
 */
package androidx.compose.runtime

import androidx.compose.ui.draw.CacheDrawScope
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.compose.utils.Animatable2
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.home.CategoryDetailDelegation
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.mediarow.SelectedMediaItem
import app.navigation2.BaseMenuItem
import app.di.contracts.HomeNavigator
import app.di.contracts.NavControllerNavigator
import navigator.PlayerNavigator
import app.di.contracts.PurchaseNavigator

/**
 * target is fixed at construction and reused by every invoke call, while the public dispatchType
 * selects the branch each time.
 */
class CallbackDispatcher(
    private val target: Any,
    val dispatchType: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {

        return when (dispatchType) {
            0 -> {
                // p1 must be a boxed Long, and the result of d1_2.n is returned unchanged rather
                // than Unit.
                val cellId = p1 as Long
                d1_2.n(target as d1_2, cellId)
            }
            1 -> {
                val p1Scope = p1 as CacheDrawScope
                (target as Animatable2).onBuildDrawCache(p1Scope)
            }
            2 -> {
                // A null id leaves selectedMediaId untouched; only a non-null string is assigned.
                val p1Media = p1 as String?
                p1Media?.let {
                    (target as MediaListDelegation).selectedMediaId = it
                }
                Unit
            }
            3 -> {
                // The argument is a pair of an id and a nullable button state; the id may be any
                // Number and is converted to Long, so an Int 42 becomes 42L.
                val pair = p1 as Pair<*, *>
                val id = (pair.first as Number).toLong()
                val buttonState = pair.second as PlayButtonState?
                val fragment = target as KidsMediaListFragment
                // Branch index of the button state, as mapped by the fragment
                val stateIndex = if (buttonState == null) -1
                else KidsMediaListFragment.WhenMappings.`$SwitchMap$com$garlador$model$enums$PlayButtonState`[buttonState.ordinal]
                // A null state maps to -1, which no branch matches, so nothing happens; the same
                // holds for any table value not listed below.
                when (stateIndex) {
                    1, 2, 3 -> PlayerNavigator.DefaultImpls.playMedia(fragment.playerNavigator, fragment.activity, id)
                    4, 5, 6 -> {
                        val activity = fragment.activity
                        // Auth is opened only while the fragment has an activity; otherwise the
                        // click is dropped.
                        if (activity != null) {
                            AuthNavigator.openAuth(
                                Bb.b_2.y(fragment).b.a(null, null, AuthNavigator::class) as AuthNavigator,
                                activity
                            )
                        }
                    }
                    7 -> {
                        val activity = fragment.activity
                        // This uses the same activity check as above, so without an activity the
                        // purchase screen is not opened.
                        if (activity != null) {
                            PurchaseNavigator.DefaultImpls.openPurchase(
                                Bb.b_2.y(fragment).b.a(null, null, PurchaseNavigator::class) as PurchaseNavigator,
                                activity,
                                null,
                                null,
                                null,
                                14
                            )
                        }
                    }
                    8 -> {
                        // Both VPN warning branches need a non-null media title for
                        // VpnPlayWarningArgs; they differ only in passing Movie or Series.
                        val mediaTitle = fragment.mediaTitle
                        if (mediaTitle != null) {
                            fragment.vpnPlayWarningDialog.value.show(
                                DialogTypeKt.dialogConfig(fragment.getStateHandler(), false, null, 7),
                                VpnPlayWarningArgs(id, MediaDetailType.Movie, mediaTitle)
                            )
                        }
                    }
                    9, 10 -> {
                        val mediaTitle = fragment.mediaTitle
                        if (mediaTitle != null) {
                            fragment.vpnPlayWarningDialog.value.show(
                                DialogTypeKt.dialogConfig(fragment.getStateHandler(), false, null, 7),
                                VpnPlayWarningArgs(id, MediaDetailType.Series, mediaTitle)
                            )
                        }
                    }
                    11, 12, 13 -> fragment.vpnGeneralDialog.value.show(
                        DialogTypeKt.dialogConfig(fragment.getStateHandler(), false, null, 7),
                        VpnGeneralArgs(fragment.listTitle)
                    )
                    // The general dialog text here joins the list title and the media title with
                    // one space, unlike the branch above, which shows the list title alone.
                    14, 15, 16 -> fragment.vpnGeneralDialog.value.show(
                        DialogTypeKt.dialogConfig(fragment.getStateHandler(), false, null, 7),
                        VpnGeneralArgs("${fragment.listTitle} ${fragment.mediaTitle}")
                    )
                    // The message dialog is shown with null arguments.
                    17 -> fragment.messageDialog.value.show(
                        DialogTypeKt.dialogConfig(fragment.getStateHandler(), false, null, 7),
                        null
                    )
                    18 -> fragment.playerNavigator.openMedia(fragment.activity, id)
                }
                Unit
            }

            4 -> {
                // Clicks are forwarded to the media list delegation held by the category detail
                // delegation, not handled here.
                val mediaDetail = p1 as SelectedMediaItem
                (target as CategoryDetailDelegation).mediaListDelegation.onMediaClick(mediaDetail)
                Unit
            }
            5 -> {
                val baseMenuItem = p1 as BaseMenuItem
                    val KidsActivity = target as KidsActivity
                    // Menu ids not handled below fall through to navViewModel, so adding a case
                    // here takes that id away from the view model.
                    when (baseMenuItem.menuId) {
                        R.id.action_home ->{
                            // With a selected profile, the home action navigates to it with the
                            // direct_edit label and keeps the activity. Without one, it opens the
                            // default home and then finishes this activity.
                            if (KidsActivity.viewModel.profileManager.selectedProfile.value != null) {
                                KidsActivity.eventTracker.value.navigate(
                                    KidsActivity,
                                    KidsActivity.viewModel.profileManager.selectedProfile.value?.profileId,
                                    true,
                                    "direct_edit"
                                )

                            }
                            else {
                                HomeNavigator.DefaultImpls.openHomeWithDefaults(KidsActivity.eventTracker.value, KidsActivity)
                                KidsActivity.finish()
                            }
                        }
                        // The profile id may be null here, since this branch makes no
                        // selected-profile check.
                        R.id.action_profile -> KidsActivity.eventTracker.value.navigate(
                            KidsActivity,
                            KidsActivity.viewModel.profileManager.selectedProfile.value?.profileId,
                            true,
                            "action_taste"
                        )
                        R.id.action_settings -> {
                            // Logged-in users get the intent from eventTracker. Others get a
                            // NavControllerNavigator intent, and this activity then finishes after
                            // its transition.
                            if (KidsActivity.viewModel.userRepository.isLoggedIn()) {
                                KidsActivity.startActivity(
                                    KidsActivity.eventTracker.value.createIntent(
                                        KidsActivity,
                                        null
                                    )
                                )
                            } else {
                                KidsActivity.startActivity(
                                    (Bb.b_2.y(KidsActivity).b.a(null, null, NavControllerNavigator::class) as NavControllerNavigator)
                                        .createIntent(KidsActivity, null)
                                )
                                KidsActivity.finishAfterTransition()
                            }
                        }
                        else -> {
                            KidsActivity.navViewModel.onMenuItemSelected(baseMenuItem)
                        }
                    }
                    Unit
                }
            6 -> {
                val baseMenuItem = p1 as BaseMenuItem
                val mainActivity = target as MainActivity
                // The navigation holder receives every item first; only action_guarantee also
                // finishes MainActivity, after the holder has handled it.
                mainActivity.navigationHolder.onMenuItemSelected(baseMenuItem)
                when (baseMenuItem.menuId) {
                    R.id.action_guarantee -> mainActivity.finish()
                }
                Unit
            }
            7 -> {
                    val MediaDetailFragment = target as MediaDetailFragment
                // p1 is ignored, and each call shows the too-many-requests dialog.
                MediaDetailFragment.tooManyRequestDialog.value.show(
                    DialogTypeKt.dialogConfig(
                        MediaDetailFragment.getStateHandler(),
                        false,
                        null,
                        6
                    ),
                    null
                )
                Unit
            }
            8 -> {
                // The cast rejects null, so a null voucher code throws instead of clearing the
                // value.
                val voucherCode = p1 as String
                (target as n0<String>).setValue(voucherCode)
                Unit
            }
            else -> {
                // Every other dispatchType, negative ones included, treats p1 as kotlin.text.i_2
                // and converts its value to an Int index. The list element at that index is
                // returned, and an index outside the list throws.
                val charSeqRange = p1 as kotlin.text.i_2
                val index = charSeqRange.value.toInt()
                (target as List<CharSequence>)[index]
            }
        }
    }
}
