/*
 * Declares a Koin module that registers seven view models, each built from one dependency resolved
 * with get(). Four receive a userRepository and three receive a configRepository.
 */
package com.lanlania.garlador.own_list_mo.di

import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import app.ui.viewmodel.TabsViewModel
import org.koin.dsl.module

/**
 * Each get() must find a matching definition in a loaded module, or Koin fails when the
 * view model is created.
 */
val ownListModule = module {
    // viewModel registers a definition tied to a ViewModel owner, so each owner such as an
    // activity or fragment gets its own instance rather than one shared singleton.
    viewModel {
        com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel(
            userRepository = get()
        )
    }

    viewModel {
        MyListViewModel(
            userRepository = get()
        )
    }

    viewModel {
        com.lanlania.garlador.own_list_mo.common.liked_list.LikedListViewModel(
            userRepository = get()
        )
    }

    viewModel {
        com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel(
            userRepository = get()
        )
    }

    viewModel {
        com.lanlania.garlador.own_list_mo.adult.OwnListSharedViewModel(
            configRepository = get()
        )
    }

    viewModel {
        com.lanlania.garlador.own_list_mo.kid.OwnListKidsSharedViewModel(
            configRepository = get()
        )
    }

    viewModel {
        TabsViewModel(
            configRepository = get()
        )
    }
}
