package com.lanlania.garlador.mobile.fragments.quareZa.ui

import app.quareza.QuareZaAction
import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel

/**
 * Function object that wraps the item in a MediaSelected action and hands it to onSelect when
 * invoked.
 */
class QuareZaItemClickAction(
    private val onSelect: (QuareZaAction) -> Unit,
    private val item: QuareZaItemUIModel,
) : () -> Unit {
    override fun invoke() {
        val action = QuareZaAction.MediaSelected(item)
        onSelect(action)
    }
}
