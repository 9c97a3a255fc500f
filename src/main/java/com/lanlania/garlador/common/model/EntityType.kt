/*
 * Enumerates twenty-one entity kinds as plain constants with no attached value or serialized name.
 */
package com.lanlania.garlador.common.model

enum class EntityType {
    Search,
    Index,
    Movies,
    Series,
    Kids,
    PostGroup,
    CategoryGroup,
    Live,
    CategoryList,
    SubMenu,
    Favorite,
    Login,
    Exit,
    Latest,
    Account,
    More,
    ColdStart,
    KidsSeries,
    KidsMovies,
    DebugMoreInfo,
    BuySubscription
}
