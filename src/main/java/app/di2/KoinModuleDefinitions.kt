/*
 * Registers Koin bean definitions and supplies small lambdas used elsewhere, chosen by a case
 * index. Case 0 and the fallback branch each create six factory definitions. Each definition pairs
 * a class with a factory object, takes its d.a and d.b values from the registry argument, and is
 * appended to registry.a in code order. Cases 1 to 9 take one argument and return a key, a label,
 * a flag or Unit. Several factories are KoinFactoryDefinitions instances, so changing a case index
 * here changes which object that class builds.
 */
package app.di2

import app.avatar.AvatarUiModel
import app.di.KoinDefinitionFactory
import app.di.KoinDefinitionLambda
import app.di.support.KoinDefinitionDispatcher
import app.download2.DownloadItemUiModel
import app.adapters.MultiAdapter
import models.EmptyStateModel
import models.StateMapper
import models.StateModel
import models.StateStore
import app.ui.model.TrendMediaUIModel
import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.m_2
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.ui.graphics.D_2
import androidx.compose.ui.layout.a0_2
import androidx.compose.ui.node.b0_2
import androidx.compose.ui.node.f_2
import com.garlador.model.media.Category
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.MultiProfileDelegate
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryUiModel
import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel
import com.lanlania.garlador.search_mo.adult.filter.AdultFilterViewModel
import com.lanlania.garlador.search_mo.filter.Counter
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import com.lanlania.garlador.search_mo.kid.KidsSearchViewModel
import com.lanlania.garlador.search_mo.kid.filter.KidFilterViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/**
 * The index is fixed per instance. Indexes 0 to 9 run their own branch, and any other index runs
 * the registration code after the when.
 */
