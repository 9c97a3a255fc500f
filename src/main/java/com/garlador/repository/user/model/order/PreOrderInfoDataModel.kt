package com.garlador.repository.user.model.order

/**
 * The pre-order of a fast payment (SubscriptionApi.getFastPaymentOrderInfo). No caller reads a
 * field of it yet, so none is declared.
 */
class PreOrderInfoDataModel
