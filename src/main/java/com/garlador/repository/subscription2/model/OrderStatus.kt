package com.garlador.repository.subscription2.model

/**
 * The order state a store finalize call reports (ValidateStorePaymentRspStore.orderStatus). No
 * caller reads a field of it yet, so none is declared.
 */
class OrderStatus
