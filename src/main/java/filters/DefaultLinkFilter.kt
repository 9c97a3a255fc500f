package filters

import com.lanlania.garlador.common.core.StringFilter

/**
 * Accepts the https addresses the app opens itself (openDeepLink). The link-filter role of
 * NotificationParams as its own class, so deep links do not load that class's other roles; kind
 * is the caller's flavour id (5 or 7), and every kind uses the same pattern, as there.
 */
class DefaultLinkFilter(val kind: Int) : StringFilter {

    override fun accepts(resource: String): Boolean {
        return TRUSTED_LINK.matches(resource)
    }

    companion object {
        @JvmField
        val TRUSTED_LINK: Regex = Regex("^(https:)//((?:[a-z0-9-]+\\.)*)(videoservice\\.(example))((?::[0-9]+)?(?:[/?#].*)?)$")
    }
}
