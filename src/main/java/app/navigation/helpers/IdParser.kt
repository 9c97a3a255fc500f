package app.navigation.helpers

import app.badge.SubscriptionInfo
import com.garlador.model.user.UserDataModel

object IdParser {
    /**
     * The subscription and direct-debit contract of the user, as the status resolvers read them.
     */
    fun subscriptionInfoOf(model: UserDataModel): SubscriptionInfo =
        SubscriptionInfo(subscription = model.subscription, directDebitContract = model.contractInfo)
}
