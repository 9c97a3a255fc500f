/*
 * Acts as many one-argument lambdas, and the index given at construction fixes the branch. Index
 * 1, and every index outside 0 to 17, take a DefinitionRegistry and append view-model factory
 * definitions to it. Each definition pairs a class with a factory object from another indexed
 * dispatcher class, then picks up Kind.Factory and the registry's defaults and is passed to
 * ModuleRegistry.markAsViewModel. The remaining branches are small mappers: they turn list items
 * into keys, adjust bottom-sheet dialog settings, format dates or rebuild a map. The argument must
 * have the type its branch casts it to, or a ClassCastException is thrown.
 */
package app.di

import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.m_2
import androidx.compose.material3.SheetValue
import androidx.compose.material3.q2_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.h1_2
import app.adapters.MultiAdapter
import app.coldstart.ColdStartItemUiModel
import app.collection.CollectionItem
import app.core.ModuleFactory
import com.lanlania.garlador.mobile.databinding.MultiProfileBinding
import app.dates.DateUtils
import app.di.support.ListenerHolder
import app.di2.DefinitionFactory
import app.di2.ModuleDefinitionDispatcher
import app.di4.DefinitionLambda3
import app.di4.KoinDefinitionFactory
import app.di4.LikedListFactoryLambda
import app.koin.DefinitionRegistry
import app.lists.ListItemUiModel
import app.ownlist.OwnListViewModel
import app.playlist.PlaylistItemUiModel
import app.ui.viewmodel.TabsViewModel
import app.util5.ModuleRegistry
import com.garlador.model.media.Voice
import com.garlador.repository.user.model.NotificationDataModel
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity
import com.lanlania.garlador.own_list_mo.adult.lists.ListsViewModel
import com.lanlania.garlador.own_list_mo.common.liked_list.LikedListViewModel
import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel
import com.lanlania.garlador.own_list_mo.kid.lists.ListsKidViewModel
import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel
import com.lanlania.garlador.usermenu_mo.notification.NotificationViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

