/*
 * Packs a set of unrelated one-argument operations behind one Function1, where an integer selector
 * fixed at construction picks the branch that invoke runs. Three branches fill a
 * DefinitionRegistry with bean definitions. Each definition goes through the same steps: build it
 * for a class, attach a *Definitions object, set a Kind, copy the registry's createdAtStart and
 * overrideDefault values onto it, add it to definitions, and, for ViewModel types, pass it to
 * ModuleRegistry.markAsViewModel. The other branches are small adapters: a Fragment type test,
 * timed angle steps for a rotation, grid item keys, a fixed content type, a bottom-sheet copy, a
 * sequence iterator, a KClass-to-wrapper lookup and an Int cast. Calls share no state except the
 * selector and whatever the argument itself carries.
 */
package app.di.modules

import app.di.contracts.PurchaseNavigator

import androidx.compose.animation.core.I_2
import androidx.compose.foundation.lazy.grid.m_2
import androidx.compose.ui.semantics.u_2
import androidx.compose.ui.text.z_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import app.koin.DefinitionRegistry
import app.download.dao.DownloadDao
import app.caption.store.CaptionStore
import app.di.analytics.DialogPresenter
import app.di.results.ProfileListItem
import app.di.contracts.ActivityNavigator2
import app.di.contracts.ScreenNavigator
import app.di.contracts.NavControllerNavigator
import app.di.contracts.HomeNavigator
import app.di.contracts.StartingPageIntents
import app.adapters.MultiAdapter
import app.di.events.SuggestionItem
import app.di.registry.ModuleRegistry
import app.di.qualifiers.NamedKey
import app.di.beans.CastDefinitions
import app.di.beans.DatabaseDefinitions
import app.di.beans.KidsDefinitions
import app.di.bindings.DaoDefinitions
import app.di.bindings.PreferenceDefinitions
import app.di.providers.CaptionDefinitions
import app.di.providers.MediaDefinitions
import app.di.providers.ProfileStoreDefinitions
import app.di.factories.CoreDefinitions
import app.di.factories.PopUpDefinitions
import app.di.builders.AnalyticsDefinitions
import app.di.builders.EpisodeDefinitions
import app.di.home.HomeDefinitions
import app.theme.ThemeSpec

import com.garlador.model.APP_VERSION_HEADER
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common.interfaces.AnalyticsPreferenceManager
import com.lanlania.garlador.common.utils.AppBuildConfig
import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.lanlania.garlador.local.database.AppDatabase
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.local.sharedPreference.PopUpPreferences
import com.lanlania.garlador.local.sharedPreference.ProfilePreferenceStore
import com.lanlania.garlador.mobile.NavigationHandler
import com.lanlania.garlador.mobile.category_mo.CategoryViewModel
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailViewModel
import com.lanlania.garlador.mobile.fragments.choose_audio.ChooseAudioViewModel
import com.lanlania.garlador.mobile.fragments.episodesList.EpisodesPreviewViewModel
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeViewModel
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieViewModel
import com.lanlania.garlador.mobile.fragments.quareZa.QuareZaViewModel
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsViewModel
import com.lanlania.garlador.mobile.fragments.videoQuality.QualityViewModel
import com.lanlania.garlador.mobile.home.HomeViewModel
import com.lanlania.garlador.mobile.kids.KidActivityViewModel
import com.lanlania.garlador.mobile.kids.series.KidsEpisodeViewModel
import com.lanlania.garlador.mobile.kids.series.KidsSeriesViewModel
import com.lanlania.garlador.mobile.mainActivity.MainViewModel
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockViewModel
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasViewModel
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistItemUiModel
import com.lanlania.garlador.utils.network.NetworkMonitor
import com.lanlania.garlador.webview_mo.WebViewViewModel
import com.brivelia.garlador.update_application.UpdateViewModel

import app.references.ClassTypeReference
import app.resolvers.ClassResolver
import app.checks.TypeChecks
import app.wrappers.TypeWrapper

import kotlin.reflect.KClass

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

