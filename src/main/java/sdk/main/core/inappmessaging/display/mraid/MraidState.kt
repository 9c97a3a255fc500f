package sdk.main.core.inappmessaging.display.mraid

/**
 * The states of an MRAID message; a label is also the word of the page's command that moves the
 * message into that state ("expand", "resize").
 */
enum class MraidState(val label: String) {
    Loading("loading"),
    Default("default"),
    Expanded("expand"),
    Resized("resize"),
    Hidden("hidden"),
}
