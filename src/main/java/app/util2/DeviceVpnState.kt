package app.util2

/**
 * Whether the active network ran over a VPN at the last resume of a Compose activity.
 * Set by BaseActivityAppCompose.onResume; read by the VPN dialogs, the home VPN check and the main shell.
 * Stands for CompatUtils.initialized while the CompatUtils grab-bag does not compile.
 */
object DeviceVpnState {
    var isVpnActive = false
}
