/*
 * Each call resolves ActivityNavigator2 from the Koin container of the given component and passes
 * on the optional qualifier and parameters. The result is typed Any, so callers must cast it.
 */
package com.lanlania.garlador.media_list_mo.kid

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.di.contracts.ActivityNavigator2

class ActivityNavigatorProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
  public override fun `invoke`(): Any = component.getKoin().get(ActivityNavigator2::class, qualifier, parameters)
}
