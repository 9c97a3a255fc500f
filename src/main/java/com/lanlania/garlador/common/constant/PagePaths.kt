package com.lanlania.garlador.common.constant

/**
 * Path segments of the pages named in click events' urlPath.
 */
enum class PagePaths(val string: String) {
    Category("category"),
    Collection("collection"),
    Likes("likes"),
    Bookmarks("bookmarks"),
    Person("person"),
}
