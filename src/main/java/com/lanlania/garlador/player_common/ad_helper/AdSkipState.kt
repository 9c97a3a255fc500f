/*
 * Models whether an ad can be skipped now, after a countdown, or never.
 */
package com.lanlania.garlador.player_common.ad_helper

public sealed class AdSkipState {
    public data object ReadyToSkip : AdSkipState()

    public data class Pending(public val remainedTime: Int) : AdSkipState()

    public data object Disabled : AdSkipState()
}
