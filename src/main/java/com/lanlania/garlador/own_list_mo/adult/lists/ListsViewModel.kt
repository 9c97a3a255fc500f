/*
 * Adds nothing to ListsBaseViewModel; it only passes the user data source to the base constructor.
 */
package com.lanlania.garlador.own_list_mo.adult.lists

import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsBaseViewModel

class ListsViewModel(userRepository: UserLocalDataSource) :
    ListsBaseViewModel(userRepository)
