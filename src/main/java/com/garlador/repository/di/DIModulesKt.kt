package com.garlador.repository.di

import org.koin.dsl.module

/**
 * This single Koin module is empty, so it declares no bindings.
 */
val modules = listOf(module { })
