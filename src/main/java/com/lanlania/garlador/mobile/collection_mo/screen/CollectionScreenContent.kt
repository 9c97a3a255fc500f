/*
 * Wraps the collection grid in a full-size Material3 Scaffold that uses the given background
 * color.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import model.CollectionItem
import model.CollectionUiState

@Composable
fun CollectionScreenContent(
    modifier: Modifier,
    containerColor: Color,
    collection: CollectionUiState,
    styles: CollectionStyles,
    pagination: PaginationImpl<Int, CollectionItem>,
    drawerType: NavigationDrawerType,
    onBack: () -> Unit,
    onShowMenu: () -> Unit,
    onItemClick: (item: CollectionItem) -> Unit,
) {
    // No top or bottom bar is passed, so innerPadding carries only the Scaffold's default content
    // window insets; the grid receives it unchanged, along with the same containerColor.
    Scaffold(
        modifier = modifier
            .fillMaxSize(),
        containerColor = containerColor,
        content = { innerPadding ->
            CollectionGridContent(
                innerPadding,
                collection,
                styles,
                pagination,
                drawerType,
                containerColor,
                onBack,
                onShowMenu,
                onItemClick
            )
        },
    )
}
