/*
 * Pairs nullable page details with a nullable title, exposed as Java fields.
 */
package app.pages

import content.PageDetails

class PageItem {
    @JvmField
    var details: PageDetails? = null
    @JvmField
    var title: String? = null
}
