// Stand-in for Poolakey's SecurityCheck (see ir.bridavio.poolakey.Payment).
package ir.bridavio.poolakey.config

sealed class SecurityCheck {
    object Disable : SecurityCheck()

    data class Enable(val rsaPublicKey: String) : SecurityCheck()
}