class ModuleLambda(private val index: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when(index) {
      // Builds a mutable map from pairs, the reverse of KoinDefinitionLambda index 0. When a key
      // repeats, the later pair wins, so (k, 1) followed by (k, 2) gives {k=2}.
      0 -> {
        val arg = p1 as List<Pair<*, *>>
        return mutableMapOf(*arg.toTypedArray())
      }
      // Registers eight view models, in the order shown. Each block repeats one pattern and
      // differs only in the class and in the factory object assigned to c.
      1 -> {
        val module = p1 as DefinitionRegistry
        run {
          val result = ModuleDefinitionDispatcher(1)
          val kind = Kind.Factory
          val beanDefinition = BeanDefinition(null, ListsViewModel::class)
          beanDefinition.c = result
          beanDefinition.b(kind)
          val options = beanDefinition.d
          // The registry's createdAtStartDefault and overrideDefault are copied onto each
          // definition's options, so every entry carries the registry-wide settings in effect when
          // it is added.
          val createdAtStartDefault = module.createdAtStartDefault
          options.a = createdAtStartDefault
          val overrideDefault = module.overrideDefault
          options.b = overrideDefault
          val definitions = module.definitions
          definitions.add(beanDefinition)
          ModuleRegistry.markAsViewModel(beanDefinition)
        }
        run {
          val result = DefinitionFactory(1)
          val kind = Kind.Factory
          val beanDefinition = BeanDefinition(null, ListsKidViewModel::class)
          beanDefinition.c = result
          beanDefinition.f = kind
          val options = beanDefinition.d
          val createdAtStartDefault = module.createdAtStartDefault
          options.a = createdAtStartDefault
          val overrideDefault = module.overrideDefault
          options.b = overrideDefault
          val definitions = module.definitions
          definitions.add(beanDefinition)
          ModuleRegistry.markAsViewModel(beanDefinition)
        }
        // KoinDefinitionLambda index 3 builds WatchHistoryViewModel from a single
        // UserLocalDataSource.
        run {
          val result = KoinDefinitionLambda(3)
          val kind = Kind.Factory
          val beanDefinition = BeanDefinition(null, WatchHistoryViewModel::class)
          beanDefinition.c = result
          beanDefinition.f = kind
          val options = beanDefinition.d
          val createdAtStartDefault = module.createdAtStartDefault
          options.a = createdAtStartDefault
          val overrideDefault = module.overrideDefault
          options.b = overrideDefault
          val definitions = module.definitions
          definitions.add(beanDefinition)
          ModuleRegistry.markAsViewModel(beanDefinition)
        }
        run {
          val result = ModuleFactory(1)
          val kind = Kind.Factory
          val beanDefinition = BeanDefinition(null, MyListViewModel::class)
          beanDefinition.c = result
          beanDefinition.f = kind
          val options = beanDefinition.d
          val createdAtStartDefault = module.createdAtStartDefault
          options.a = createdAtStartDefault
          val overrideDefault = module.overrideDefault
          options.b = overrideDefault
          val definitions = module.definitions
          definitions.add(beanDefinition)
          ModuleRegistry.markAsViewModel(beanDefinition)
        }
        run {
          val result = LikedListFactoryLambda(0)
          val kind = Kind.Factory
          val beanDefinition = BeanDefinition(null, LikedListViewModel::class)
          beanDefinition.c = result
          beanDefinition.f = kind
          val options = beanDefinition.d
          val createdAtStartDefault = module.createdAtStartDefault
          options.a = createdAtStartDefault
          val overrideDefault = module.overrideDefault
          options.b = overrideDefault
          val definitions = module.definitions
          definitions.add(beanDefinition)
          ModuleRegistry.markAsViewModel(beanDefinition)
        }
        run {
          val result = DefinitionLambda3(0)
          val kind = Kind.Factory
          val beanDefinition = BeanDefinition(null, OwnListViewModel::class)
          beanDefinition.c = result
          beanDefinition.f = kind
          val options = beanDefinition.d
          val createdAtStartDefault = module.createdAtStartDefault
          options.a = createdAtStartDefault
          val overrideDefault = module.overrideDefault
          options.b = overrideDefault
          val definitions = module.definitions
          definitions.add(beanDefinition)
          ModuleRegistry.markAsViewModel(beanDefinition)
        }
        run {
          val result = ListenerHolder(1)
          val kind = Kind.Factory
          val beanDefinition = BeanDefinition(null, TabsViewModel::class)
          beanDefinition.c = result
          beanDefinition.f = kind
          val options = beanDefinition.d
          val createdAtStartDefault = module.createdAtStartDefault
          options.a = createdAtStartDefault
          val overrideDefault = module.overrideDefault
          options.b = overrideDefault
          val definitions = module.definitions
          definitions.add(beanDefinition)
          ModuleRegistry.markAsViewModel(beanDefinition)
        }
        run {
          val result = KoinDefinitionFactory(0)
          val kind = Kind.Factory
          val beanDefinition = BeanDefinition(null, UserPlaylistDetailViewModel::class)
          beanDefinition.c = result
          beanDefinition.f = kind
          val options = beanDefinition.d
          val createdAtStartDefault = module.createdAtStartDefault
          options.a = createdAtStartDefault
          val overrideDefault = module.overrideDefault
          options.b = overrideDefault
          val definitions = module.definitions
          definitions.add(beanDefinition)
          ModuleRegistry.markAsViewModel(beanDefinition)
        }
        return Unit
      }
      // Halves the input: 0.8f gives 0.4f.
      2 -> {
        val f = p1 as Float
        q2_2.a
        return f * 0.5f
      }
      // Returns true for every SheetValue, so the answer never depends on which sheet state is
      // passed.
      3 -> {
        val sheetValue = p1 as SheetValue
        r1_2.a
        return true
      }
      // A null string yields an empty string instead of being passed to
      // DateUtils.formatCalendarDate.
      4 -> {
        val s = p1 as String?
        return if (s != null) DateUtils.formatCalendarDate(s) else ""
      }
      // The copy keeps every other field of the given bottom sheet and turns on these three flags.
      5 -> return (p1 as DialogType.BottomSheet).copy(only = true, dismissOnBackPress = true, dismissOnClickOutside = true)
      // Index 9 below returns the same value for the same input.
      6 -> return c_2(MultiAdapter.gridItemKey((p1 as m_2), "\$this\$item"))
      // Every CollectionItem maps to the same constant string, whatever its contents.
      7 -> {
        p1 as CollectionItem
        return "CollectionMediaContentType"
      }
      8 -> {
        val binding = p1 as MultiProfileBinding
        MultiProfileActivity.DEFAULT_FLAGS
        return Unit
      }
      9 -> return c_2(MultiAdapter.gridItemKey((p1 as m_2), "\$this\$item"))
      // Indexes 10, 11, 13 and 14 return a field of the item as it stands, with no conversion.
      10 -> return (p1 as ColdStartItemUiModel).key
      11 -> return (p1 as Voice).name
      12 -> {
        p1 as QuestionDetailModel
        return Unit
      }
      13 -> return (p1 as ListItemUiModel).id
      14 -> return (p1 as PlaylistItemUiModel).key
      // Only the padding changes, to 6. All other bottom-sheet settings are copied from the input.
      15 -> return (p1 as DialogType.BottomSheet).copy(padding = 6)
      // The id is turned into text, so an id of 42 becomes "42".
      16 -> return (p1 as NotificationDataModel).id.toString()
      17 -> {
        val game = p1 as List<Any?>
        return h1_2.q(game)
      }
    }
    // Any index that matches no branch above, such as 18 or -1, falls through to here and
    // registers UserMenuViewModel and NotificationViewModel.
    val module = p1 as DefinitionRegistry
    run {
      // ModuleDefinitionDispatcher is reused with index 16 here; index 1 above uses index 1 of the
      // same class for ListsViewModel.
      val result = ModuleDefinitionDispatcher(16)
      val kind = Kind.Factory
      val beanDefinition = BeanDefinition(null, UserMenuViewModel::class)
      beanDefinition.c = result
      beanDefinition.b(kind)
      val options = beanDefinition.d
      val createdAtStartDefault = module.createdAtStartDefault
      options.a = createdAtStartDefault
      val overrideDefault = module.overrideDefault
      options.b = overrideDefault
      val definitions = module.definitions
      definitions.add(beanDefinition)
      ModuleRegistry.markAsViewModel(beanDefinition)
    }
    run {
      // DefinitionFactory index 11 builds NotificationViewModel, while index 1 of the same class
      // is the factory for ListsKidViewModel.
      val result = DefinitionFactory(11)
      val kind = Kind.Factory
      val beanDefinition = BeanDefinition(null, NotificationViewModel::class)
      beanDefinition.c = result
      beanDefinition.f = kind
      val options = beanDefinition.d
      val createdAtStartDefault = module.createdAtStartDefault
      options.a = createdAtStartDefault
      val overrideDefault = module.overrideDefault
      options.b = overrideDefault
      val definitions = module.definitions
      definitions.add(beanDefinition)
      ModuleRegistry.markAsViewModel(beanDefinition)
    }
    return Unit
  }
}
