/*
 * Marks a password renewal as either a reset or a change.
 */
package com.lanlania.garlador.common_app.model

enum class RenewPasswordType {
    Reset, Change
}
