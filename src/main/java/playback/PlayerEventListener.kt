package playback

import player.model.TimeEventModel

/**
 * What the player screen's time events and controls report to the player's view model.
 */
interface PlayerEventListener {
    /** A watched share (0, 20, 50 or 80 per cent) was reached. */
    fun onLogPlayEvent(eventType: Int)

    fun showSkipIntro()

    fun hideSkipIntro()

    /** Ten seconds before a mid-roll: its ad tag is fetched. */
    fun fetchMidRoleAdTagData(timeEvent: TimeEventModel)

    /** A countdown tick before an ad starts; the event's extra value holds the countdown. */
    fun handleCounterBeforeStartAd(timeEvent: TimeEventModel)

    fun onAdBreakReached(adBreak: admodel.AdModel?)

    fun onTimeChanged(time: Long)

    fun reportAnalytics()

    fun showMediaDetail()

    fun showInternetConsumptionTraffic()

    fun onCloseClicked()

    fun onExitRequested()

    fun onBackPressed()
}
