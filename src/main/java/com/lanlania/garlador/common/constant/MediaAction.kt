package com.lanlania.garlador.common.constant

/**
 * What the play button of a media item does when pressed (set by PlayButtonStateMapper, handled
 * by the media detail and slider click handlers).
 */
enum class MediaAction {
    Play,
    Single,
    SingleLive,
    Live,
    WebView,
    SydaLor,
    Episodes,
    BuyTicket,
    Login,
    Subscription,
    TryAgain,
    VPN,
    VPNEpisode,
    VPNSeries,
    VPNLive,
    ACL,
    ACLSeries,
    ACLLive,
    ACLVPN,
    ACLVPNSeries,
    ACLVPNLive,
    ProfilePolicyNotPlayable,
    ProfilePolicyNotPlayableWarning
}
