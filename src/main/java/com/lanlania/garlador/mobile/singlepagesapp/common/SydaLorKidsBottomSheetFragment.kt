/*
 * Shows a bottom sheet for one upcoming episode of a series: series title, an optional free badge,
 * caption, short description, image and a progress line. newInstance packs the episode, title and
 * optional badge flag into the fragment arguments, and readArguments copies them into fields that
 * bindData then writes into the views. Callers register the play and episode callbacks through the
 * two setters, and each click runs its callback before dismissing the sheet. The binding exists
 * only between onViewCreated and onDestroyView, so every use of it goes through a null-safe
 * access.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.microsoft.clarity.dp.d
import com.microsoft.clarity.op.s
import com.microsoft.clarity.tk.i
import com.lanlania.garlador.common.repository.media.model.NextEpisode
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.utils.extension.toDisplayText

class SydaLorKidsBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView so the fragment does not hold views after
     * they are destroyed.
     */
    private var binding: s? = null

    private var episodeInfo: NextEpisode? = null
    private var seriesTitle: String = ""

    private var freeBadge: Boolean = false

    /**
     * Both callbacks default to no-ops, so a click before any setter call still just dismisses.
     */
    private var episodeClickListener: () -> Unit = {}
    private var playClickListener: () -> Unit = {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun setEpisodeClickListener(episodeFunction: () -> Unit) {
        this.episodeClickListener = episodeFunction
    }

    fun setPlayClickListener(playFunction: () -> Unit) {
        this.playClickListener = playFunction
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before calling super, so it is already set if the base
        // implementation reaches the setup hooks.
        binding = s.a(view)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupListeners() {
        binding?.apply {

            // The callback runs first and the sheet closes afterwards; this view and e share that
            // order, while g only closes.
            f.root.setOnClickListener {
                playClickListener()
                dismiss()
            }

            e.setOnClickListener {
                episodeClickListener()
                dismiss()
            }

            g.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun setupObservers() {
    }

    override fun getLayoutId(): Int? {
        return d.r
    }

    override fun readArguments() {
        arguments?.apply {
            episodeInfo = getParcelable("sydaLorInfo")
            seriesTitle = getString("sydaLorTitle").orEmpty()
            // The field changes only when the key exists; a missing key makes getBoolean return
            // false, which matches the field default.
            this.getBoolean("freeBadgeEpisode")?.let {
                freeBadge = it
            }

        }
    }

    override fun setupStyle() {
        super.setupStyle()
        setStyle(STYLE_NORMAL, i.j)

    }

    override fun bindData() {
        binding?.b?.text = seriesTitle

        // The badge shows only for a true flag, so omitting the flag in newInstance hides it.
        binding?.c?.visibility = if(freeBadge) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // With no episode, the title and badge are still bound, but the episode views keep their
        // layout defaults.
        episodeInfo?.let { nextEpisode ->
            binding?.apply {
                f.c.text = nextEpisode.episodeCaption

                k.text = nextEpisode.episodeShortDescription

                h.apply {
                    // The image is requested at the view's layout-parameter width and height and
                    // cached in memory.
                    ImageLoaderHelper.loadImage(
                        context = context,
                        imageUrl = nextEpisode.episodeImageUrl,
                        imageView = this,
                        cacheInMemory = true,
                        width = layoutParams.width,
                        height = layoutParams.height,
                    )
                }


                // A null percent counts as 0, so the progress bar and its label appear only for
                // positive values. For example, 40 sets progress to 40 and formats the string
                // resource with 40.
                if ((nextEpisode.percent ?: 0) > 0) {
                    i.progress = nextEpisode.percent ?: 0

                    // The text is null when the fragment has no context.
                    val text = context?.resources?.getString(com.microsoft.clarity.tk.h.N1)?.format(nextEpisode.percent ?: 0)?.toDisplayText()
                    j.text = text

                    i.visibility = View.VISIBLE
                    j.visibility = View.VISIBLE
                }

            }
        }

    }

    companion object {

        /**
         * A null title is stored as null and read back as an empty string, while a null badge flag
         * leaves its key out of the bundle entirely.
         */
        fun newInstance(playableInfo: NextEpisode?, title: String?, shouldShowFreeBadge: Boolean?): SydaLorKidsBottomSheetFragment {
            return SydaLorKidsBottomSheetFragment().apply {
                arguments = bundleOf(
                    "sydaLorInfo" to playableInfo,
                    "sydaLorTitle" to title
                )

                if(shouldShowFreeBadge != null) {
                    arguments?.putBoolean("freeBadgeEpisode", shouldShowFreeBadge)
                }
            }
        }
    }

}
