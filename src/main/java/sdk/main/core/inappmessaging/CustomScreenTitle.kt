package sdk.main.core.inappmessaging

/**
 * An activity or fragment that names itself for in-app message screen conditions.
 */
interface CustomScreenTitle {
    val customScreenTitle: String?
}
