/*
 * Exposes the view model's isDownloadEnabled check as a () -> Boolean that is evaluated again on
 * each call.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

class IsDownloadEnabledProvider(private val viewModel: SingleKidsMovieViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isDownloadEnabled()
    }
}
