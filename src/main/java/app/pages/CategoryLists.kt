/*
 * Holds three nullable, untyped lists exposed as plain Java fields.
 */
package app.pages

class CategoryLists {
    @JvmField
    var items: ArrayList<*>? = null
    @JvmField
    var sections: ArrayList<*>? = null
    @JvmField
    var banners: ArrayList<*>? = null
}
