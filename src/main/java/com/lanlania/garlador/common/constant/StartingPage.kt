/*
 * Enumerates the named starting pages, with ordinals following declaration order.
 */
package com.lanlania.garlador.common.constant

enum class StartingPage {
    Plans, Movie, Series, Episodes, Collection, Highlight, Category, Live, Downloads, SingleLive, Person, WebView
}
