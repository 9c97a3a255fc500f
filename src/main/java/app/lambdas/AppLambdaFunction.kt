/*
 * Maps one untyped argument to a result or a side effect, choosing among fourteen behaviours by
 * the integer given at construction. Some branches pull a key or value out of a UI model, format a
 * date or build a grid span. Others add view-model or singleton definitions to a Koin definition
 * registry, or paint a gradient onto a draw scope. The branch is fixed for each instance, so the
 * argument must match the type that branch casts to, and branches that only cause side effects
 * return Unit.
 */
package app.lambdas

import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.m_2
import androidx.compose.ui.graphics.drawscope.b_2
import androidx.compose.ui.graphics.v_2
import app.adapters.MultiAdapter
import app.adapters.StringJoiner
import app.collection.CollectionItem
import app.dates.DateUtils
import app.di.support.KoinDefinitionDispatcher
import app.di2.DefinitionFactory
import app.di2.ModuleDefinitionDispatcher
import app.filters.FilterItem
import app.functions.Callback1
import app.koin.DefinitionRegistry
import app.modules.ModuleRegistry
import app.playlist.PlaylistItemUiModel
import app.ui.compose.ColorPalette
import com.garlador.repository.user.model.PlaylistMediaItem
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridViewModel
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridViewModel
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.own_list_mo.common.my_list.MyListItemUiModel
import download.DownloadExpiry
import kotlin.collections.w_2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/**
 * Single-argument function whose behaviour is chosen by [type].
 */
class AppLambdaFunction(@JvmField val type: Int) : Callback1<Any?, Any?> {

