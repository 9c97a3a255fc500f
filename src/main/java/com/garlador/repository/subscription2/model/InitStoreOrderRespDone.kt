package com.garlador.repository.subscription2.model

/**
 * Answer of the Done reseller init-transaction call (SubscriptionApi.initDoneTransaction). No
 * caller reads a field of it yet, so none is declared.
 */
class InitStoreOrderRespDone
