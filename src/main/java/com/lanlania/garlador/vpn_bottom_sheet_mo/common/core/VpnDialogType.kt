/*
 * Enumerates three VPN dialog kinds: restart, start warning, label warning.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.common.core

enum class VpnDialogType {
    Restart,
    StartWithVpnWarning,
    VpnLabelWarning,
}