class KoinModuleDefinitions(
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                // The registry must be an Rc.a_2. Its c and d values are copied into every
                // definition, and its list a collects them.
                val registry = value as Rc.a_2
                val factory = KoinFactoryDefinitions(
                    caseIndex = 0
                )

                // All six definitions in this branch share this Factory kind.
                val kind = Kind.Factory

                // StateModel is paired with KoinFactoryDefinitions case 0, which returns a new
                // StateModel() on each request.
                val definitionT2 = BeanDefinition<Any?>(
                    null,
                    Reflection.getOrCreateKotlinClass(StateModel::class.java)
                )
                definitionT2.c = factory
                // On this first definition the kind is applied through b(), while the following
                // definitions assign field f directly.
                definitionT2.b(
                    kind
                )
                // The registry's c and d values are copied into the definition at registration
                // time, before it is added to the list.
                definitionT2.d.a = registry.c
                definitionT2.d.b = registry.d
                // Definitions are appended in code order, so registry.a lists StateModel,
                // StateStore, StateMapper, EmptyStateModel, MenuDrawerViewModel and then
                // MultiProfileDelegate.
                registry.a.add(
                    definitionT2
                )

                // The factories for the other five classes come from other definition classes.
                // Each case index there decides what gets built.
                val factory2 = KoinDefinitionFactory(
                    caseIndex = 1
                )
                val definitionT3 = BeanDefinition<Any?>(
                    null,
                    Reflection.getOrCreateKotlinClass(StateStore::class.java)
                )
                definitionT3.c = factory2
                definitionT3.f = kind
                definitionT3.d.a = registry.c
                definitionT3.d.b = registry.d
                registry.a.add(
                    definitionT3
                )


                val factory3 = KoinDefinitionDispatcher(
                    caseIndex = 1
                )
                val definitionT4 = BeanDefinition<Any?>(
                    null,
                    Reflection.getOrCreateKotlinClass(StateMapper::class.java)
                )
                definitionT4.c = factory3
                definitionT4.f = kind
                definitionT4.d.a = registry.c
                definitionT4.d.b = registry.d
                registry.a.add(
                    definitionT4
                )


                val factory4 = AvatarDimens(
                    caseIndex = 0
                )
                val definitionT5 = BeanDefinition<Any?>(
                    null,
                    Reflection.getOrCreateKotlinClass(EmptyStateModel::class.java)
                )
                definitionT5.c = factory4
                definitionT5.f = kind
                definitionT5.d.a = registry.c
                definitionT5.d.b = registry.d
                registry.a.add(
                    definitionT5
                )

                val factory5 = CommentInput(
                    caseIndex = 0
                )
                val definitionT6 = BeanDefinition<Any?>(
                    null,
                    Reflection.getOrCreateKotlinClass(MenuDrawerViewModel::class.java)
                )
                definitionT6.c = factory5
                definitionT6.f = kind
                definitionT6.d.a = registry.c
                definitionT6.d.b = registry.d
                registry.a.add(
                    definitionT6
                )

                val factory6 = KoinDefinitionLambda(
                    caseIndex = 2
                )

                val definitionT7 = BeanDefinition<Any?>(
                    null,
                    Reflection.getOrCreateKotlinClass(MultiProfileDelegate::class.java)
                )
                definitionT7.c = factory6
                definitionT7.f = kind
                definitionT7.d.a = registry.c
                definitionT7.d.b = registry.d
                registry.a.add(
                    definitionT7
                )

                // The branch returns Unit after the six definitions are added.
                return Unit
            }
            
            1 -> {
                val node = value as b0_2
                // The node must be a ParentSemanticsNode, or the second cast throws
                // ClassCastException.
                val parentSemanticsNode = node as ParentSemanticsNode
                // The flag is cleared before the call on the node returned by f_2.g, so that call
                // runs with q already false.
                parentSemanticsNode.q = false

                f_2.g(node).g0()

                // This branch returns false every time it runs.
                return false
            }

            2 -> {
                // Returns Unit after the type check. An argument of another type throws.
                val value0 = value as a0_2.a_2
                return Unit
            }


            3 -> {
                val value1 = value as DownloadItemUiModel
                // Each download item is identified by its own key.
                return value1.key
            }
            4 -> {
                val value1 = value as AvatarUiModel
                // Each avatar is identified by its id.
                return value1.id
            }

            5 -> {
                val scope = value as D_2

                // Calls n on the scope with the result of S0(9), then returns Unit.
                scope.n(
                    scope.S0(9)
                )
                return Unit
            }

            6 -> {
                val itemType = value as WatchHistoryUiModel
                // Every watch-history item gets the same content type string, so all of them share
                // one content type whatever their data.
                return "WatchedItemContentType"
            }
            


            7 -> {
                val value2 = value as m_2

                // The grid item key is built from the grid scope argument and then wrapped in a
                // c_2.
                val gridItemKey = MultiAdapter.gridItemKey(value2, "\$this\$item")
                return c_2(
                    gridItemKey
                )
            }
            8 -> {
                val uiModel = value as TrendMediaUIModel

                // Each trend media item is identified by its key.
                return uiModel.key
            }

            9 -> {
                // A category yields its name, so two categories with the same name give equal
                // values.
                return (value as Category).categoryName
            }
        }
        // Reached for any index outside 0 to 9. The value must be the same registry type used in
        // case 0.
        val registry = value as Rc.a_2
        // Counter is paired with KoinFactoryDefinitions case 9, so a request for Counter gets a
        // new IntCounter.
        val factory = KoinFactoryDefinitions(
            caseIndex = 9
        )
        val kind = Kind.Factory
        val definitionT3 = BeanDefinition<Any?>(
            null,
            Reflection.getOrCreateKotlinClass(Counter::class.java)
        )
        definitionT3.c = factory
        // As in case 0, only the first definition sets its kind through b(). The later ones assign
        // field f.
        definitionT3.b(
            kind
        )
        definitionT3.d.a = registry.c
        definitionT3.d.b = registry.d
        registry.a.add(
            definitionT3
        )


        val definitionC = BeanDefinition<Any?>(
            null,
            Reflection.getOrCreateKotlinClass(KidsSearchViewModel::class.java)
        )
        // The KidsSearchViewModel factory comes from KoinDefinitionFactory with index 11.
        definitionC.c = KoinDefinitionFactory(
            caseIndex = 11
        )
        definitionC.f = kind
        definitionC.d.a = registry.c
        definitionC.d.b = registry.d
        registry.a.add(
            definitionC
        )
        // After each of the five view-model definitions is added to the registry, it is also
        // passed to G0.a_2.G. The Counter definition is not.
        G0.a_2.G(
            definitionC
        )


        val definitionAdult = BeanDefinition<Any?>(
            null,
            Reflection.getOrCreateKotlinClass(AdultSearchViewModel::class.java)
        )
        // The AdultSearchViewModel factory comes from KoinDefinitionDispatcher with index 12.
        definitionAdult.c = KoinDefinitionDispatcher(
            caseIndex = 12
        )
        definitionAdult.f = kind
        definitionAdult.d.a = registry.c
        definitionAdult.d.b = registry.d
        registry.a.add(
            definitionAdult
        )
        G0.a_2.G(
            definitionAdult
        )


        val definitionAdultFilter = BeanDefinition<Any?>(
            null,
            Reflection.getOrCreateKotlinClass(FilterViewModel::class.java)
        )
        // FilterViewModel takes its factory from AvatarDimens with index 14.
        definitionAdultFilter.c = AvatarDimens(
            caseIndex = 14
        )
        definitionAdultFilter.f = kind
        definitionAdultFilter.d.a = registry.c
        definitionAdultFilter.d.b = registry.d
        registry.a.add(
            definitionAdultFilter
        )
        G0.a_2.G(
            definitionAdultFilter
        )


        val definitionAdultFilterC = BeanDefinition<Any?>(
            null,
            Reflection.getOrCreateKotlinClass(AdultFilterViewModel::class.java)
        )
        // AdultFilterViewModel takes its factory from CommentInput with index 9.
        definitionAdultFilterC.c = CommentInput(
            caseIndex = 9
        )
        definitionAdultFilterC.f = kind
        definitionAdultFilterC.d.a = registry.c
        definitionAdultFilterC.d.b = registry.d
        registry.a.add(
            definitionAdultFilterC
        )
        G0.a_2.G(
            definitionAdultFilterC
        )


        val definitionKidFilter = BeanDefinition<Any?>(
            null,
            Reflection.getOrCreateKotlinClass(KidFilterViewModel::class.java)
        )
        // KidFilterViewModel takes its factory from KoinDefinitionLambda with index 7.
        definitionKidFilter.c = KoinDefinitionLambda(
            caseIndex = 7
        )
        definitionKidFilter.f = kind
        definitionKidFilter.d.a = registry.c
        definitionKidFilter.d.b = registry.d
        registry.a.add(
            definitionKidFilter
        )
        G0.a_2.G(
            definitionKidFilter
        )

        // The branch returns Unit after all six definitions are added.
        return Unit
    }
}
