/*
 * Turns a selected episode's play button state into the next screen. EpisodeSelectCallback posts
 * the episode id paired with the state to playStateLiveData, and with kind 0 this observer uses
 * the state's ordinal to open a detail screen, sign-in navigation, the subscription screen or a
 * bottom sheet. The episode id goes into the detail call and the VPN sheet arguments. The fragment
 * supplies the activity, the services and the values passed to AuthNavigator, SubscriptionActivity
 * and each sheet. With any other kind the observer only passes each value to a function held in
 * target.
 */
package com.lanlania.garlador.mobile.kids.series

import android.os.Bundle
import androidx.lifecycle.Observer
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.kid.KidsWatchTimeLimitationFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.kid.VpnBottomSheetFragmentKids

/**
 * Observer shared by the kids series screens: kind 0 reacts to the play button state
 * of a KidsEpisodeFragment, any other kind forwards the value to a function.
 */
class PlayStateObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Because of type erasure this cast checks only that the value is a Pair; the
                // PlayButtonState type is checked later, when pair.second is read.
                val pair = value as Pair<Long, PlayButtonState>
                // With kind 0 this cast throws ClassCastException for any target that is not a
                // KidsEpisodeFragment, so kind and target must be chosen together.
                val fragment = target as KidsEpisodeFragment

                // Branches follow the ordinal of PlayButtonState
                when (pair.second.ordinal) {
                    // Ordinals 0, 2 and 3 open the detail screen for the selected episode id
                    // through the fragment's subscriptionService.
                    0, 3, 2 -> {
                        fragment.subscriptionService.value.openDetailWithDefaults(
                            fragment.activity,
                            pair.first
                        )
                    }
                    // Ordinals 4, 5 and 6 all lead to the same navigation, built from the
                    // fragment's authNavigator.
                    4, 6, 5 -> {
                        AuthNavigator.navigate(fragment.authNavigator.value, fragment.O())
                    }
                    // The four sheet branches build the same four arguments and differ only in
                    // their values; ordinal 8 passes the VPN message, leaves play shown and sets
                    // the type to Movie.
                    8 -> {
                        val mediaId: Long? = pair.first
                        VpnBottomSheetFragmentKids().apply {
                            arguments = Bundle().apply {
                                putLong("vpnMediaId", mediaId ?: 0L)
                                putString("vpnMessage", PlayButtonStateMapper.vpnMessage)
                                putBoolean("vpnHidePlay", false)
                                putString("MediaDetailType", MediaDetailType.Movie.name)
                            }
                            O0(fragment.Q(), null)
                        }
                    }
                    // Ordinals 9 and 10 match ordinal 8 except that the detail type is Series.
                    10, 9 -> {
                        val mediaId: Long? = pair.first
                        VpnBottomSheetFragmentKids().apply {
                            arguments = Bundle().apply {
                                putLong("vpnMediaId", mediaId ?: 0L)
                                putString("vpnMessage", PlayButtonStateMapper.vpnMessage)
                                putBoolean("vpnHidePlay", false)
                                putString("MediaDetailType", MediaDetailType.Series.name)
                            }
                            O0(fragment.Q(), null)
                        }
                    }
                    // Ordinals 13 to 15 pass the ACL message instead and set vpnHidePlay to true.
                    13, 15, 14 -> {
                        val mediaId: Long? = pair.first
                        VpnBottomSheetFragmentKids().apply {
                            arguments = Bundle().apply {
                                putLong("vpnMediaId", mediaId ?: 0L)
                                putString("vpnMessage", PlayButtonStateMapper.aclMessage)
                                putBoolean("vpnHidePlay", true)
                                putString("MediaDetailType", MediaDetailType.Movie.name)
                            }
                            O0(fragment.Q(), null)
                        }
                    }
                    // Ordinals 17 to 19 join the ACL and VPN messages with one space, so messages
                    // "A" and "B" give "A B", and they also hide play.
                    17, 19, 18 -> {
                        val mediaId: Long? = pair.first
                        VpnBottomSheetFragmentKids().apply {
                            arguments = Bundle().apply {
                                putLong("vpnMediaId", mediaId ?: 0L)
                                putString(
                                    "vpnMessage",
                                    PlayButtonStateMapper.aclMessage + " " + PlayButtonStateMapper.vpnMessage
                                )
                                putBoolean("vpnHidePlay", true)
                                putString("MediaDetailType", MediaDetailType.Movie.name)
                            }
                            O0(fragment.Q(), null)
                        }
                    }
                    // Ordinal 7 starts SubscriptionActivity directly and shows no sheet.
                    7 -> {
                        SubscriptionActivity.start(fragment.O())
                    }
                    // Ordinals 23 and 24 show the watch time limitation sheet with the profile
                    // policy title and message from PlayButtonStateMapper.
                    23 -> {
                        KidsWatchTimeLimitationFragment()
                            .apply {
                                arguments = Bundle().apply {
                                    putString(
                                        "profilePolicyPlayableTitle",
                                        PlayButtonStateMapper.profilePolicyTitle
                                    )
                                    putString(
                                        "profilePolicyPlayableMsg",
                                        PlayButtonStateMapper.profilePolicyMessage
                                    )
                                }
                                O0(fragment.Q(), null)
                            }
                    }
                    24 -> {
                        KidsWatchTimeLimitationFragment()
                            .apply {
                                arguments = Bundle().apply {
                                    putString(
                                        "profilePolicyPlayableTitle",
                                        PlayButtonStateMapper.profilePolicyTitle
                                    )
                                    putString(
                                        "profilePolicyPlayableMsg",
                                        PlayButtonStateMapper.profilePolicyMessage
                                    )
                                }
                                O0(fragment.Q(), null)
                            }
                    }
                    else -> {
                        // Every ordinal without its own branch ends here, for example 1, 11, 12,
                        // 16 and 20 to 22, so a new PlayButtonState constant opens the detail
                        // screen unless a branch is added for it.
                        fragment.subscriptionService.value.openDetailWithDefaults(
                            fragment.activity,
                            pair.first
                        )
                    }
                }
            }
            // Any other kind: invoke the wrapped function with the value.
            else -> (target as (Any?) -> Unit).invoke(value)
        }
    }
}
