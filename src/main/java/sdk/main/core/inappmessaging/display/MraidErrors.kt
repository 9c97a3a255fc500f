package sdk.main.core.inappmessaging.display

/**
 * Reasons a viewport HTML view gives to onViewFailed.
 */
enum class MraidErrors {
    HtmlNotLoaded,
    MraidJSNotFoundInHtml,
    InvalidData;
}
