/*
 * Wraps a Koin scope, an optional qualifier and optional parameters as a zero-argument callback
 * that, when invoked, passes them with the ConfigStore class to the scope's a.
 */
package com.garlador.repository.di

import Tc.a_2
import callbacks.Callback0
import com.garlador.repository.config.ConfigStore
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

class ConfigStoreInjectLambda(private val scope : Scope, private val qualifier : a_2?, private val parameters : Callback0?): Lambda<Any?>(0), Callback0 {
  override operator fun invoke() : Any? = scope.a(qualifier, parameters, ConfigStore::class)
}