class DispatchLambda(@JvmField val selector: Int) : Function1<Any?, Any?> {
    /**
     * Every branch first casts p1 to the type it expects. An argument of the wrong kind therefore
     * throws a ClassCastException, and a null cast to a non-null type also throws, rather than
     * being ignored. Registration branches yield Unit, and the rest return a computed value.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // This yields true for DialogFragment and any subclass of it, and false for any other
        // Fragment. An argument that is not a Fragment throws at the cast before the test runs.
        0 -> (p1 as Fragment) is DialogFragment

        // This registers seven Kind.Single definitions in this order: AppDatabase, DownloadDao,
        // GarladorPreferences, ProfilePreferenceStore, PopUpPreferences,
        // AnalyticsPreferenceManager and CaptionStore. None of them is passed to
        // ModuleRegistry.markAsViewModel, because none of them is a ViewModel entry like those in
        // selector 5 and the else branch.
        1 -> (p1 as DefinitionRegistry).run {
            val appDbDef = BeanDefinition<Any?>(null, AppDatabase::class).also {
                it.c = DatabaseDefinitions(1)
                it.b(Kind.Single)
            }
            // The registry's own createdAtStart and overrideDefault values are written onto each
            // definition before it is added. All entries from one call therefore carry the same
            // two settings as the registry that received them. Every definition in this file
            // repeats this pair of assignments just before its add.
            appDbDef.d.a = createdAtStart
            appDbDef.d.b = overrideDefault
            definitions.add(appDbDef)

            val downloadDaoDef = BeanDefinition<Any?>(null, DownloadDao::class).also {
                it.c = DaoDefinitions(1)
                it.f = Kind.Single
            }
            downloadDaoDef.d.a = createdAtStart
            downloadDaoDef.d.b = overrideDefault
            definitions.add(downloadDaoDef)

            val garladorPrefsDef = BeanDefinition<Any?>(null, GarladorPreferences::class).also {
                it.c = PreferenceDefinitions(1)
                it.f = Kind.Single
            }
            garladorPrefsDef.d.a = createdAtStart
            garladorPrefsDef.d.b = overrideDefault
            definitions.add(garladorPrefsDef)

            val profilePrefsDef = BeanDefinition<Any?>(null, ProfilePreferenceStore::class).also {
                it.c = ProfileStoreDefinitions(3)
                it.f = Kind.Single
            }
            profilePrefsDef.d.a = createdAtStart
            profilePrefsDef.d.b = overrideDefault
            definitions.add(profilePrefsDef)

            val popupPrefsDef = BeanDefinition<Any?>(null, PopUpPreferences::class).also {
                it.c = PopUpDefinitions(3)
                it.f = Kind.Single
            }
            popupPrefsDef.d.a = createdAtStart
            popupPrefsDef.d.b = overrideDefault
            definitions.add(popupPrefsDef)

            val analyticsPrefsDef = BeanDefinition<Any?>(null, AnalyticsPreferenceManager::class).also {
                it.c = AnalyticsDefinitions(3)
                it.f = Kind.Single
            }
            analyticsPrefsDef.d.a = createdAtStart
            analyticsPrefsDef.d.b = overrideDefault
            definitions.add(analyticsPrefsDef)

            val captionStoreDef = BeanDefinition<Any?>(null, CaptionStore::class).also {
                it.c = CaptionDefinitions(3)
                it.f = Kind.Single
            }
            captionStoreDef.d.a = createdAtStart
            captionStoreDef.d.b = overrideDefault
            definitions.add(captionStoreDef)

            // The registrations above are the whole effect, and Unit is what the branch hands back
            // to the caller.
            Unit
        }

        2 -> (p1 as I_2.b_2).run {
            // One period is 1500 ms, so the four periods below span 1500 * 4 = 6000 ms, and that
            // product is what gets stored in a.
            val onePeriodMills = 1500

            a = onePeriodMills * 4

            // Each period turns a further quarter within its first 300 ms, then holds the angle.
            a(300, 90f).b = ThemeSpec.easing
            // Only the entry returned for the 300 ms call receives ThemeSpec.easing, and no later
            // call in this branch sets anything on its result. The pair (1500, 90f) closes the
            // first period at the angle it reached at 300 ms.
            a(onePeriodMills, 90f)

            // Traced with the numbers, period two gives (1800, 180f) then (3000, 180f). The step
            // from 90 to 180 happens within the 300 ms after 1500, the same offset as the 0 to 300
            // ms step of period one.
            a(onePeriodMills + 300, 180f)
            a(onePeriodMills * 2, 180f)

            // Period three in numbers is (3300, 270f) then (4500, 270f), again 300 ms past the
            // period start, which is 1500 * 2 = 3000.
            a(onePeriodMills * 2 + 300, 270f)
            a(onePeriodMills * 3, 270f)

            // The final pairs are (4800, 360f) and (6000, 360f). The last time equals the 6000
            // stored in a, and 360 degrees is the same orientation as 0 degrees.
            a(onePeriodMills * 3 + 300, 360f)
            a(onePeriodMills * 4, 360f)

            Unit
        }

        // Only the cast has an effect here: a z_2 argument gives Unit, and anything else throws
        // before the empty block runs.
        3 -> (p1 as z_2).run {

        }

        // As with selector 3, the body is empty, so the result is Unit for a u_2 argument and a
        // thrown cast failure for anything else.
        4 -> (p1 as u_2).run {

        }

        // This registers CategoryViewModel and CategoryDetailViewModel as Kind.Factory
        // definitions. With Koin, a factory yields a new instance for each resolution, unlike the
        // singles of selector 1. Each one is marked right after it is added.
        5 -> (p1 as DefinitionRegistry).run {
            val categoryDef = BeanDefinition<Any?>(null, CategoryViewModel::class).also {
                it.c = DatabaseDefinitions(5)
                it.b(Kind.Factory)
            }
            categoryDef.d.a = createdAtStart
            categoryDef.d.b = overrideDefault
            definitions.add(categoryDef)
            // markAsViewModel receives the very object that was just added to definitions, not a
            // copy, so the marked definition and the registered one are the same reference.
            ModuleRegistry.markAsViewModel(categoryDef)

            val categoryDetailDef = BeanDefinition<Any?>(null, CategoryDetailViewModel::class).also {
                it.c = DaoDefinitions(5)
                it.f = Kind.Factory
            }
            categoryDetailDef.d.a = createdAtStart
            categoryDetailDef.d.b = overrideDefault
            definitions.add(categoryDetailDef)
            ModuleRegistry.markAsViewModel(categoryDetailDef)

            Unit
        }

        6 -> (p1 as ProfileListItem).displayText
        // This returns a copy of the given bottom sheet with isCancelable false and both
        // isHandleVisible and isDraggable true. Any setting not named here is taken from the
        // argument.
        7 -> (p1 as DialogType.BottomSheet).copy(
            isCancelable = false,
            isHandleVisible = true,
            isDraggable = true,
        )

        // This builds a key from the m_2 argument and the literal text $this$item, then wraps the
        // key in c_2. The backslashes stop Kotlin from reading the dollar signs as string
        // templates. Selector 11 runs identical code, so both selectors behave the same.
        8 -> androidx.compose.foundation.lazy.grid.c_2(
            MultiAdapter.gridItemKey(
                p1 as m_2,
                "\$this\$item"
            )
        )

        // Every playlist item gets the same constant content type, whatever its fields hold. The
        // cast only enforces the argument type, and the receiver is otherwise unused.
        9 -> (p1 as UserPlaylistItemUiModel).run { "UserPlaylistItemContentType" }
        // Like selectors 3 and 4, this yields Unit for a SuggestionItem and throws for any other
        // argument.
        10 -> (p1 as SuggestionItem).run {

        }

        11 -> androidx.compose.foundation.lazy.grid.c_2(
            MultiAdapter.gridItemKey(
                p1 as m_2,
                "\$this\$item"
            )
        )

        // This asks the sequence for a new iterator on each call. For a sequence that can be
        // iterated only once, a second call with that same sequence throws IllegalStateException.
        12 -> (p1 as Sequence<*>).iterator()
        // Resolution order: a non-null result from ClassResolver.lookup wins. Only when that is
        // null does TypeChecks.isWrappable decide whether a ClassTypeReference is built. Whichever
        // value exists is then passed to TypeWrapper.wrap. A class that lookup misses and
        // isWrappable rejects makes the branch return null, without throwing.
        13 -> (p1 as KClass<*>).run {
            (ClassResolver.lookup(this)
                ?: if (TypeChecks.isWrappable(this)) ClassTypeReference(this) else null)
                ?.let { TypeWrapper.wrap(it) }
        }

        // An Int argument comes back as it is. A null or any non-Int value throws at the cast, so
        // this branch never returns null.
        14 -> p1 as Int

        else -> (p1 as DefinitionRegistry).run {
            // Any other selector registers 34 definitions in this order. First come three singles:
            // ValueHolder, a qualified String and AppBuildConfig. Next come twenty ViewModel
            // factories, each passed to markAsViewModel, then nine unmarked presenter, navigator
            // and intent factories. The list ends with the NetworkMonitor single and the
            // NavigationHandler factory.
            val valueHolderDef = BeanDefinition<Any?>(null, ValueHolder::class).also {
                it.c = CoreDefinitions(10)
                it.b(Kind.Single)
            }
            valueHolderDef.d.a = createdAtStart
            valueHolderDef.d.b = overrideDefault
            definitions.add(valueHolderDef)

            // This is the only definition in the file built with a qualifier,
            // NamedKey(APP_VERSION_HEADER), while every other entry passes null. The key is what
            // separates this String entry from any unqualified String definition.
            val appVersionHeaderDef = BeanDefinition<Any?>(NamedKey(APP_VERSION_HEADER), String::class).also {
                it.c = ProfileStoreDefinitions(10)
                it.f = Kind.Single
            }
            appVersionHeaderDef.d.a = createdAtStart
            appVersionHeaderDef.d.b = overrideDefault
            definitions.add(appVersionHeaderDef)

            val appBuildConfigDef = BeanDefinition<Any?>(null, AppBuildConfig::class).also {
                it.c = PreferenceDefinitions(10)
                it.f = Kind.Single
            }
            appBuildConfigDef.d.a = createdAtStart
            appBuildConfigDef.d.b = overrideDefault
            definitions.add(appBuildConfigDef)

            // From here through UpdateViewModel, each ViewModel entry follows its add with
            // markAsViewModel. A new ViewModel entry written without that call would be registered
            // exactly like the plain factories further down.
            val mediaViewModelDef = BeanDefinition<Any?>(null, MediaViewModel::class).also {
                it.c = MediaDefinitions(13)
                it.b(Kind.Factory)
            }
            mediaViewModelDef.d.a = createdAtStart
            mediaViewModelDef.d.b = overrideDefault
            definitions.add(mediaViewModelDef)
            ModuleRegistry.markAsViewModel(mediaViewModelDef)

            val homeViewModelDef = BeanDefinition<Any?>(null, HomeViewModel::class).also {
                it.c = HomeDefinitions(8)
                it.f = Kind.Factory
            }
            homeViewModelDef.d.a = createdAtStart
            homeViewModelDef.d.b = overrideDefault
            definitions.add(homeViewModelDef)
            ModuleRegistry.markAsViewModel(homeViewModelDef)

            val castMediasViewModelDef = BeanDefinition<Any?>(null, CastMediasViewModel::class).also {
                it.c = CastDefinitions(8)
                it.f = Kind.Factory
            }
            castMediasViewModelDef.d.a = createdAtStart
            castMediasViewModelDef.d.b = overrideDefault
            definitions.add(castMediasViewModelDef)
            ModuleRegistry.markAsViewModel(castMediasViewModelDef)

            val kidsSeriesViewModelDef = BeanDefinition<Any?>(null, KidsSeriesViewModel::class).also {
                it.c = KidsDefinitions(7)
                it.f = Kind.Factory
            }
            kidsSeriesViewModelDef.d.a = createdAtStart
            kidsSeriesViewModelDef.d.b = overrideDefault
            definitions.add(kidsSeriesViewModelDef)
            ModuleRegistry.markAsViewModel(kidsSeriesViewModelDef)

            val kidsEpisodeViewModelDef = BeanDefinition<Any?>(null, KidsEpisodeViewModel::class).also {
                it.c = EpisodeDefinitions(8)
                it.f = Kind.Factory
            }
            kidsEpisodeViewModelDef.d.a = createdAtStart
            kidsEpisodeViewModelDef.d.b = overrideDefault
            definitions.add(kidsEpisodeViewModelDef)
            ModuleRegistry.markAsViewModel(kidsEpisodeViewModelDef)

            val activateProfileLockViewModelDef =
                BeanDefinition<Any?>(null, ActivateProfileLockViewModel::class).also {
                    it.c = DatabaseDefinitions(10)
                    it.f = Kind.Factory
                }
            activateProfileLockViewModelDef.d.a = createdAtStart
            activateProfileLockViewModelDef.d.b = overrideDefault
            definitions.add(activateProfileLockViewModelDef)
            ModuleRegistry.markAsViewModel(activateProfileLockViewModelDef)

            val webViewViewModelDef = BeanDefinition<Any?>(null, WebViewViewModel::class).also {
                it.c = DaoDefinitions(11)
                it.f = Kind.Factory
            }
            webViewViewModelDef.d.a = createdAtStart
            webViewViewModelDef.d.b = overrideDefault
            definitions.add(webViewViewModelDef)
            ModuleRegistry.markAsViewModel(webViewViewModelDef)

            val subtitleSettingsViewModelDef = BeanDefinition<Any?>(null, SubtitleSettingsViewModel::class).also {
                it.c = PreferenceDefinitions(11)
                it.f = Kind.Factory
            }
            subtitleSettingsViewModelDef.d.a = createdAtStart
            subtitleSettingsViewModelDef.d.b = overrideDefault
            definitions.add(subtitleSettingsViewModelDef)
            ModuleRegistry.markAsViewModel(subtitleSettingsViewModelDef)

            val chooseAudioViewModelDef = BeanDefinition<Any?>(null, ChooseAudioViewModel::class).also {
                it.c = ProfileStoreDefinitions(12)
                it.f = Kind.Factory
            }
            chooseAudioViewModelDef.d.a = createdAtStart
            chooseAudioViewModelDef.d.b = overrideDefault
            definitions.add(chooseAudioViewModelDef)
            ModuleRegistry.markAsViewModel(chooseAudioViewModelDef)

            val qualityViewModelDef = BeanDefinition<Any?>(null, QualityViewModel::class).also {
                it.c = PopUpDefinitions(15)
                it.f = Kind.Factory
            }
            qualityViewModelDef.d.a = createdAtStart
            qualityViewModelDef.d.b = overrideDefault
            definitions.add(qualityViewModelDef)
            ModuleRegistry.markAsViewModel(qualityViewModelDef)

            val episodesPreviewViewModelDef = BeanDefinition<Any?>(null, EpisodesPreviewViewModel::class).also {
                it.c = AnalyticsDefinitions(16)
                it.f = Kind.Factory
            }
            episodesPreviewViewModelDef.d.a = createdAtStart
            episodesPreviewViewModelDef.d.b = overrideDefault
            definitions.add(episodesPreviewViewModelDef)
            ModuleRegistry.markAsViewModel(episodesPreviewViewModelDef)

            val relatedMovieViewModelDef = BeanDefinition<Any?>(null, RelatedMovieViewModel::class).also {
                it.c = CaptionDefinitions(19)
                it.f = Kind.Factory
            }
            relatedMovieViewModelDef.d.a = createdAtStart
            relatedMovieViewModelDef.d.b = overrideDefault
            definitions.add(relatedMovieViewModelDef)
            ModuleRegistry.markAsViewModel(relatedMovieViewModelDef)

            val quareZaViewModelDef = BeanDefinition<Any?>(null, QuareZaViewModel::class).also {
                it.c = MediaDefinitions(14)
                it.f = Kind.Factory
            }
            quareZaViewModelDef.d.a = createdAtStart
            quareZaViewModelDef.d.b = overrideDefault
            definitions.add(quareZaViewModelDef)
            ModuleRegistry.markAsViewModel(quareZaViewModelDef)

            val nextEpisodeViewModelDef = BeanDefinition<Any?>(null, NextEpisodeViewModel::class).also {
                it.c = CoreDefinitions(11)
                it.f = Kind.Factory
            }
            nextEpisodeViewModelDef.d.a = createdAtStart
            nextEpisodeViewModelDef.d.b = overrideDefault
            definitions.add(nextEpisodeViewModelDef)
            ModuleRegistry.markAsViewModel(nextEpisodeViewModelDef)

            val mainViewModelDef = BeanDefinition<Any?>(null, MainViewModel::class).also {
                it.c = DatabaseDefinitions(8)
                it.f = Kind.Factory
            }
            mainViewModelDef.d.a = createdAtStart
            mainViewModelDef.d.b = overrideDefault
            definitions.add(mainViewModelDef)
            ModuleRegistry.markAsViewModel(mainViewModelDef)

            val kidActivityViewModelDef = BeanDefinition<Any?>(null, KidActivityViewModel::class).also {
                it.c = DaoDefinitions(9)
                it.f = Kind.Factory
            }
            kidActivityViewModelDef.d.a = createdAtStart
            kidActivityViewModelDef.d.b = overrideDefault
            definitions.add(kidActivityViewModelDef)
            ModuleRegistry.markAsViewModel(kidActivityViewModelDef)

            val notificationBadgeViewModelDef =
                BeanDefinition<Any?>(null, NotificationBadgeViewModel::class).also {
                    it.c = PreferenceDefinitions(9)
                    it.f = Kind.Factory
                }
            notificationBadgeViewModelDef.d.a = createdAtStart
            notificationBadgeViewModelDef.d.b = overrideDefault
            definitions.add(notificationBadgeViewModelDef)
            ModuleRegistry.markAsViewModel(notificationBadgeViewModelDef)

            val multiProfileSharedViewModelDef =
                BeanDefinition<Any?>(null, MultiProfileSharedViewModel::class).also {
                    it.c = PopUpDefinitions(13)
                    it.f = Kind.Factory
                }
            multiProfileSharedViewModelDef.d.a = createdAtStart
            multiProfileSharedViewModelDef.d.b = overrideDefault
            definitions.add(multiProfileSharedViewModelDef)
            ModuleRegistry.markAsViewModel(multiProfileSharedViewModelDef)

            val dialogManagerViewModelDef = BeanDefinition<Any?>(null, DialogManagerViewModel::class).also {
                it.c = AnalyticsDefinitions(14)
                it.f = Kind.Factory
            }
            dialogManagerViewModelDef.d.a = createdAtStart
            dialogManagerViewModelDef.d.b = overrideDefault
            definitions.add(dialogManagerViewModelDef)
            ModuleRegistry.markAsViewModel(dialogManagerViewModelDef)

            val updateViewModelDef = BeanDefinition<Any?>(null, UpdateViewModel::class).also {
                it.c = CaptionDefinitions(17)
                it.f = Kind.Factory
            }
            updateViewModelDef.d.a = createdAtStart
            updateViewModelDef.d.b = overrideDefault
            definitions.add(updateViewModelDef)
            ModuleRegistry.markAsViewModel(updateViewModelDef)

            // DialogPresenter and the navigator and intent types after it are Kind.Factory entries
            // that are added without a markAsViewModel call.
            val dialogPresenterDef = BeanDefinition<Any?>(null, DialogPresenter::class).also {
                it.c = MediaDefinitions(12)
                it.f = Kind.Factory
            }
            dialogPresenterDef.d.a = createdAtStart
            dialogPresenterDef.d.b = overrideDefault
            definitions.add(dialogPresenterDef)

            val screenNavigatorDef = BeanDefinition<Any?>(null, ScreenNavigator::class).also {
                it.c = CoreDefinitions(9)
                it.f = Kind.Factory
            }
            screenNavigatorDef.d.a = createdAtStart
            screenNavigatorDef.d.b = overrideDefault
            definitions.add(screenNavigatorDef)

            val homeNavigatorDef = BeanDefinition<Any?>(null, HomeNavigator::class).also {
                it.c = HomeDefinitions(7)
                it.f = Kind.Factory
            }
            homeNavigatorDef.d.a = createdAtStart
            homeNavigatorDef.d.b = overrideDefault
            definitions.add(homeNavigatorDef)

            val navControllerNavigatorDef = BeanDefinition<Any?>(null, NavControllerNavigator::class).also {
                it.c = KidsDefinitions(6)
                it.f = Kind.Factory
            }
            navControllerNavigatorDef.d.a = createdAtStart
            navControllerNavigatorDef.d.b = overrideDefault
            definitions.add(navControllerNavigatorDef)

            val activityNavigatorDef = BeanDefinition<Any?>(null, ActivityNavigator2::class).also {
                it.c = EpisodeDefinitions(7)
                it.f = Kind.Factory
            }
            activityNavigatorDef.d.a = createdAtStart
            activityNavigatorDef.d.b = overrideDefault
            definitions.add(activityNavigatorDef)

            val purchaseNavigatorDef = BeanDefinition<Any?>(null, PurchaseNavigator::class).also {
                it.c = DatabaseDefinitions(9)
                it.f = Kind.Factory
            }
            purchaseNavigatorDef.d.a = createdAtStart
            purchaseNavigatorDef.d.b = overrideDefault
            definitions.add(purchaseNavigatorDef)

            val startingPageIntentsDef = BeanDefinition<Any?>(null, StartingPageIntents::class).also {
                it.c = DaoDefinitions(10)
                it.f = Kind.Factory
            }
            startingPageIntentsDef.d.a = createdAtStart
            startingPageIntentsDef.d.b = overrideDefault
            definitions.add(startingPageIntentsDef)

            val webViewIntentFactoryDef = BeanDefinition<Any?>(null, WebViewIntentFactory::class).also {
                it.c = ProfileStoreDefinitions(11)
                it.f = Kind.Factory
            }
            webViewIntentFactoryDef.d.a = createdAtStart
            webViewIntentFactoryDef.d.b = overrideDefault
            definitions.add(webViewIntentFactoryDef)

            val authNavigatorDef = BeanDefinition<Any?>(null, AuthNavigator::class).also {
                it.c = PopUpDefinitions(14)
                it.f = Kind.Factory
            }
            authNavigatorDef.d.a = createdAtStart
            authNavigatorDef.d.b = overrideDefault
            definitions.add(authNavigatorDef)

            // NetworkMonitor is the only Kind.Single in this branch after the first three entries.
            // One instance is shared wherever it is resolved, while the navigators around it are
            // created per resolution.
            val networkMonitorDef = BeanDefinition<Any?>(null, NetworkMonitor::class).also {
                it.c = AnalyticsDefinitions(15)
                it.f = Kind.Single
            }
            networkMonitorDef.d.a = createdAtStart
            networkMonitorDef.d.b = overrideDefault
            definitions.add(networkMonitorDef)

            // NavigationHandler is the last entry and a plain factory. After it, the branch yields
            // Unit like the other registration branches.
            val navigationHandlerDef = BeanDefinition<Any?>(null, NavigationHandler::class).also {
                it.c = CaptionDefinitions(18)
                it.f = Kind.Factory
            }
            navigationHandlerDef.d.a = createdAtStart
            navigationHandlerDef.d.b = overrideDefault
            definitions.add(navigationHandlerDef)

            Unit
        }
    }
}
