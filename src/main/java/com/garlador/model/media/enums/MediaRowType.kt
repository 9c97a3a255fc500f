/*
 * Lets this package use the common module's MediaRowType under its own name.
 */
package com.garlador.model.media.enums

typealias MediaRowType = com.lanlania.garlador.common.constant.MediaRowType
