/*
 * Lets this package use the common module's DubbedType under its own name.
 */
package com.garlador.model.media.enums

typealias DubbedType = com.lanlania.garlador.common.constant.DubbedType
