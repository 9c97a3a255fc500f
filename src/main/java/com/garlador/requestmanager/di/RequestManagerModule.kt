package com.garlador.requestmanager.di

import com.garlador.model.MediaBaseModel
import com.garlador.requestmanager.MediaRequestManager
import org.koin.dsl.module

val requestManagerModule = module {
    // Each injection creates a new manager from three caller-supplied parameters, taken by
    // position, so callers must pass them in constructor order.
    factory { params ->
        MediaRequestManager<MediaBaseModel>(
            params.get(0),
            params.get(1),
            params.get(2)
        )
    }
}

fun getModule() = requestManagerModule
