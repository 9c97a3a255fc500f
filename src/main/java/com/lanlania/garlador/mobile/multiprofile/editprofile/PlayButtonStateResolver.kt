/*
 * Chooses the play button state of a detail page from the play info and a content type string. The
 * checks run in this order: login, billing access, the profile policy test
 * (playableOrHasWatchLimits), then aclPlayable and VPN detection. Within each branch the type
 * string picks a type-specific variant, and other or null types get the generic state.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import com.garlador.model.media.PlayInfoDataModel
import com.garlador.model.media.playableOrHasWatchLimits
import com.lanlania.garlador.common.model.PlayButtonState

fun resolvePlayButtonState(playInfo: PlayInfoDataModel?, currentType: String?): PlayButtonState {
   // Login is asked when there is no play info, or when loginRequired is not false and
   // isRegistered is not true, so nulls count as needing login; e.g. loginRequired = null and
   // isRegistered = false with "Channel" gives ChannelLogin.
   if ((playInfo == null || playInfo.loginRequired != false) && (playInfo == null || playInfo.isRegistered != true)) {
      return when (currentType) {
         "Channel" -> PlayButtonState.ChannelLogin
         "Series" -> PlayButtonState.SeriesLogin
         "PurchasableMovie" -> PlayButtonState.PurchaseLogin
         "Episode" -> PlayButtonState.EpisodeLogin
         else -> PlayButtonState.Login
      }
   } else if (playInfo!!.hasBillingAccess == true) {
      // With billing access, content that fails this check gets one of the profile-policy states
      // at the end.
      if (playInfo.playableOrHasWatchLimits()) {
         // In each of the four playable branches below, "Series" takes its next-episode variant
         // only when a next episode id exists, and otherwise falls back to plain Series.
         val hasNextEpisode: Boolean = playInfo.nextEpisode?.episodeId != null
         if (playInfo.aclPlayable == true) {
            // VPN detection is checked only once aclPlayable is true; a "Channel" with a VPN falls
            // to the generic VPN arm.
            return if (playInfo.vpnDetected == true) {
               when (currentType) {
                  "Episode" -> PlayButtonState.VPNEpisode
                  "Live" -> PlayButtonState.VPNLive
                  "Series" -> if (hasNextEpisode) PlayButtonState.VPNSeries else PlayButtonState.Series
                  else -> PlayButtonState.VPN
               }
            } else {
               // Only this branch maps "Channel" to a state of its own; in the other playable
               // branches a Channel gets the generic state.
               when (currentType) {
                  "Channel" -> PlayButtonState.Channel
                  "Episode" -> PlayButtonState.Episode
                  "Live" -> PlayButtonState.Live
                  "Series" -> if (hasNextEpisode) PlayButtonState.SydaLor else PlayButtonState.Series
                  else -> PlayButtonState.Play
               }
            }
         } else if (playInfo.vpnDetected == true) {
            // aclPlayable false or null with a VPN detected gives the combined ACL and VPN states.
            return when (currentType) {
               "Episode" -> PlayButtonState.ACLVPNEpisode
               "Live" -> PlayButtonState.ACLVPNLive
               "Series" -> if (hasNextEpisode) PlayButtonState.ACLVPNSeries else PlayButtonState.Series
               else -> PlayButtonState.ACLVPN
            }
         } else {
            // aclPlayable not true and no VPN detected gives the ACL states alone.
            return when (currentType) {
               "Episode" -> PlayButtonState.ACLEpisode
               "Live" -> PlayButtonState.ACLLive
               "Series" -> if (hasNextEpisode) PlayButtonState.ACLSeries else PlayButtonState.Series
               else -> PlayButtonState.ACL
            }
         }
      } else {
         // This branch reads the next episode id itself and chooses between two policy series
         // states, rather than falling back to Series.
         return when (currentType) {
            "Episode" -> PlayButtonState.IsProfilePolicyNotPlayableEpisode
            "PurchasableMovie" -> PlayButtonState.IsProfilePolicyNotPlayablePurchase
            "Series" -> if (playInfo.nextEpisode?.episodeId != null) PlayButtonState.IsProfilePolicyNotPlayableForPlayableSeries else PlayButtonState.IsProfilePolicyNotPlayableSeries
            else -> PlayButtonState.IsProfilePolicyNotPlayable
         }
      }
   } else {
      // Without billing access (false or null), only "PurchasableMovie" asks for a purchase; every
      // other type asks for a subscription.
      return if (currentType == "PurchasableMovie") PlayButtonState.Purchase else PlayButtonState.Subscription
   }
}
