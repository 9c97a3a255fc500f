/*
 * Lists the states a play button can take, with ACL, VPN and profile-policy variants for series,
 * episode, live or purchase cases.
 */
package com.lanlania.garlador.common.constant

/**
 * No explicit codes, so inserting an entry shifts the ordinals of later ones.
 */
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
    VPNLive
}
