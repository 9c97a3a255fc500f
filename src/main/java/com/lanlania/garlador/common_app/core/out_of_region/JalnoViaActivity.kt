/*
 * Hosts the out-of-region screen in Compose. The three setup hooks of the base activity stay
 * empty, and SetContent draws JalnoViaContent inside AppAdultTheme, passing the activity itself.
 */
package com.lanlania.garlador.common_app.core.out_of_region

import androidx.compose.runtime.Composable
import app.jalnovia.JalnoViaContent
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose

/**
 * Out-of-region screen, opened with a cleared task when a response reports JalnoVia. Exit closes it.
 */
class JalnoViaActivity : BaseActivityAppCompose() {

    override fun setupViewModels() {}

    override fun setupViews() {}

    override fun setupListeners() {}

    @Composable
    override fun SetContent() {
        AppAdultTheme(this) {
            JalnoViaContent(this)
        }
    }

    fun onExitClick() {
        finish()
    }

    /**
     * Returns null, so this screen gives no dialog manager to anything that asks for one.
     */
    override fun getDialogManager(): DialogManager? = null
}
