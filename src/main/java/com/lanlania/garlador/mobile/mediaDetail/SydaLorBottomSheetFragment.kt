/*
 * Shows a bottom sheet for a series' next episode: the series title, caption, description, cover
 * image and, when part of it was watched, a progress bar with percent text. initViews unpacks the
 * NextEpisode and the title from the arguments into fields, and setupListeners fills the views
 * from those fields, so initViews must run first. Callers register play and episode-list actions
 * through the two setters, and each button runs its action before dismissing.
 */
package com.lanlania.garlador.mobile.mediaDetail

import android.os.Bundle
import android.view.View
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.common.core.extension.ImageLoader
import com.lanlania.garlador.common.core.extension.TextFormatUtils
import com.lanlania.garlador.common.repository.media.model.NextEpisode
import com.lanlania.garlador.mobile.R
import kotlinx.android.synthetic.main.fragment_play_series_bottom_sheet.*

class SydaLorBottomSheetFragment : BaseBottomSheetFragment() {

    companion object {
        fun newInstance(episode: NextEpisode?, title: String?): SydaLorBottomSheetFragment {
            val fragment = SydaLorBottomSheetFragment()
            val args = Bundle().apply {
                putParcelable("sydaLorInfo", episode)
                putString("sydaLorTitle", title)
            }
            fragment.arguments = args

            return fragment
        }
    }

    private var episode: NextEpisode? = null
    private var title: String? = ""

    // Both callbacks default to empty lambdas, so tapping a button before its setter is called
    // just closes the sheet.
    private var onPlayClick: (() -> Unit)? = {}
    private var onEpisodeClick: (() -> Unit)? = {}

    fun setOnPlayClick(playFunction: () -> Unit) {
        onPlayClick = playFunction
    }

    fun setOnEpisodeClick(episodeFunction: () -> Unit) {
        onEpisodeClick = episodeFunction
    }

    override fun setupObservers() {
        llPlayButton.setOnClickListener {
            onPlayClick?.invoke()
            dismiss()
        }
        btnEpisodes.setOnClickListener {
            onEpisodeClick?.invoke()
            dismiss()
        }

        btnSydaLorClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int? =
        R.layout.fragment_play_series_bottom_sheet

    override fun initViews() {
        arguments?.let {
            episode = it.getParcelable("sydaLorInfo")
            // A missing title becomes an empty string, so the title view is set to blank rather
            // than left with its layout text.
            title = it.getString("sydaLorTitle") ?: ""
        }
    }

    override fun setupListeners() {

        title?.let { serieTitle.text = it }

        episode?.let {
            episodeName.text = it.episodeCaption
            episodeDescription.text = it.episodeShortDescription
            // The image is requested at the cover view's layout-param size.
            ImageLoader.loadImage(
                context,
                it.episodeImageUrl,
                sydaLorCover,
                true,
                width = sydaLorCover.layoutParams.width,
                height = sydaLorCover.layoutParams.height
            )
            val remindTime = it.percent
            // A null percent counts as 0, and only a value above 0 fills and shows the progress
            // views. For example, 35 sets the bar to 35 and formats percent_watch_desc with 35,
            // while 0 or null leaves both views as the layout set them.
            if ((remindTime ?: 0) > 0) {
                watchPercentProgressBar.progress = it.percent ?: 0
                tvPercentWatched.text = context?.resources?.getString(R.string.percent_watch_desc)
                    ?.let { str -> TextFormatUtils.formatText(String.format(str, it.percent ?: 0)) }

                watchPercentProgressBar.visibility = View.VISIBLE
                tvPercentWatched.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {}
}