    /**
     * Every branch casts argument without checking it first, so a value of the wrong type, or null
     * where a non-null type is expected, makes the call throw instead of returning.
     */
    override fun invoke(argument: Any?): Any? {
        // Any type value outside 0 to 12, negative ones included, falls into the else branch.
        when (type) {
            0 -> {
                // The sheet is returned unchanged, so the cast is the only work done here.
                val sheet = argument as DialogType.BottomSheet
                return sheet
            }
            1 -> {
                // Adds two factory definitions to the registry, the adult grid first and then the
                // kids grid. Each is built with its dispatcher, takes the registry's
                // createdAtStartDefault and overrideDefault, is appended to the registry's
                // definitions list and is then passed to ModuleRegistry.register.
                val module = argument as DefinitionRegistry
                val adultFactory = KoinDefinitionDispatcher(6)
                val adultDefinition = BeanDefinition(null, AdultMediaGridViewModel::class)
                adultDefinition.c = adultFactory
                // In Koin, Kind.Factory means a new instance is created for each request, rather
                // than one shared instance.
                adultDefinition.b(Kind.Factory)
                val adultOptions = adultDefinition.d
                adultOptions.a = module.createdAtStartDefault
                adultOptions.b = module.overrideDefault
                module.definitions.add(adultDefinition)
                ModuleRegistry.register(adultDefinition)
                val kidsFactory = ModuleDefinitionDispatcher(5)
                val kidsDefinition = BeanDefinition(null, KidsMediaGridViewModel::class)
                kidsDefinition.c = kidsFactory
                kidsDefinition.f = Kind.Factory
                val kidsOptions = kidsDefinition.d
                kidsOptions.a = module.createdAtStartDefault
                kidsOptions.b = module.overrideDefault
                module.definitions.add(kidsDefinition)
                ModuleRegistry.register(kidsDefinition)
            }
            2 -> {
                // A null date yields an empty string, and any non-null string goes to
                // DateUtils.formatCalendarDate.
                val date = argument as String?
                return if (date != null) DateUtils.formatCalendarDate(date) else ""
            }
            3 -> {
                val item = argument as CollectionItem
                return item.id
            }
            4 -> {
                // Branches 4, 5 and 9 do the same work: the argument is passed with a fixed
                // receiver label to MultiAdapter.gridItemKey, and the result is wrapped in c_2.
                val span = MultiAdapter.gridItemKey(argument as m_2, "\$this\$item")
                return c_2(span)
            }
            5 -> {
                val span = MultiAdapter.gridItemKey(argument as m_2, "\$this\$item")
                return c_2(span)
            }
            6 -> {
                // Only the type is checked. Every item of this type gets the same constant key, so
                // this key cannot tell two such items apart.
                argument as MyListItemUiModel
                return "MyListItemUiModel"
            }
            7 -> {
                val item = argument as PlaylistItemUiModel
                return item.key
            }
            8 -> {
                val filter = argument as FilterItem
                // The priority is negated, so a priority of 3 gives -3 and a priority of 1 gives
                // -1. An ascending sort on this value therefore puts higher priorities first.
                return -filter.priority
            }
            9 -> {
                val span = MultiAdapter.gridItemKey(argument as m_2, "\$this\$item")
                return c_2(span)
            }
            10 -> {
                val drawScope = argument as b_2
                // fadeHeight is whatever S0 returns for the constant 79 on this scope, and it sets
                // how far before the end position the gradient starts.
                val fadeHeight = drawScope.S0(79)
                val color = ColorPalette.overlayColor
                val transparent = v_2(v_2.b(color, 0.0f))
                val opaque = v_2(v_2.b(color, 1.0f))
                // The start and end y of the brush both come from the low 32 bits of
                // drawScope.i(), read back as float bits. If that float is 800 and fadeHeight is
                // 100, the gradient runs from 600 to 800.
                val colors = w_2.U(arrayOf(transparent, opaque))
                // Vertical gradient over the bottom part of the drawn area.
                val brush = androidx.compose.ui.graphics.q_2.a_2.c(
                    colors,
                    Float.fromBits((drawScope.i() and 0xffffffffL).toInt()) - fadeHeight,
                    Float.fromBits((drawScope.i() and 0xffffffffL).toInt()),
                    8
                )
                // Fills a rectangle on the same scope with the gradient brush, after which the
                // branch falls through to return Unit.
                StringJoiner.drawRect(drawScope, brush, 0L, 0L, 0.0f, null, 0, 126)
            }
            11 -> {
                val item = argument as PlaylistMediaItem
                // The imageUrl is returned as it is, with no check or fallback.
                return item.imageUrl
            }
            12 -> {
                // Follows the same registration steps as branch 1, for the comment and countries
                // view models, both as factories.
                val module = argument as DefinitionRegistry
                val commentFactory = KoinDefinitionDispatcher(10)
                val commentDefinition = BeanDefinition(null, CommentViewModel::class)
                commentDefinition.c = commentFactory
                commentDefinition.b(Kind.Factory)
                val commentOptions = commentDefinition.d
                commentOptions.a = module.createdAtStartDefault
                commentOptions.b = module.overrideDefault
                module.definitions.add(commentDefinition)
                ModuleRegistry.register(commentDefinition)
                val countriesFactory = ModuleDefinitionDispatcher(12)
                val countriesDefinition = BeanDefinition(null, CountriesViewModel::class)
                countriesDefinition.c = countriesFactory
                countriesDefinition.f = Kind.Factory
                val countriesOptions = countriesDefinition.d
                countriesOptions.a = module.createdAtStartDefault
                countriesOptions.b = module.overrideDefault
                module.definitions.add(countriesDefinition)
                ModuleRegistry.register(countriesDefinition)
            }
            else -> {
                // Adds three definitions in order: DownloadExpiry as Kind.Single, which Koin
                // serves as one shared instance, then the kids and full download list view models
                // as factories.
                val module = argument as DefinitionRegistry
                val expiryFactory = KoinDefinitionDispatcher(13)
                val expiryDefinition = BeanDefinition(null, DownloadExpiry::class)
                expiryDefinition.c = expiryFactory
                expiryDefinition.b(Kind.Single)
                val expiryOptions = expiryDefinition.d
                expiryOptions.a = module.createdAtStartDefault
                expiryOptions.b = module.overrideDefault
                module.definitions.add(expiryDefinition)
                val kidsFactory = ModuleDefinitionDispatcher(15)
                val kidsDefinition = BeanDefinition(null, DownloadListKidsViewModel::class)
                kidsDefinition.c = kidsFactory
                kidsDefinition.b(Kind.Factory)
                val kidsOptions = kidsDefinition.d
                kidsOptions.a = module.createdAtStartDefault
                kidsOptions.b = module.overrideDefault
                module.definitions.add(kidsDefinition)
                ModuleRegistry.register(kidsDefinition)
                val listFactory = DefinitionFactory(10)
                val listDefinition = BeanDefinition(null, DownloadListViewModel::class)
                listDefinition.c = listFactory
                listDefinition.f = Kind.Factory
                val listOptions = listDefinition.d
                listOptions.a = module.createdAtStartDefault
                listOptions.b = module.overrideDefault
                module.definitions.add(listDefinition)
                ModuleRegistry.register(listDefinition)
            }
        }
        // Only branches 1, 10, 12 and else reach this line, because they have no value of their
        // own to return.
        return Unit
    }
}
