/*
 * An open, empty base class that both subscription data models extend, giving them one shared
 * supertype.
 */
package com.valronor.subscription.domain.model

open class SubscriptionBaseModel
