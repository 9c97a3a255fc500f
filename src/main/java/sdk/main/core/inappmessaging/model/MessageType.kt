package sdk.main.core.inappmessaging.model

/**
 * Layout of an in-app message; this SDK shows HTML (MRAID) messages only.
 */
enum class MessageType {
    HTML,
    UNSUPPORTED
}
