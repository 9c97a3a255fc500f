/*
 * Names compared as strings against menu slugs and entity types.
 */
package com.garlador.repository.menu

enum class MenuEnum {
    TopMenu,
    CategoryList,
    FilterMenu,
    CategoryGroup
}
