package com.lanlania.garlador.common.constant

/**
 * Filter categories of the search filter menu. [string] is matched against a menu's pageRole, so
 * a menu whose pageRole matches no entry has no filter type.
 */
enum class FilterType(val string: String) {
    COUNTRY("Country"),
    CATEGORY("Category"),
    VOICE_SUB("VoiceSub"),
    PRODUCE_YEAR("ProduceYear"),
    SORT("Sort")
}
