package com.lanlania.garlador.analytics.model

/**
 * User attributes a tracking provider may handle; [value] is matched, ignoring case, against the
 * provider's handleAttributes.
 */
enum class AnalyticAttributes(val value: String) {
    FirstName("FirstName"),
    LastName("LastName"),
    Email("Email"),
    Mobile("Mobile"),
    SubscriptionExpiration("SubscriptionExpiration"),
    Token("Token")
}
