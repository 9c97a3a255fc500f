/*
 * Pairs a nullable key string with a nullable value string, as Java fields.
 */
package app.pages

class LocalizedText {
    @JvmField
    var key: String? = null
    @JvmField
    var value: String? = null
}
