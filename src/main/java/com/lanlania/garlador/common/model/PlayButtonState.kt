/*
 * Enumerates play button states in groups: play, login, subscription, VPN, purchase, ACL, ACL with
 * VPN, and profile policy. Many groups repeat with Series, Episode or Live variants, plus Retry,
 * Free, Channel, MoreInfo and Hide.
 */
package com.lanlania.garlador.common.model

enum class PlayButtonState {
    Play,
    Series,
    Episode,
    SydaLor,

    Login,
    SeriesLogin,
    EpisodeLogin,

    Subscription,

    VPN,
    VPNEpisode,
    VPNSeries,

    Purchase,
    PurchaseLogin,

    ACL,
    ACLSeries,
    ACLEpisode,
    ACLLive,

    ACLVPN,
    ACLVPNSeries,
    ACLVPNEpisode,
    ACLVPNLive,

    MoreInfo,
    Hide,

    IsProfilePolicyNotPlayable,
    IsProfilePolicyNotPlayableEpisode,
    IsProfilePolicyNotPlayableSeries,
    IsProfilePolicyNotPlayableForPlayableSeries,
    IsProfilePolicyNotPlayablePurchase,
    Live,
    VPNLive,
    Retry,
    Free,
    FreeSeries,
    Channel,
    ChannelLogin
}
