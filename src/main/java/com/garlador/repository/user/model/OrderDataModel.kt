/*
 * Holds an order number, which is required, with an optional date and approval flag.
 */
package com.garlador.repository.user.model

data class OrderDataModel(var orderNo: String, var orderDate: String?, var approved: Boolean?)
