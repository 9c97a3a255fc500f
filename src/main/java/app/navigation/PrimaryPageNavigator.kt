/*
 * Keeps a shared back stack of menu items in step with a NavController. setPrimaryPage resets the
 * stack to a single page. navigateTo chooses animations and, for a dynamic item with no graph
 * node, adds a fragment destination. It then pushes the item and navigates, restoring the earlier
 * stack if navigation throws IllegalArgumentException. All state sits in the companion and is
 * shared by every caller.
 */
package app.navigation

import androidx.navigation.ActivityNavigator
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import app.navigation2.BaseMenuItem
import app.navigation2.DynamicMenuItems
import app.navigation2.NavItem
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment
import com.lanlania.garlador.mobile.home.HomeFragment
import java.util.Objects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.random.Random

@Suppress("unused")
class PrimaryPageNavigator {

    companion object {
        /**
         * Destination ids treated as top-level; navigateTo appends every destination id it creates
         * at runtime.
         */
        val topLevelIds = arrayListOf(
                R.id.home_container,
                R.id.kids,
                R.id.settings_container,
                R.id.profiles_container,
                R.id.theaterMode,
                R.id.tvChannels,
                R.id.videoBox,
                R.id.virtualChannels,
                R.id.deviceList,
                R.id.audioDescriptionPage,
                R.id.comingSoons,
                R.id.privateCategories,
                R.id.kidsRoot,
                R.id.loginBox,
                R.id.videosBox,
                R.id.videoCategories
        )
        /**
         * The newest item is last, and each item appears at most once because pushPage moves
         * repeats to the end.
         */
        val stack = arrayListOf<BaseMenuItem>()
        private val instance = PrimaryPageNavigator()

        /**
         * The monitor pushPage holds, for callers that edit the stack themselves.
         */
        val lock: Any get() = instance
        var pageFlow = MutableStateFlow<BaseMenuItem>(NavItem.Home)
        private var primaryPages = Pair<BaseMenuItem, BaseMenuItem?>(NavItem.Home, null)

        val stackView: List<BaseMenuItem> = stack

        /**
         * Compares against the top item's menuId when it is positive, otherwise against the long
         * menuId in its extras truncated to Int. An empty stack or missing extras gives false.
         * Example: top menuId -1 with extras menuId 42 matches 42.
         */
        fun isTopPage(id: Int): Boolean {
            val top = stack.lastOrNull()

            return if ((top?.menuId ?: 0) > 0) {
                top?.menuId == id
            } else {
                val extras = top?.extras ?: return false
                extras.getLong("menuId").toInt() == id
            }
        }

        /**
         * The stack is cleared before pushPage, so the page becomes its only entry unless its id
         * is excluded.
         */
        fun setPrimaryPage(page: BaseMenuItem, dynamicPrimaryPage: BaseMenuItem) {
            stack.clear()
            pageFlow.value = page
            primaryPages = Pair(NavItem.Home, dynamicPrimaryPage)
            instance.pushPage(page, page.menuId)
        }

        fun isExcludedId(id: Int): Boolean {
            return id == 2131886080 || id == R.id.modalSplash || id == 2131886091 || id == R.id.navigationGraph
        }

        /**
         * currentDestination and its parent must be non-null, or the !! throws before any state
         * changes.
         */
        fun navigateTo(item: BaseMenuItem, controller: NavController, forceSaveState: Boolean = false) {
            val currentDestination = controller.currentDestination!!
            val parentGraph = currentDestination.parent!!

            var actionId = item.menuId

            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            // The animation set depends on whether the target node is an activity destination.
            if (parentGraph.findNode(actionId) is ActivityNavigator.Destination) {
                enterAnim = 2130772014
                exitAnim = 2130772015
                popEnterAnim = 2130772016
                popExitAnim = 2130772017
            } else {
                enterAnim = 2130837565
                exitAnim = 2130837566
                popEnterAnim = 2130837567
                popExitAnim = 2130837568
            }

            val extras = item.extras
            // A menuId of -1 marks a dynamic item. Its id comes from extras, and is random in
            // 10000 until 1000000 only when extras is null.
            if (actionId == -1) {
                actionId = extras?.getLong("menuId")?.toInt() ?: Random.nextInt(10000, 1000000)
                val isKid = extras?.getBoolean("is_kid")

                // Pages that are not in the graph yet are added to it on the fly
                if (controller.graph.findNode(actionId) == null) {
                    val dest = FragmentNavigator.Destination(
                        controller.navigatorProvider.getNavigator(FragmentNavigator::class.java)
                    )
                    dest.id = actionId

                    // CategoryGroup pages open a kids or home list fragment depending on is_kid.
                    // Anything else opens a collection fragment with a bannerID argument.
                    if (extras?.getString("pageType") == "CategoryGroup") {
                        dest.setClassName(
                            if (isKid == true) KidsMediaListFragment::class.java.name
                            else HomeFragment::class.java.name
                        )
                        dest.addArgument("pageType", NavArgument.Builder()
                            .setType(NavType.StringType)
                            .setDefaultValue("Index")
                            .build())
                        dest.addArgument("menuId", NavArgument.Builder()
                            .setType(NavType.LongType)
                            .setDefaultValue(-1L)
                            .build())
                    } else {
                        dest.setClassName(CollectionFragment::class.java.name)
                        dest.addArgument("bannerID", NavArgument.Builder()
                            .setType(NavType.LongType)
                            .setDefaultValue(-1)
                            .build())
                    }

                    dest.label = "${dest.id} page"
                    controller.graph.addDestination(dest)
                    // The node stays in the graph, so later calls for this id skip this branch.
                    topLevelIds.add(dest.id)
                    actionId = dest.id
                }
            }

            val startDestinationId = controller.graph.findStartDestination().id
            // State is saved on pop when forced or when the target is not already top of the
            // stack.
            val saveState = forceSaveState || !isTopPage(actionId)

            var navOptions: NavOptions? = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(startDestinationId, false, saveState)
                .setEnterAnim(enterAnim)
                .setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim)
                .setPopExitAnim(popExitAnim)
                .build()

            // Snapshot taken before pushPage so a failed navigate can put the stack back.
            val savedStack = ArrayList(stack)

            try {
                instance.pushPage(item, actionId)
                // Kids and Login items navigate with null options: no pop to start, no animations.
                if (item is DynamicMenuItems) {
                    when (item.entityType) {
                        "Kids" -> navOptions = null
                        "Login" -> navOptions = null
                    }
                }
                controller.navigate(actionId, extras, navOptions)
                isTopPage(actionId)
            } catch (error: IllegalArgumentException) {
                stack.clear()
                stack.addAll(savedStack)
                Objects.toString(controller.currentDestination)
                isTopPage(actionId)
            }
        }
    }

    @Synchronized
    private fun pushPage(item: BaseMenuItem, id: Int) {
        if (isExcludedId(id)) return

        // A present item is removed and re-added, moving it to the top; otherwise it is appended.
        // Example: pushing A onto [A, B, C] gives [B, C, A].
        stack.takeIf { it.contains(item) }?.let {
            it.remove(item)
            it.add(item)
        } ?: stack.add(item)
    }
}
