/*
 * Shows a list of PreviewDataModel entries as slider rows and turns taps on each row into
 * itemAction calls. Rows live in items, with per-position play button states and next episodes
 * kept in two maps that prependItems shifts so they stay with their rows. Binding a row that has
 * no stored state reports it through itemVisible; a later setPlayButtonState stores the state and
 * rebinds every row, which stops the report for that position. bind2 tags itemView with the item
 * and its next episode, and the click handlers read those tags back instead of looking items up by
 * position.
 */
package com.lanlania.garlador.mobile.slider_mo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.microsoft.clarity.kl.i
import com.microsoft.clarity.tk.e
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.wp.b
import com.garlador.model.TimeZonesInfoModel
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.SliderType
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.repository.media.model.NextEpisode
import com.lanlania.garlador.common.repository.media.model.PreviewDataModel
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.utils.extension.formatDateTime

/**
 * timeZone is called on each bind that formats a publish date, so every bind sees its current
 * list; viewModel supplies the free access flags and the play button info on every bind.
 */
class SliderAdapter(
    private val timeZone: () -> List<TimeZonesInfoModel>,
    private val itemAction: ((action: MediaAction?, mediaData: PreviewDataModel?, episode: NextEpisode?) -> Unit)?,
    private val itemVisible: ((id: Long?, index: Int?, type: String?) -> Unit)?,
    private val startTrailer: ((context: Context, landscapeLink: String) -> Unit),
    private val viewModel: SliderViewModel,
) :
    RecyclerView.Adapter<SliderAdapter.SliderViewHolder>() {
    /**
     * Only grows: addItems appends and prependItems inserts, and nothing here removes rows.
     */
    private val items = mutableListOf<PreviewDataModel>()

    /**
     * Key under which bind2 stores the row's next episode on itemView and onClick reads it back;
     * the plain tag holds the item itself.
     */
    private val tagKey = e.H
    /**
     * Keyed by adapter position, not item id. prependItems moves these entries along with their
     * items.
     */
    private val playButtonStates = mutableMapOf<Int, PlayButtonState>()
    /**
     * Keyed by adapter position like playButtonStates and shifted with it; an entry may hold null.
     */
    private val nextEpisodes = mutableMapOf<Int, NextEpisode?>()

    /**
     * The badge shows only when the access type is Free and isFreeAccessToContentPlayable and
     * isHideContentFlowDisabled are not both true. For example, type Free with free access true
     * and flow disabled false gives VISIBLE; with flow disabled true it gives GONE; a non-Free or
     * null type gives GONE in every case.
     */
    private fun setFreeBadgeVisible(
        isFreeAccessToContentPlayable: Boolean,
        isHideContentFlowDisabled: Boolean,
        contentPlayAccessType: String?,
        freeBadge: TextView,
    ) =
        freeBadge.run {
            val isContentPlayAbleTypeFree =
                contentPlayAccessType == ContentPlayAbleAccessType.Free.name
            visibility = if ((isFreeAccessToContentPlayable && isHideContentFlowDisabled)
                || (isFreeAccessToContentPlayable && isHideContentFlowDisabled.not() && isContentPlayAbleTypeFree.not())
                || (isFreeAccessToContentPlayable.not() && isContentPlayAbleTypeFree.not())
            )
                View.GONE
            else View.VISIBLE
        }


    /**
     * Appending leaves existing positions unchanged, so the position-keyed maps need no shift; the
     * full rebind makes each new position without a stored state invoke itemVisible.
     */
    fun addItems(list: List<PreviewDataModel>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Inserts at the head, moves the stored states and episodes along with their items, and redraws
     * every row.
     */
    fun prependItems(sliderPersUserList: List<PreviewDataModel>) {
        items.addAll(0, sliderPersUserList)
        // mapKeys builds new maps, so the old entries are read before the clear; for example
        // states {0: Play, 2: Hide} with 3 prepended items become {3: Play, 5: Hide}.
        val shiftedStates = playButtonStates.mapKeys { it.key + sliderPersUserList.size }
        val shiftedEpisodes = nextEpisodes.mapKeys { it.key + sliderPersUserList.size }
        playButtonStates.clear()
        playButtonStates.putAll(shiftedStates)
        nextEpisodes.clear()
        nextEpisodes.putAll(shiftedEpisodes)
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row, so the new state reaches the play button and onBindViewHolder stops
     * invoking itemVisible for this position.
     */
    fun setPlayButtonState(position: Int, state: PlayButtonState) {
        playButtonStates[position] = state
        notifyDataSetChanged()
    }

    /**
     * No notify here: the episode reaches the row's tag only on its next bind, for example after a
     * later setPlayButtonState.
     */
    fun setNextEpisode(position: Int, episode: NextEpisode?) {
        nextEpisodes[position] = episode
    }

    /**
     * Also no notify; once rows are bound again, each position without a state invokes itemVisible
     * again.
     */
    fun clearPlayButtonStates() {
        playButtonStates.clear()
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        val headerItem = items[position]
        // Fires on every bind until a state is stored, including rebinds caused by updates to
        // other rows.
        if (playButtonStates[position] == null)
            itemVisible?.invoke(items[position].id, position, headerItem.type)
        holder.bind2(headerItem, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = b.c(inflater, parent, false)
        return SliderViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: SliderViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Runs for whichever row leaves the window: i_2 is hidden and com.microsoft.clarity.ul.a.Y()
     * is called each time.
     */
    override fun onViewDetachedFromWindow(holder: SliderViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.i_2.visibility = View.GONE
        com.microsoft.clarity.ul.a.Y()
    }

    /**
     * Does nothing when position is at or past the end of items or the item has no portrait
     * trailer URL. Otherwise it calls M, I, C, W and then Z on com.microsoft.clarity.ul.a in that
     * order; C is skipped when f.b yields null for the URL, and Z runs only when startVolume is
     * given.
     */
    fun startTrailerIfAvailable(
        position: Int,
        view: StyledPlayerView,
        callBack: com.microsoft.clarity.ul.a.a_2,
        startVolume: Float?,
    ) {
        if (items.size > position) {
            items[position].apply {
                if (backgroundTrailerPortraitVideoUrl != null) {
                    com.microsoft.clarity.ul.a.apply {
                        M(view.context, callBack) { view }
                        I()
                        backgroundTrailerPortraitVideoUrl?.let {
                            com.microsoft.clarity.qk.f.b(
                                it
                            )
                        }?.let {
                            C(it)
                        }
                        W(0L, 0, null)
                        startVolume?.let { Z(startVolume) }
                    }
                }
            }

        }
    }


    inner class SliderViewHolder(val binding: b) :
        RecyclerView.ViewHolder(binding.root) {

        private val overlayBinding = i.a(binding.root.findViewById(com.microsoft.clarity.vp.a.m))
        /**
         * Resolved once per holder and reused across binds; each size falls back to 0 when the
         * context or resources are null.
         */
        private val imageWidth =
            itemView.context?.resources?.getDimensionPixelSize(com.microsoft.clarity.tk.b.k) ?: 0
        private val imageHeight =
            itemView.context?.resources?.getDimensionPixelSize(com.microsoft.clarity.tk.b.j) ?: 0
        private val logoSize =
            itemView.context?.resources?.getDimensionPixelSize(com.microsoft.clarity.tk.b.g) ?: 0

        /**
         * Listeners are set only when itemAction is non-null, so without it even the trailer
         * click, which does not use itemAction, does nothing.
         */
        init {
            val itemAction = itemAction

            if (itemAction != null) {
                overlayBinding.root.setOnClickListener {
                    onClick(itemAction, this@SliderViewHolder, it)
                }
                binding.o.setOnClickListener {
                    onTrailerClick(it)
                }
                binding.l.setOnClickListener {
                    onTitleClick(itemAction, this@SliderViewHolder, itemView)
                }
                binding.n.setOnClickListener {
                    onPlayClick(itemAction, this@SliderViewHolder, itemView)
                }
            }
        }

        /**
         * True only for a PurchasableMovie type whose publishInFuture and isMarketable are both
         * explicitly false while the stored state is not Play; null flags never count as false.
         */
        private fun shouldHidePlayButton(
            item: PreviewDataModel,
            playButtonState: PlayButtonState?,
        ): Boolean {
            if (item.type == MediaDetailType.PurchasableMovie.name) {
                if (item.publishInFuture == false && item.isMarketable == false && playButtonState != PlayButtonState.Play) {
                    return true
                }
            }
            return false
        }


        /**
         * The MediaAction comes from the clicked view's own tag, while the item and episode come
         * from the row's tags written in bind2; a tag of any other type arrives as null.
         */
        private fun onClick(
            itemAction: (action: MediaAction?, mediaData: PreviewDataModel?, episode: NextEpisode?) -> Unit,
            holder: SliderViewHolder,
            itemView: View,
        ) {
            val action = itemView.tag as? MediaAction
            val mediaData = holder.itemView.tag as? PreviewDataModel
            val episode = holder.itemView.getTag(tagKey)
            itemAction.invoke(action, mediaData, episode as? NextEpisode)
        }

        /**
         * Builds the link by appending the String tag set in bind2 to a fixed host prefix; a
         * missing tag or context makes the click do nothing.
         */
        private fun onTrailerClick(view: View) {
            val url = (view.tag as? String)?.let {
                "https://static.media.example$it"
            }
            if (url != null)
                view.context?.let {
                    startTrailer.invoke(it, url)
                }
        }

        /**
         * Banner rows do nothing, Live rows send SingleLive, and every other type, null included,
         * sends Single; at most one call happens because the two conditions exclude each other.
         */
        private fun onTitleClick(
            itemAction: (action: MediaAction?, mediaData: PreviewDataModel?, episode: NextEpisode?) -> Unit,
            holder: SliderViewHolder,
            itemView: View,
        ) {
            val mediaData = holder.itemView.tag as? PreviewDataModel
            if (mediaData != null) {
                if (mediaData.type != SliderType.Banner.name && mediaData.type != SliderType.Live.name) {
                    itemAction.invoke(MediaAction.Single, mediaData, null)
                }
                if (mediaData.type != SliderType.Banner.name && mediaData.type == SliderType.Live.name) {
                    itemAction.invoke(MediaAction.SingleLive, mediaData, null)
                }
            }
        }

        /**
         * Same dispatch as onTitleClick, so title and play taps behave alike.
         */
        private fun onPlayClick(
            itemAction: (action: MediaAction?, mediaData: PreviewDataModel?, episode: NextEpisode?) -> Unit,
            holder: SliderViewHolder,
            itemView: View,
        ) {
            val mediaData = holder.itemView.tag as? PreviewDataModel
            if (mediaData != null) {
                if (mediaData.type != SliderType.Banner.name && mediaData.type != SliderType.Live.name) {
                    itemAction.invoke(MediaAction.Single, mediaData, null)
                }
                if (mediaData.type != SliderType.Banner.name && mediaData.type == SliderType.Live.name) {
                    itemAction.invoke(MediaAction.SingleLive, mediaData, null)
                }
            }
        }

        /**
         * Only ever hides o; bind2 sets its visibility from trailerVideoUrl first, so this call
         * has to come after that step to override it.
         */
        private fun hidePlayButtonIfNotPlayable(playButtonState: PlayButtonState?) {
            if (playButtonState == PlayButtonState.IsProfilePolicyNotPlayable
                || playButtonState == PlayButtonState.IsProfilePolicyNotPlayableSeries
                || playButtonState == PlayButtonState.IsProfilePolicyNotPlayableForPlayableSeries
                || playButtonState == PlayButtonState.IsProfilePolicyNotPlayableEpisode
                || playButtonState == PlayButtonState.IsProfilePolicyNotPlayablePurchase
            ) {
                binding.o.visibility = View.GONE
            }
        }

        /**
         * Runs last in bind2 and overrides earlier steps for Live rows: j shows teaserText
         * although bind2 hid it, g gets the formatted date or the h.I2 text after pl.a.n has set
         * it, and o is hidden for future or unknown-date items.
         */
        private fun bindTeaserState(item: PreviewDataModel) {
            if (item.type == SliderType.Live.name) {
                if (item.teaserText.isNullOrEmpty()) {
                    binding.j.visibility = View.GONE
                } else {
                    binding.j.visibility = View.VISIBLE
                    binding.j.text = item.teaserText
                }
                if (item.publishInFuture == true) {
                    binding.g.visibility = View.VISIBLE
                    binding.g.text = item.publishDate?.formatDateTime(timeZone())
                    binding.o.visibility = View.GONE
                } else if (item.unknownDatePublish == true) {
                    binding.g.visibility = View.VISIBLE
                    binding.o.visibility = View.GONE
                    binding.g.setText(h.I2)
                } else {
                    binding.g.visibility = View.GONE
                }
            } else {
                binding.j.visibility = View.GONE
            }
        }

        /**
         * A null item leaves the row showing whatever it last held. Steps that show or hide a view
         * set both branches, so a recycled row drops the previous item's logo, trailer tag or
         * description.
         */
        fun bind2(item: PreviewDataModel?, position: Int) =
            binding.run {
                if (item != null) {
                    val isHideContentFlowDisabled =
                        viewModel.isHideContentFlowDisabled()
                    val isFreeAccessToContentPlayable =
                        viewModel.isFreeAccessToContentPlayable()
                    val contentPlayAccessType =
                        item.contentPlayAccessType?.name
                    setFreeBadgeVisible(
                        isHideContentFlowDisabled,
                        isFreeAccessToContentPlayable,
                        contentPlayAccessType,
                        d
                    )
                    ImageLoaderHelper.loadImage(
                        k.context,
                        item.coverPortrait,
                        k,
                        overrideWidth = imageWidth,
                        overrideHeight = imageHeight,
                        crop = "topcenter"
                    )
                    if (item.logoImageURL.isNullOrEmpty()) {
                        l.setImageDrawable(null)
                        l.visibility = View.GONE
                    } else {
                        l.visibility = View.VISIBLE
                        ImageLoaderHelper.loadImage(
                            l.context,
                            item.logoImageURL,
                            l,
                            overrideHeight = logoSize
                        )
                    }
                    n.text = item.caption
                    itemView.tag = item
                    // Stores null when no episode is known, which replaces any episode left over
                    // from the row's previous item.
                    itemView.setTag(tagKey, nextEpisodes[position])

                    if (item.trailerVideoUrl != null) {
                        o.visibility = View.VISIBLE
                        o.tag = item.trailerVideoUrl
                    } else {
                        o.visibility = View.GONE
                    }

                    if (item.type == SliderType.PurchasableMovie.name) {
                        f.visibility = View.VISIBLE
                    } else {
                        f.visibility = View.GONE
                    }

                    com.microsoft.clarity.pl.a.n(
                        g,
                        item.publishDate,
                        item.publishInFuture,
                        item.unknownDatePublish,
                        timeZone()
                    )
                    if (item.type == SliderType.Banner.name) {
                        if (item.shortDescription.isNullOrEmpty()) {
                            j.visibility = View.GONE
                        } else {
                            j.visibility = View.VISIBLE
                            j.text = item.shortDescription
                        }
                    } else {
                        j.visibility = View.GONE
                    }
                    hidePlayButtonIfNotPlayable(playButtonStates[position])

                    // The first matching case wins. A future or unknown-date item hides the button
                    // before the Banner checks; a Banner with a linkUrl gets MoreInfo and one
                    // without gets Hide; otherwise the stored state is used, which stays null
                    // until setPlayButtonState has run for this position.
                    val buttonState = when {
                        shouldHidePlayButton(item, playButtonStates[position]) -> PlayButtonState.Hide
                        (item.publishInFuture == true) -> PlayButtonState.Hide
                        item.unknownDatePublish == true -> PlayButtonState.Hide
                        item.type == SliderType.Banner.name && !item.linkUrl.isNullOrEmpty() -> PlayButtonState.MoreInfo
                        item.type == SliderType.Banner.name -> PlayButtonState.Hide
                        (item.type == SliderType.Live.name && item.publishInFuture == true && item.unknownDatePublish == true) -> PlayButtonState.Hide
                        else -> playButtonStates[position]
                    }
                    // The overlay views are looked up on each bind; the !! makes a missing view
                    // throw here rather than inside com.microsoft.clarity.pl.a.g.
                    com.microsoft.clarity.pl.a.g(
                        overlayBinding.root,
                        overlayBinding.root.findViewById<TextView>(e.A)!!,
                        overlayBinding.root.findViewById(e.z)!!,
                        buttonState,
                        viewModel.getPlayButtonInfo(item)
                    )

                    bindTeaserState(item)

                }
            }
    }

}
