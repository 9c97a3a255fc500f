/*
 * Gathers the app's Koin modules into one ordered list for startup to load. Some entries come from
 * this package's objects, and others come from feature and library objects. The first entry is an
 * inline module with no definitions. DefaultItem.item is also empty, so neither entry adds
 * bindings.
 */
package app.config.items

import app.base.BaseModule
import app.common.CommonModule
import app.config.DefaultConfig
import app.core.CoreModule
import app.data.DataModule
import app.di2.AppModules
import app.di5.ConfigHolder
import app.di4.AppModule
import app.di.viewmodel.ViewModelsModule
import app.domain.DomainModule
import app.remote.RemoteModule
import app.shared.SharedModule
import app.theme3.ThemeDefaults
import com.lanlania.garlador.mobile.category_mo.CategoryGridDefaults
import com.lanlania.garlador.mobile.collection_mo.CollectionModule
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.EndSubscriptionModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin modules of the app.
 */
object ItemRegistry {
    /**
     * Every element is a ready-built Module value, so building the list creates no new modules
     * apart from the empty inline one.
     */
    val items: List<Module> = listOf(
        module {
        },
        BaseModule.module,
        DefaultConfig.config,
        ThemeDefaults.defaults,
        ConfigHolder.config,
        CoreModule.module,
        SharedModule.module,
        ViewModelsModule.module,
        AppModule.module,
        CategoryGridDefaults.gridConfig,
        CollectionModule.module,
        CommonModule.module,
        DomainModule.module,
        EndSubscriptionModule.module,
        AppModules.module,
        DefaultItem.item,
        DataModule.module,
        RemoteModule.module
    )
}
