/*
 * Holds two nullable, untyped lists, groups and tags, as Java fields.
 */
package app.pages

class ItemGroups {
    @JvmField
    var groups: ArrayList<*>? = null
    @JvmField
    var tags: ArrayList<*>? = null
}
