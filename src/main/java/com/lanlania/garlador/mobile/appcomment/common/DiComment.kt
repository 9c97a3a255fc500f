package com.lanlania.garlador.mobile.appcomment.common

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * @destination AppComment
 * @description Di module used to collect dependencies and schematic in one place
 */
private val commentModule = module {
    // Each get() is resolved by type from other loaded modules, so CommentViewModel's three
    // constructor dependencies must be declared there.
    viewModel {
        CommentViewModel(
            get(),
            get(),
            get(),
        )
    }
}

fun getCommentModule() = commentModule
