/*
 * Turns a PlayButtonState into the PlayButtonModel a play button shows: whether it is visible,
 * which icon and string resource it uses, and which MediaAction a tap triggers.
 * buildPlayButtonModel picks a base model per state, then may replace its icon and text while
 * keeping its action. The two setter methods copy VPN, ACL and profile-policy messages from a
 * PlayInfoDataModel into mutable fields on this singleton, where they stay until a later setter
 * call overwrites them.
 */
package com.lanlania.garlador.common_app.util

import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.PlayInfoDataModel
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.PlayButtonStateDrawable
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.model.PlayButtonModel

/**
 * A single object, so its message fields are shared by every caller in the process.
 */
object PlayButtonStateMapper {
    /**
     * Both start empty, and only setVpnAndAclMessages writes them; a message from earlier media
     * stays until it is overwritten.
     */
    var vpnMessage: String = ""
    var aclMessage: String = ""
    /**
     * Only setProfilePolicyMessages writes these two fields.
     */
    var profilePolicyTitle: String = ""
    var profilePolicyMessage: String = ""

    /**
     * The when has no else, so it must list every PlayButtonStateDrawable value to compile; None
     * yields null, and the model then has no icon.
     */
    fun getDrawableResId(type: PlayButtonStateDrawable): Int? =
        when (type) {
            PlayButtonStateDrawable.Play -> R.drawable.ic_play
            PlayButtonStateDrawable.Warning -> R.drawable.ic_warning
            PlayButtonStateDrawable.None -> null
        }

    /**
     * The result comes in two steps: a base model chosen by state, then the override for a
     * garlador original, which keeps the base model's mediaAction.
     */
    fun buildPlayButtonModel(
        playButtonState: PlayButtonState?,
        isCurrentMediaHasGarladorOriginal: Boolean,
    ): PlayButtonModel {
        // A null state and any state not listed, Hide among them, fall to the else branch and give
        // an invisible model.
        val baseModel =
            when (playButtonState) {
                PlayButtonState.Play ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.btn_play_movie,
                        mediaAction = MediaAction.Play,
                    )

                // Same icon and action as Play; only the text differs.
                PlayButtonState.Episode ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.play_episode,
                        mediaAction = MediaAction.Play,
                    )

