/*
 * Kid lists view model that only passes the user data source on to ListsBaseViewModel.
 */
package com.lanlania.garlador.own_list_mo.kid.lists

import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsBaseViewModel

class ListsKidViewModel(userRepository: UserLocalDataSource):
    ListsBaseViewModel(userRepository)
