package com.lanlania.garlador.common.constant

/** Ad events reported to the ads log, by the name the log takes. */
enum class CmrEvent(val text: String) {
    CmrLoaded("CmrLoaded"),
    CmrStart("CmrStart"),
    CmrSkip("CmrSkip"),
    CmrComplete("CmrComplete"),
    ContentStart("ContentStart"),
    None(""),
}
