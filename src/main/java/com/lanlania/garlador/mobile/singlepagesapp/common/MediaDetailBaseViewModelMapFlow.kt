/*
 * Maps each infoState emission to its nullable isMediaExistsInMyList flag, giving a flow of that
 * single field.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal val MediaDetailBaseViewModel.isMediaExistsInMyList: Flow<Boolean?>
    get() = infoState.map { it.isMediaExistsInMyList }