                // Unlike Episode, this state has its own SydaLor action.
                PlayButtonState.SydaLor ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.play_series_episode,
                        mediaAction = MediaAction.SydaLor,
                    )

                // No icon, because None maps to null; the action opens the episode list instead of
                // playing.
                PlayButtonState.Series ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.None),
                        textRes = R.string.see_episodes,
                        mediaAction = MediaAction.Episodes,
                    )

                // Login, SeriesLogin and EpisodeLogin produce equal models, and PurchaseLogin
                // differs from them only in its text.
                PlayButtonState.Login ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.txt_login,
                        mediaAction = MediaAction.Login,
                    )

                PlayButtonState.PurchaseLogin ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.login_to_buy_ticket,
                        mediaAction = MediaAction.Login,
                    )
                PlayButtonState.SeriesLogin ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.txt_login,
                        mediaAction = MediaAction.Login,
                    )
                PlayButtonState.EpisodeLogin ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.txt_login,
                        mediaAction = MediaAction.Login,
                    )

                // Same text as PurchaseLogin, but the action is BuyTicket rather than Login.
                PlayButtonState.Purchase ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.login_to_buy_ticket,
                        mediaAction = MediaAction.BuyTicket,
                    )

                PlayButtonState.Subscription ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.purchase_and_activate_subscription,
                        mediaAction = MediaAction.Subscription,
                    )

                // The VPN states reuse the Play, Episode and SydaLor texts, each paired with its
                // own VPN action.
                PlayButtonState.VPN ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.btn_play_movie,
                        mediaAction = MediaAction.VPN,
                    )

                PlayButtonState.VPNEpisode ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.play_episode,
                        mediaAction = MediaAction.VPNEpisode,
                    )

                PlayButtonState.VPNSeries ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.play_series_episode,
                        mediaAction = MediaAction.VPNSeries,
                    )

                PlayButtonState.ACL ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.btn_play_movie,
                        mediaAction = MediaAction.ACL,
                    )

                // Uses MediaAction.ACL, the same as the ACL state, so the two differ only in text;
                // ACLVPNEpisode and ACLVPN share an action in the same way.
                PlayButtonState.ACLEpisode ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.play_episode,
                        mediaAction = MediaAction.ACL,
                    )

                PlayButtonState.ACLSeries ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.play_series_episode,
                        mediaAction = MediaAction.ACLSeries,
                    )

                PlayButtonState.ACLVPN ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.btn_play_movie,
                        mediaAction = MediaAction.ACLVPN,
                    )

                PlayButtonState.ACLVPNEpisode ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.play_episode,
                        mediaAction = MediaAction.ACLVPN,
                    )

                PlayButtonState.ACLVPNSeries ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.play_series_episode,
                        mediaAction = MediaAction.ACLVPNSeries,
                    )

                PlayButtonState.MoreInfo ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.None),
                        textRes = R.string.more_information,
                        mediaAction = MediaAction.WebView,
                    )
                // Five profile-policy states share one hidden model; the icon and text come from
                // PlayButtonModel's defaults, and the action still tells callers why the button is
                // hidden.
                PlayButtonState.IsProfilePolicyNotPlayable,
                PlayButtonState.IsProfilePolicyNotPlayableSeries,
                PlayButtonState.IsProfilePolicyNotPlayableForPlayableSeries,
                PlayButtonState.IsProfilePolicyNotPlayableEpisode,
                PlayButtonState.IsProfilePolicyNotPlayablePurchase,
                -> PlayButtonModel(
                    isVisible = false,
                    mediaAction = MediaAction.ProfilePolicyNotPlayable,
                )

                // The four live states share nav_live text and differ only in action.
                PlayButtonState.Live ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.nav_live,
                        mediaAction = MediaAction.Live,
                    )

                PlayButtonState.ACLLive ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.nav_live,
                        mediaAction = MediaAction.ACLLive,
                    )

                PlayButtonState.ACLVPNLive ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.nav_live,
                        mediaAction = MediaAction.ACLVPNLive,
                    )

                PlayButtonState.VPNLive ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.nav_live,
                        mediaAction = MediaAction.VPNLive,
                    )

                // No icon, so the retry button shows text only.
                PlayButtonState.Retry ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.None),
                        textRes = R.string.retry,
                        mediaAction = MediaAction.TryAgain,
                    )

                PlayButtonState.Channel ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = R.string.watch_channel,
                        mediaAction = MediaAction.Play,
                    )
                // Takes txt_login from the common module's R class, while the other login states
                // use common_app's R.
                PlayButtonState.ChannelLogin ->
                    PlayButtonModel(
                        isVisible = true,
                        iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                        textRes = com.lanlania.garlador.common.R.string.txt_login,
                        mediaAction = MediaAction.Login,
                    )

                else -> PlayButtonModel(isVisible = false)
            }

        // The override keys only on the flag and Hide. A null state with the flag set therefore
        // becomes visible, and so does a profile-policy state: IsProfilePolicyNotPlayable turns
        // into a visible button that keeps the ProfilePolicyNotPlayable action.
        return if (isCurrentMediaHasGarladorOriginal && playButtonState != PlayButtonState.Hide) {
            PlayButtonModel(
                isVisible = true,
                iconRes = getDrawableResId(PlayButtonStateDrawable.Play),
                textRes = R.string.original_exclusive_play,
                mediaAction = baseModel.mediaAction,
            )
        } else {
            baseModel
        }
    }

    /**
     * A null cache leaves both messages unchanged, and so does any state other than vpnDetected
     * true or aclPlayable false.
     */
    fun setVpnAndAclMessages(mediaStatusCache: PlayInfoDataModel?) {
        // The safe call gives a Boolean?, so == true sends null to the no-update path and
        // smart-casts the cache to non-null inside.
        if (mediaStatusCache?.vpnDetected == true) {
            vpnMessage = mediaStatusCache.vpnMessage.toString()
        }

        // Only an explicit false updates; null aclPlayable keeps the old message.
        if (mediaStatusCache?.aclPlayable == false) {
            aclMessage = mediaStatusCache.aclMessage.toString()
        }
    }

    /**
     * Runs only when profilePolicyPlayable is exactly false; the title and message are each set
     * only if non-null, so a null one keeps its previous value.
     */
    fun setProfilePolicyMessages(mediaStatusCache: PlayInfoDataModel?) {
        if (mediaStatusCache?.profilePolicyPlayable == false) {
            mediaStatusCache.profilePolicyTitle?.let { profilePolicyTitle = it }
            mediaStatusCache.profilePolicyMessage?.let { profilePolicyMessage = it }
        }
    }
}
