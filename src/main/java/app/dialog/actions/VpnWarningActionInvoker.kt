/*
 * Dispatches an action code over three captured values. Code 0 shows a dispatcher's dialog under a
 * key with a FragmentManager. Codes 1 and 2 dismiss first, then open the media from
 * VpnPlayWarningArgs, using the live route only for MediaDetailType.Live. Code 1 goes through a
 * MediaNavigator resolved from the fragment's injector, and code 2 goes through the kids
 * fragment's analytics object. Any other code reads three Boolean states into a
 * PlayerSettingUiModel, and any wrong cast throws ClassCastException.
 */
package app.dialog.actions

import androidx.compose.runtime.n0
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.modules.showSafe
import app.functions.Callback0
import app.lambdas.Dismissible
import app.navigation.MediaNavigator
import app.util.StaticUtils
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridFragment
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.fragments.setting.PlayerSettingUiModel
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs

class VpnWarningActionInvoker(
    val owner: Any,
    val action: Int,
    val warningArgs: Any,
    val fragment: Any,
) : Callback0 {
    override fun invoke(): Any? = when (action) {
        0 -> (owner as DialogResultDispatcher)
            .run {
                // warningArgs serves as the String key and fragment as the FragmentManager.
                showSafe(dialog, warningArgs as String, fragment as FragmentManager)
            }
        1 -> (owner as Dismissible<*>)
            .run {
                // Dismissal always happens before navigation; what dismiss returns becomes the
                // next receiver but is never used.
                dismiss()
            }
            .run {
                (warningArgs as VpnPlayWarningArgs).run {
                    val gridFragment: Fragment = fragment as AdultMediaGridFragment
                    // Every non-live type goes through navigateWithDefaults. The navigator is
                    // resolved from the root scope again on each call.
                    if (mediaType != MediaDetailType.Live) {
                        (StaticUtils.injector(gridFragment).rootScope
                            .resolve(null, null, MediaNavigator::class) as MediaNavigator)
                            .navigateWithDefaults(gridFragment.activity, mediaId)
                    } else {
                        (StaticUtils.injector(gridFragment).rootScope
                            .resolve(null, null, MediaNavigator::class) as MediaNavigator)
                            .navigateToLive(gridFragment.activity, mediaId)
                    }
                }
                Unit
            }
        2 -> (owner as Dismissible<*>)
            .run {
                dismiss()
            }
            .run {
                (warningArgs as VpnPlayWarningArgs).run {
                    // Both routes call the fragment's analytics field with its activity, which may
                    // be null.
                    if (mediaType != MediaDetailType.Live) {
                        (fragment as KidsMediaListFragment).run {
                            analytics.navigateWithDefaults(activity, mediaId)
                        }
                    } else {
                        (fragment as KidsMediaListFragment).run {
                            analytics.navigateToLive(activity, mediaId)
                        }
                    }
                }
                Unit
            }
        else -> ((owner as n0).value as Boolean)
            .let { firstFlag ->
                ((warningArgs as n0).value as Boolean)
                    .let { secondFlag ->
                        val thirdFlag = ((fragment as n0).value as Boolean)
                        // The arguments are reordered: the warningArgs flag goes first and the
                        // owner flag second; for example, owner true and warningArgs false give
                        // PlayerSettingUiModel(false, true, third).
                        PlayerSettingUiModel(secondFlag, firstFlag, thirdFlag)
                    }
            }
    }
}
