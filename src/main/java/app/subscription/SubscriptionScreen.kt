/*
 * Holds the subscription screen's login and gift-code flags plus the gift-code title, with a copy
 * helper that changes only the gift-code fields.
 */
package app.subscription

import zb.ErrorMessage
import zb.StringResources

data class SubscriptionScreen(
    val isLoggedIn: Boolean,
    val isGiftCodeAdded: Boolean,
    val supportGiftCode: Boolean,
    val giftCodeTitle: ErrorMessage,
    val gotoWebsiteForLogin: Boolean,
) {
    /**
     * Prints under the label SubscriptionScreenUiModel.
     */
    override fun toString(): String =
        "SubscriptionScreenUiModel(isLoggedIn=$isLoggedIn, isGiftCodeAdded=$isGiftCodeAdded, " +
            "supportGiftCode=$supportGiftCode, giftCodeTitle=$giftCodeTitle, gotoWebsiteForLogin=$gotoWebsiteForLogin)"

    companion object {
        /**
         * Keeps isLoggedIn, supportGiftCode and gotoWebsiteForLogin from the receiver and replaces
         * isGiftCodeAdded and giftCodeTitle.
         */
        @JvmStatic
        fun SubscriptionScreen.withGiftCode(isAdded: Boolean, title: StringResources.Resource) =
            SubscriptionScreen(
                isLoggedIn = this.isLoggedIn,
                isGiftCodeAdded = isAdded,
                supportGiftCode = this.supportGiftCode,
                giftCodeTitle = title,
                gotoWebsiteForLogin = this.gotoWebsiteForLogin
            )
    }
}
