package app.navigation.helpers

import app.store.isSupportedMarket
import app.store.matchesStore

object AppUtils {
    /**
     * A build for a store without the purchase flow: subscription prompts stay hidden there.
     */
    fun isRestrictedBuild(): Boolean = !(isSupportedMarket() || matchesStore("bridavio"))
}
