/*
 * Shows episode previews in a RecyclerView and turns a tap on a row into an
 * EpisodePreviewAction.ItemClicked that carries that row's model, passed to the itemSelect
 * callback given at construction. ListAdapter diffs each submitted list with the item callback
 * built when the adapter is created. onCreateViewHolder wraps a new binding in a holder, and
 * onBindViewHolder fills the row's views before it attaches the click listener.
 */
package com.lanlania.garlador.mobile.episodesList.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.microsoft.clarity.eq.n
import com.microsoft.clarity.sn.a
import com.microsoft.clarity.sn.c
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.mobile.episodesList.model.EpisodePreviewUiModel
import com.lanlania.garlador.utils.extension.toDisplayText

class EpisodesPreviewListAdapter(
    private val itemSelect: (EpisodePreviewAction) -> Unit
) : ListAdapter<EpisodePreviewUiModel, EpisodesPreviewListAdapter.EpisodeViewHolder>(
    lazy<DiffUtil.ItemCallback<EpisodePreviewUiModel>> { c() }.value
) {

    // Rebinding a recycled holder replaces its earlier click listener, so a tap always reports the
    // model most recently bound to that holder.
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bindEpisode(getItem(position))
        holder.bindClickListener(
            getItem(position),
            itemSelect
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeViewHolder {
        return EpisodeViewHolder(n.c(LayoutInflater.from(parent.context), parent, false))
    }

    class EpisodeViewHolder(
        private val binding: n
    ) : a<EpisodePreviewAction, EpisodePreviewUiModel>(binding.root) {

        fun bindEpisode(model: EpisodePreviewUiModel) {
            with(binding) {
                // The image is requested at the size given by the target view's layout params,
                // with a placeholder while it loads.
                ImageLoaderHelper.loadImage(
                    context = root.context,
                    url = model.episodeImageUrl,
                    imageView = c,
                    shouldLoadPlaceHolder = true,
                    width = c.layoutParams.width,
                    height = c.layoutParams.height
                )
                e.text = model.episodeCaption.toDisplayText()
                f.text = model.episodeShortDescription
                // The episode id is kept as the row view's tag, boxed as a Long.
                root.tag = model.episodeId
            }
        }

        fun bindClickListener(
            model: EpisodePreviewUiModel,
            onActionListener: (EpisodePreviewAction) -> Unit
        ) {
            binding.root.setOnClickListener {
                dispatchClick(onActionListener, model, it)
            }
        }

        private fun dispatchClick(
            listener: (EpisodePreviewAction) -> Unit,
            model: EpisodePreviewUiModel,
            view: View
        ) {
            listener.invoke(EpisodePreviewAction.ItemClicked(model))
        }
    }
}
