/*
 * Shows a list of kids' episodes in a RecyclerView, one row per EpisodeItem. Each row shows
 * badges, watched progress, like and dislike state and download progress, and the user's actions
 * are passed back to the host through constructor callbacks. The adapter keeps two lists: items,
 * which every row binds from, and a cached list of episode info that setEpisodes merges into items
 * by media id. Each bind stores the item id as the row's plain view tag and the position under
 * tagKey, and the click handlers read these tags back. Row flags such as isExpandable and
 * isClickOnDownloadBtn are changed in place on items, and the row is then rebound so its views
 * follow.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsEpisodes.fullEpisode

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.mobile.singlepagesapp.databinding.ItemFullEpisodeKidsBinding
import com.microsoft.clarity.download.DownloadProgressBase
import com.microsoft.clarity.model.DownloadModel
import com.microsoft.clarity.model.EpisodeItem
import com.microsoft.clarity.model.shouldShowProgressBarWatched
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.utils.percentOf
import com.microsoft.clarity.utils.setViewsVisibility
import com.garlador.model.episode.EpisodeInfoDataModel
import com.lanlania.garlador.common.constant.EpisodeLikeState
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.utils.extension.toPersianDigits
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FullEpisodesListKidsAdapter(
    private val cxt: Context,
    private val viewModel: DownloadListKidsViewModel,
    private val itemClick: ((Long) -> Unit)?,
    private val likeClick: (Boolean, Long) -> Unit,
    private val disLikeClick: (Boolean, Long) -> Unit,
    private val _selectDownloadList: () -> Unit,
    private val _downloadBtnClick : (Long) -> Unit

) : RecyclerView.Adapter<FullEpisodesListKidsAdapter.EpisodeViewHolder>(), KoinComponent {
    /**
     * Injected lazily through Koin; it is used only when a logged-out user taps like or dislike.
     */
    private val authNavigator: AuthNavigator by inject()

    /**
     * Backing list for every row; adapter positions index straight into it, so it must match what
     * RecyclerView was last told.
     */
    private val items = ArrayList<EpisodeItem>()
    /**
     * Cached episode info, replaced only by updateEpisodeInfo; while it is non-empty, setEpisodes
     * attaches the matching entries to incoming episodes.
     */
    private val episodeInfoList = ArrayList<EpisodeInfoDataModel>()

    /**
     * Passed to each row's download state on bind; setDownloadAllowed changes it and rebinds every
     * row.
     */
    private var isDownloadAllowed = false
    private var isEndOfList: Boolean = false

    /**
     * Key for the Int position tag, kept apart from the untagged Long id so the two tags don't
     * overwrite each other.
     */
    private val tagKey = R.id.tag_position

    inner class EpisodeViewHolder(private val binding: ItemFullEpisodeKidsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached once per holder and read the current row from tags or
         * bindingAdapterPosition at click time, so they stay correct after the holder is recycled.
         */
        init {

            binding.episodeContainer.setOnClickListener { onEpisodeClick() }
            binding.episodeImg.setOnClickListener { onImageClick() }

            binding.likeBtn.setOnClickListener { onLikeClicked() }

            binding.dislikeBtn.setOnClickListener { onDislikeClicked() }

            binding.expandBtn.setOnClickListener { onExpandClicked() }
        }

        private fun loadImage(item: EpisodeItem) {
            // Width is read from the measured view, which is why bind posts this call instead of
            // running it straight away.
            ImageLoaderHelper.loadImage(
                context = binding.episodeImg.context,
                imageUrl = item.imageUrl,
                imageViewTarget = binding.episodeImg,
                needCropCenter = true,
                width = binding.episodeImg.width,
                height = binding.episodeImg.layoutParams?.height,
                cornerRadius = 12
            )
        }

        private fun onExpandClicked() {
            // bindingAdapterPosition is NO_POSITION while the row is being removed or rebound, and
            // then the tap is ignored.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // The tag only checks that the row has been bound; the index itself comes from
                // bindingAdapterPosition.
                val key = itemView.getTag(tagKey)
                if (key is Int) {
                    // Both flags are flipped together, so rotateExpandArrow (reads isExpandable)
                    // and rotateArrowByAnimation (reads performAnimation) agree as long as the two
                    // flags start equal.
                    items[position].isExpandable = !items[position].isExpandable
                    items[position].performAnimation = !items[position].performAnimation
                    notifyItemChanged(position)
                    // The arrow is turned at once on this binding, while the rebind requested just
                    // above shows or hides the expanded layout.
                    binding.rotateExpandArrow(items[position])
                }
            }
        }


        private fun onEpisodeClick() {
            // The plain tag holds the item id set in bind; before any bind it isn't a Long and the
            // tap does nothing.
            val key = itemView.getTag()
            if (key is Long) {

                itemClick?.invoke(key)
            }

        }

        private fun onImageClick() {
            val key = itemView.getTag()
            if (key is Long) {

                itemClick?.invoke(key)
            }
        }

        private fun onLikeClicked() {
            // Uses the position stored at bind time, not bindingAdapterPosition, both for the like
            // change and for the media id sent to the auth screen.
            val key = itemView.getTag(tagKey)
            if (key is Int) {
                if (viewModel.isLoggedIn()) {
                    binding.onLikeButtonClicked(true, key)
                } else {
                    // A guest is sent to the auth flow with the Episodes starting page and this
                    // row's media id, and no like state is changed.
                    authNavigator.navigateToAuth(
                        cxt, AuthNavigator.AuthParams(
                            startingPage = StartingPage.Episodes,
                            mediaId = items[key].id,
                        )
                    )
                }
            }
        }


        private fun onDislikeClicked() {
            val key = itemView.getTag(tagKey)
            if (key is Int) {

                if (viewModel.isLoggedIn()) {
                    // false marks a dislike; onLikeButtonClicked uses the same state table for
                    // both buttons.
                    binding.onLikeButtonClicked(false, key)
                } else {
                    authNavigator.navigateToAuth(
                        cxt, AuthNavigator.AuthParams(
                            startingPage = StartingPage.Episodes,
                            mediaId = items[key].id,
                        )
                    )
                }
            }
        }

        /**
         * Maps the stored like-state string onto the two buttons' selected flags; a string
         * matching none of the cases leaves both buttons as they were on the reused view.
         */
        private fun ItemFullEpisodeKidsBinding.bindLikeState(likeState: String?) {

            when {
                // State: User hasn't acted (None)
                likeState == EpisodeLikeState.None.name -> {
                    dislikeBtn.isSelected = false
                    likeBtn.isSelected = false
                }

                // State: User liked the item (Like)
                likeState == EpisodeLikeState.Like.name -> {
                    dislikeBtn.isSelected = false
                    likeBtn.isSelected = true
                }

                // State: User disliked the item (Dislike)
                likeState == EpisodeLikeState.Dislike.name -> {
                    dislikeBtn.isSelected = true
                    likeBtn.isSelected = false
                }

                // Default state when likeState is null
                likeState == null -> {
                    dislikeBtn.isSelected = false
                    likeBtn.isSelected = false
                }
            }

        }

        @SuppressLint("SetTextI18n")
        fun bind(item: EpisodeItem, position: Int) {

            // Runs first because it sets the watched progress drawable, while bindBadges below may
            // hide that same progress bar.
            binding.bindExpandable(item = item)

            // Sets the free badge and its spacer first; bindBadges then changes them only when a
            // coming-soon or new badge is shown.
            bindFreeBadge(viewModel.shouldShowFreeBadge(item), binding)

            binding.bindBadges(
                item.publishInFuture,
                item.newEpisode,
                viewModel.shouldShowFreeBadge(item),
                item.unknownDatePublish
            )

            binding.bindLastEpisode(item.lastEpisode)

            // A fresh download-progress helper is built on every bind, bound to this row's
            // progress views and publish flags; its callbacks route retry and button taps back to
            // the host.
            object : DownloadProgressBase(
                binding.downloadProgressBar,
                binding.downloadProgressText,
                binding.episodeDownloadBtn,
                binding.downloadProgressContainer,
                item.publishInFuture, item.unknownDatePublish
            ) {
                @SuppressLint("NotifyDataSetChanged")
                override fun onRetryClick(id: Long) {
                    _selectDownloadList()
                }

                // The host callback always runs, but the disabled flag is toggled only when the
                // helper has a button icon, and the rebind then dims the download button through
                // applyDisabledState.
                override fun onClickBtn(id: Long) {
                    _downloadBtnClick(id)
                    this.btnIcon?.let {
                        val position = this@EpisodeViewHolder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            items[position].isClickOnDownloadBtn =
                                !items[position].isClickOnDownloadBtn
                            notifyItemChanged(position)
                        }
                    }
                }

            }.setDownloadState(
                item.id,
                item.localDownloadInfo,
                isDownloadAllowed
            )


            // The height is fixed from the dimension resource before the image load, which reads
            // it as the target height.
            binding.episodeImg.layoutParams.height = binding.root
                .resources
                .getDimension(R.dimen.episode_image_height)
                .toInt()

            binding.rotateArrowByAnimation(item)

            applyDisabledState(
                item.isClickOnDownloadBtn,
                binding.episodeDownloadBtn
            )


            binding.episodeCaption.text = item.caption
            // Duration is shown in Persian digits with a unit label added; for example, 12 becomes
            // ۱۲ followed by the label.
            binding.episodeDuration.text =
                "${item.mediaDuration}".toPersianDigits() + " دقیقه"

            binding.bindProgress(item)

            // Posted so the load runs after the view is laid out and its measured width is
            // available.
            binding.episodeImg.post { loadImage(item) }

            binding.bindLikeState(item.episodeInfoDataModel?.likeState)

            // Both tags are set last, after all views are bound, for the click handlers to read.
            itemView.setTag(item.id)
            itemView.setTag(tagKey, position)

        }


    }

    /**
     * A dimmed button is also disabled, so a second tap cannot reach the download helper until the
     * flag is cleared.
     */
    private fun applyDisabledState(isDisabled: Boolean, button: ImageButton) {
        button.alpha = if (isDisabled) 0.5f else 1.0f
        button.isEnabled = !isDisabled
    }

    /**
     * Turns every interactive part of the row on or off together; coming-soon episodes use false
     * so they can't be opened, liked or downloaded.
     */
    private fun ItemFullEpisodeKidsBinding.setEpisodeClickable(allowClick: Boolean) {
        likeBtn.isEnabled = allowClick
        dislikeBtn.isEnabled = allowClick
        episodeDownloadBtn.isEnabled = allowClick
        downloadProgressContainer.isEnabled = allowClick
        episodeImg.apply {
            isFocusable = allowClick
            isClickable = allowClick
            isEnabled = allowClick
        }
        episodeContainer.apply {
            isFocusable = allowClick
            isClickable = allowClick
            isEnabled = allowClick
        }
    }

    private fun ItemFullEpisodeKidsBinding.bindExpandable(item: EpisodeItem) {
        // When collapsed, the hit view is hidden as well, whatever the item's hit value.
        if (item.isExpandable) {
            expandedLayout.visibility = View.VISIBLE
            bindHit(item)
            watchedProgressBar.progressDrawable = ContextCompat.getDrawable(
                watchedProgressBar.context,
                R.drawable.progress_watched_expanded
            )
        } else {
            expandedLayout.visibility = View.GONE
            episodeHit.visibility = View.GONE

            watchedProgressBar.progressDrawable = ContextCompat.getDrawable(
                watchedProgressBar.context,
                R.drawable.progress_watched
            )
        }
    }

    private fun ItemFullEpisodeKidsBinding.bindHit(item: EpisodeItem) {

        // Both null and 0 hide the value; 87 is shown as ۸۷ followed by a percent sign.
        if (item.hit != null && item.hit != 0) {
            episodeHit.visibility = View.VISIBLE
            episodeHit.text = "${item.hit}".toPersianDigits() + "%"
        } else {
            episodeHit.visibility = View.GONE
        }
    }

    private fun ItemFullEpisodeKidsBinding.bindBadges(
        isPublishedInFuture: Boolean?,
        isNewEpisode: Boolean?,
        shouldShowFreeBadge: Boolean?,
        isUnknownPublishDate: Boolean?
    ) {

        val freeBadgeVisibility = if (shouldShowFreeBadge == true) View.VISIBLE else View.GONE



        // With no badge flag set, the badge and its spacer are hidden and the free badge keeps the
        // state bindFreeBadge gave it.
        if (isPublishedInFuture != true && isNewEpisode != true && isUnknownPublishDate != true) {
            setViewsVisibility(View.VISIBLE, expandArrow, expandBtn)
            setViewsVisibility(View.GONE, episodeBadge, badgeSpace)
            setEpisodeClickable(true)

        } else {
            episodeBadge.visibility = View.VISIBLE
            when {
                // Unknown or future publish dates take priority over the new-episode badge; the
                // row becomes unclickable and its expand controls and progress bar are hidden.
                isUnknownPublishDate == true || isPublishedInFuture == true -> {
                    episodeBadge.text = root.context.getString(R.string.coming_soon)
                    setEpisodeClickable(false)
                    episodeBadge.setBackgroundResource(R.drawable.bg_coming_soon_badge)
                    setViewsVisibility(View.GONE, expandArrow, expandBtn, watchedProgressBar)
                    freeBadge.visibility = freeBadgeVisibility
                    badgeSpace.visibility = freeBadgeVisibility
                    // In this case the free badge's own spacer is always hidden, and badgeSpace is
                    // shown only alongside the free badge.
                    freeBadgeSpace.visibility = View.GONE

                }

                isNewEpisode == true -> {
                    episodeBadge.text = root.context.getString(R.string.new_episode)
                    episodeBadge.setBackgroundResource(R.drawable.bg_new_episode_badge)
                    setEpisodeClickable(true)
                    badgeSpace.visibility = View.VISIBLE
                    freeBadge.visibility = freeBadgeVisibility
                    freeBadgeSpace.visibility = freeBadgeVisibility

                    setViewsVisibility(View.VISIBLE, expandArrow, expandBtn)
                }

                else -> {
                    setViewsVisibility(View.VISIBLE, expandArrow, expandBtn)
                    setViewsVisibility(View.GONE, episodeBadge, badgeSpace, freeBadge, freeBadgeSpace)
                    setEpisodeClickable(true)

                }
            }
        }


    }

    private fun ItemFullEpisodeKidsBinding.bindLastEpisode(isLastEpisode: Boolean?) {

        if (isLastEpisode == true) {
            lastEpisodeIcon.visibility = View.VISIBLE
            lastEpisodeLabel.visibility = View.VISIBLE

        } else {
            lastEpisodeIcon.visibility = View.GONE
            lastEpisodeLabel.visibility = View.GONE

        }

    }


    @SuppressLint("SetTextI18n")
    private fun ItemFullEpisodeKidsBinding.bindProgress(item: EpisodeItem) {
        if (item.shouldShowProgressBarWatched()) {
            // A missing info model shows 0 progress instead of hiding the bar.
            watchedProgressBar.progress = item.episodeInfoDataModel?.percent ?: 0
            watchedProgressBar.visibility = View.VISIBLE
            // The spacer is shown only when the bar is hidden.
            progressSpacer.visibility = View.GONE
        } else {
            watchedProgressBar.visibility = View.GONE
            progressSpacer.visibility = View.VISIBLE
        }
    }

    private fun ItemFullEpisodeKidsBinding.rotateExpandArrow(item: EpisodeItem) {

        if (item.isExpandable) {
            expandArrow.animate().rotation(180f)
        } else {
            expandArrow.animate().rotation(0f)
        }

    }


    private fun ItemFullEpisodeKidsBinding.rotateArrowByAnimation(item: EpisodeItem) {

        // Called on every bind, so a recycled row whose flag is set animates back to 180 degrees.
        if (item.performAnimation) {
            expandArrow.animate().rotation(180f)
        } else {
            expandArrow.animate().rotation(0f)
        }

    }

    /**
     * Works out the next like state from the current one and tells the host with an on/off flag.
     * Examples: None plus like gives Like and likeClick(true); Like plus dislike gives Dislike and
     * disLikeClick(true); Dislike plus dislike gives None and disLikeClick(false).
     */
    private fun ItemFullEpisodeKidsBinding.onLikeButtonClicked(
        isLike: Boolean,
        position: Int
    ) {

        // When the media id is null the state still changes locally but no callback runs.
        items.getOrNull(position)?.episodeInfoDataModel?.let { episodeInfo ->
            val currentState = episodeInfo.likeState
            when {
                currentState == EpisodeLikeState.None.name -> {
                    if (isLike) {
                        episodeInfo.likeState = EpisodeLikeState.Like.name
                        episodeInfo.mediaId?.let { likeClick.invoke(true, it) }
                    } else {
                        episodeInfo.likeState = EpisodeLikeState.Dislike.name
                        episodeInfo.mediaId?.let { disLikeClick.invoke(true, it) }
                    }
                }

                currentState == EpisodeLikeState.Like.name -> {
                    if (isLike) {
                        // previous like and now should be turned not liked
                        episodeInfo.likeState = EpisodeLikeState.None.name
                        episodeInfo.mediaId?.let { likeClick.invoke(false, it) }
                    } else {
                        // previous like and now should be turned into dislike
                        episodeInfo.likeState = EpisodeLikeState.Dislike.name
                        episodeInfo.mediaId?.let { disLikeClick.invoke(true, it) }
                    }
                }

                currentState == EpisodeLikeState.Dislike.name -> {
                    if (isLike) {
                        // previous DISlike and now should be turned into Like
                        episodeInfo.likeState = EpisodeLikeState.Like.name
                        episodeInfo.mediaId?.let { likeClick.invoke(true, it) }
                    } else {
                        // previous DISlike and now should be turned not disliked
                        episodeInfo.likeState = EpisodeLikeState.None.name
                        episodeInfo.mediaId?.let { disLikeClick.invoke(false, it) }
                    }
                }

            }
            // The rebind calls bindLikeState to show the new state; a current state matching none
            // of the names changes nothing but still rebinds.
            notifyItemChanged(position)
        } ?: run {
            // Reached only when the row has no info model; the selection state then lives only on
            // the buttons.
            if (items.getOrNull(position)?.episodeInfoDataModel == null) {
                toggleSelection(isLike, position)
            }
        }


    }

    /**
     * Decides from the buttons' selected flags because no like state is stored; nothing is written
     * to items and no rebind is requested, so a later bind resets both buttons through
     * bindLikeState(null).
     */
    private fun ItemFullEpisodeKidsBinding.toggleSelection(
        isLike: Boolean,
        position: Int
    ) {
        if (isLike) {
            if (likeBtn.isSelected) {
                likeBtn.isSelected = false
                dislikeBtn.isSelected = false
                likeClick.invoke(false, items[position].id)
            } else {
                likeBtn.isSelected = true
                dislikeBtn.isSelected = false
                likeClick.invoke(true, items[position].id)
            }
        } else {
            if (dislikeBtn.isSelected) {
                dislikeBtn.isSelected = false
                likeBtn.isSelected = false
                disLikeClick.invoke(false, items[position].id)
            } else {
                dislikeBtn.isSelected = true
                likeBtn.isSelected = false
                disLikeClick.invoke(true, items[position].id)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setEpisodes(list: List<EpisodeItem>, isEndOfList: Boolean) {
        // Every item is replaced, so row flags such as isExpandable set on the old items are lost.
        items.clear()

        this.isEndOfList = isEndOfList
        if (episodeInfoList.isEmpty()) {
            items.addAll(list)
        } else {
            // Each episode is copied with the first cached info whose mediaId equals its id, or
            // null if there is none. For example, episodes 5 and 6 with info only for 6 give 6
            // that info and 5 none.
            val updatedList = list.map { episode ->
                // Attach the episode info whose media id matches the episode
                val isCommented =
                    episodeInfoList.filter { it.mediaId == episode.id }


                val copiedEpisode =
                    episode.copy(episodeInfoDataModel = isCommented.firstOrNull())

                copiedEpisode
            }
            items.addAll(updatedList)

        }
        notifyDataSetChanged()
    }

    fun setAllClickOnDownloadBtn(canShowList: Boolean) {
        // true dims and disables every row's download button on the next bind; false enables them
        // all again.
        items.forEach { it.isClickOnDownloadBtn = canShowList }
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(item = items[position], position = position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemFullEpisodeKidsBinding.inflate(inflater, parent, false)
        return EpisodeViewHolder(binding)
    }


    fun updateEpisodeInfo(
        episodeInfoDataModel: EpisodeInfoDataModel,
        adapterPosition: Int,
        _episodeInfoList: List<EpisodeInfoDataModel>
    ) {
        // An out-of-range position is skipped, but the cached list is still replaced and every row
        // is rebound.
        items.getOrNull(adapterPosition)?.episodeInfoDataModel = episodeInfoDataModel
        episodeInfoList.clear()
        episodeInfoList.addAll(_episodeInfoList)
        notifyDataSetChanged()
    }


    /**
     * Returns the same binding it received.
     */
    fun bindFreeBadge(
        shouldShowFreeBadge: Boolean?,
        binding: ItemFullEpisodeKidsBinding
    ): ItemFullEpisodeKidsBinding {
        if (shouldShowFreeBadge == true) {
            binding.freeBadge.visibility = View.VISIBLE
            binding.freeBadgeSpace.visibility = View.VISIBLE
        } else {
            binding.freeBadge.visibility = View.GONE
            binding.freeBadgeSpace.visibility = View.GONE

        }
        return binding
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDownload(downloadModel: DownloadModel) {

        // Only the first item with a matching id is updated; for an unknown id nothing changes and
        // no rebind happens.
        val item = items.firstOrNull { it.id == downloadModel.id }
        // Items whose localDownloadInfo is null keep no progress, but the row is still rebound.
        item?.localDownloadInfo?.percentDownloaded =
            downloadModel.downloadedBytes.percentOf(
                downloadModel.totalBytes
            )
        item?.localDownloadInfo?.status =
            if (downloadModel.downloadedBytes == downloadModel.totalBytes) {
                DownloadStatusType.Completed
            } else {
                downloadModel.status
            }
        item?.localDownloadInfo?.totalBytes = downloadModel.totalBytes
        item?.localDownloadInfo?.downloadedBytes = downloadModel.downloadedBytes

        // indexOf finds the same item just looked up by id, so only that row is rebound.
        if (item != null) notifyItemChanged(items.indexOf(item))

    }


    fun setDownloadAllowed(isAllowed: Boolean) {
        // An unchanged value returns early, so setting the same value twice does not rebind every
        // row.
        if (isDownloadAllowed == isAllowed) return
        isDownloadAllowed = isAllowed
        notifyDataSetChanged()
    }


}
