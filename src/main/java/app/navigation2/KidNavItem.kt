/*
 * Defines the fixed bottom-menu entries of the kid profile as singleton NavItem subclasses, each
 * pairing a kid destination id with its icons, title resource and sort position. Because they are
 * NavItems, they carry no extras and each gets its own badge counter.
 * DynamicMenuItems.withArguments can turn any of them into a dynamic entry that carries arguments.
 */
package app.navigation2

import com.lanlania.garlador.mobile.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class KidNavItem(
    id: Int,
    name: String,
    @DrawableRes iconRes: Int,
    @DrawableRes selectedIconRes: Int,
    @StringRes titleRes: Int,
    sortOrder: Long,
) : NavItem(
    id = id,
    name = name,
    iconRes = iconRes,
    selectedIconRes = selectedIconRes,
    titleRes = titleRes,
    sortOrder = sortOrder,
) {

    data object Home : KidNavItem(
        id = R.id.kidHomeFragment,
        name = "Home",
        iconRes = R.drawable.ic_home,
        selectedIconRes = R.drawable.ic_home_selected,
        titleRes = R.string.home,
        sortOrder = 1L,
    )

    data object Search : KidNavItem(
        id = R.id.kidSearchFragment,
        name = "Search",
        iconRes = R.drawable.ic_search,
        selectedIconRes = R.drawable.ic_search_selected,
        titleRes = R.string.search,
        sortOrder = 2L,
    )

    data object MyList : KidNavItem(
        id = R.id.kidMyListFragment,
        name = "MyList",
        iconRes = R.drawable.ic_mylist,
        selectedIconRes = R.drawable.ic_mylist_selected,
        titleRes = R.string.my_list,
        sortOrder = 4L,
    )

    data object Downloads : KidNavItem(
        id = R.id.kidDownloadsFragment,
        name = "Downloads",
        iconRes = R.drawable.downloads_icon,
        selectedIconRes = R.drawable.downloads_selected_icon,
        titleRes = R.string.downloads,
        sortOrder = 5L,
    )
    /**
     * Named "Login" like LoginAndRegister, so DynamicMenuItems.withArguments gives both the same
     * description and entity type; both also sort at 8.
     */
    data object ExitKid : KidNavItem(
        id = R.id.exitKidFragment,
        name = "Login",
        iconRes = R.drawable.baseline_keyboard_backspace_24,
        selectedIconRes = R.drawable.baseline_keyboard_backspace_24,
        titleRes = R.string.exit,
        sortOrder = 8L,
    )

    /**
     * Reuses the login destination id that NavItem.LoginAndRegister also uses.
     */
    data object LoginAndRegister : KidNavItem(
        id = R.id.loginOrRegistrationFragment,
        name = "Login",
        iconRes = R.drawable.ic_login_user_active,
        selectedIconRes = R.drawable.ic_login_user_active,
        titleRes = R.string.login_and_register,
        sortOrder = 8L,
    )

}
