/*
 * Defines the fixed main-menu entries as singleton objects on a sealed NavItem base, which maps
 * each entry's destination id onto BaseMenuItem with no extras. Each entry holds its unselected
 * and selected icons, a title string resource and an observable Compose badge count. KidNavItem
 * reuses this base for the kid profile.
 */
package app.navigation2

import com.lanlania.garlador.mobile.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf

/**
 * The badgeCount default is evaluated once per object, so each singleton entry keeps one Int state
 * for the whole process, and Compose readers of it recompose when it changes.
 */
sealed class NavItem(
    val id: Int,
    val name: String,
    @DrawableRes val iconRes: Int,
    @DrawableRes val selectedIconRes: Int,
    @StringRes val titleRes: Int,
    sortOrder: Long,
    val badgeCount: MutableState<Int> = mutableIntStateOf(0)
) : BaseMenuItem(
    menuId = id,
    sortOrder = sortOrder,
    extras = null,
) {

    data object Home : NavItem(
        id = R.id.homeFragment,
        name = "Home",
        iconRes = R.drawable.ic_home,
        selectedIconRes = R.drawable.ic_home_selected,
        titleRes = R.string.home,
        sortOrder = 1L,
    )

    data object Search : NavItem(
        id = R.id.searchFragment,
        name = "Search",
        iconRes = R.drawable.ic_search,
        selectedIconRes = R.drawable.ic_search_selected,
        titleRes = R.string.search,
        sortOrder = 2L,
    )

    data object MyList : NavItem(
        id = R.id.myListFragment,
        name = "MyList",
        iconRes = R.drawable.ic_mylist,
        selectedIconRes = R.drawable.ic_mylist_selected,
        titleRes = R.string.my_list,
        sortOrder = 4L,
    )

    data object Downloads : NavItem(
        id = R.id.downloadsFragment,
        name = "Downloads",
        iconRes = R.drawable.downloads_icon,
        selectedIconRes = R.drawable.downloads_selected_icon,
        titleRes = R.string.downloads,
        sortOrder = 5L,
    )

    data object MoreOptions : NavItem(
        id = R.id.moreOptionsFragment,
        name = "MoreOptions",
        iconRes = R.drawable.ic_menu,
        selectedIconRes = R.drawable.ic_menu_selected,
        titleRes = R.string.more_options,
        sortOrder = 6L,
    )

    /**
     * Shares sortOrder 6 with MoreOptions, so sorting by sortOrder alone does not tell the two
     * apart.
     */
    data object LoginAndRegister : NavItem(
        id = R.id.loginOrRegistrationFragment,
        name = "Login",
        iconRes = R.drawable.ic_login_user_active,
        selectedIconRes = R.drawable.ic_login_user_active,
        titleRes = R.string.login_and_register,
        sortOrder = 6L,
    )


}
