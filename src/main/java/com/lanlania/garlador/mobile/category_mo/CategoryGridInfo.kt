/*
 * Layout input for the category screen: the width bucket of the window.
 */
package com.lanlania.garlador.mobile.category_mo

data class CategoryGridInfo(
    val screenWidthInfo: CategoryWindowType
)
