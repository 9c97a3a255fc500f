/*
 * Two-string formatter that hands the start and end text to the view model's formatDateText and
 * returns its result unchanged.
 */
package com.lanlania.garlador.media_list_mo.kid

import com.garlador.requestmanager.MediaViewModel

internal class PublishDateFormatter(private val viewModel: MediaViewModel) :
    (String, String) -> String {
    override fun invoke(start: String, end: String): String {
        return viewModel.formatDateText(start, end)
    }
}
