package com.garlador.repository.subscription2.model

/**
 * The body of a Netbox reseller order (SubscriptionApi.initNetboxOrder / getNetboxOrder). No
 * caller reads a field of it yet, so none is declared.
 */
class NetboxOrderResponse
