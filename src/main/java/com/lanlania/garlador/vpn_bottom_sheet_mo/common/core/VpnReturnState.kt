/*
 * Lists VPN return states, where only ForeignVpn and Iran start with isDataWillBeLimited set to
 * true.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.common.core

enum class VpnReturnState(var isDataWillBeLimited: Boolean) {
    ForeignVpn(true),

    Iran(true),

    IranVpn(false),

    Noting(false),

}
