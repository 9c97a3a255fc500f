/*
 * Binds a list of kids episodes into RecyclerView rows, each with badges, watch progress, like and
 * dislike buttons, download controls and a section that expands and collapses. Every row is drawn
 * from the items list. updateEpisodes and applyEpisodeInfoList replace that list through a
 * DiffUtil pass in submitItems, while click handlers change fields on existing items in place and
 * call notifyItemChanged to rebind. Episode info records are also kept in episodeInfoList, so a
 * later updateEpisodes call can attach them to fresh episodes by matching mediaId to id. Like and
 * dislike taps go through toggleLikeState, which opens login instead when the view model reports
 * no logged-in user, and download taps and progress go through the nested DownloadStateListener
 * and updateDownloadProgress.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsEpisodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.ax.b
import com.microsoft.clarity.et.o
import com.microsoft.clarity.et.p
import com.microsoft.clarity.ok.q
import com.microsoft.clarity.ok.l as DownloadModel
import com.microsoft.clarity.ok.p as EpisodeItem
import com.microsoft.clarity.ol.a
import com.microsoft.clarity.np.d as DownloadStateBase
import com.microsoft.clarity.np.i as EpisodeDiffCallback
import com.microsoft.clarity.op.c0 as EpisodeKidsItemBinding
import com.microsoft.clarity.tk.c
import com.microsoft.clarity.tk.e
import com.microsoft.clarity.tk.h
import com.garlador.model.episode.EpisodeInfoDataModel
import com.lanlania.garlador.common.constant.EpisodeLikeState
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.utils.extension.toCaptionText
import com.lanlania.garlador.utils.extension.toLocaleDigits

/**
 * itemClick may be null, and then taps on the image or the id text do nothing. likeClick and
 * disLikeClick receive true with a media id when the reaction is set and false when it is cleared.
 * downloadBtnClick receives the media id of the tapped row.
 */
class EpisodeListKidsAdapter(
    private val fragment: Fragment,
    private val viewModel: DownloadListKidsViewModel,
    private val itemClick: ((Long, Int) -> Unit)?,
    private val likeClick: (Boolean, Long) -> Unit,
    private val disLikeClick: (Boolean, Long) -> Unit,
    private val downloadBtnClick: (Long) -> Unit
) :
    RecyclerView.Adapter<EpisodeListKidsAdapter.EpisodeViewHolder>(), b {

    private val scope = getKoin().c()
    /**
     * Resolved on first use only. Only the like and dislike handlers read it, and only when the
     * user is not logged in.
     */
    private val authNavigator by lazy { scope.get<AuthNavigator>() };
    /**
     * Backing list for getItemCount and every bind. Click handlers and download updates change its
     * elements in place before requesting a rebind.
     */
    private val items = mutableListOf<EpisodeItem>()
    /**
     * Holds the last list passed to applyEpisodeInfoList. While it is empty, updateEpisodes passes
     * episodes through unchanged.
     */
    private val episodeInfoList = mutableListOf<EpisodeInfoDataModel>()

    // View tag key under which the item's adapter position is stored
    private val positionTagKey = e.G

    /**
     * Passed to each row's download listener on every bind. It changes only through
     * setSelectionMode, which rebinds all rows.
     */
    private var selectionMode: Boolean = false
    private var isFiltering = false

    override fun getItemCount(): Int = items.size

    /**
     * Listeners are attached once per holder in init. Because a holder is reused for many items,
     * each handler finds its row at tap time through bindingAdapterPosition or the view tags set
     * at the end of bind.
     */
    inner class EpisodeViewHolder(private val binding: EpisodeKidsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.episodeIdDetailTxt.setOnClickListener{onItemClick(this@EpisodeListKidsAdapter, this, it)}
            binding.episodeImg.setOnClickListener {onContentClick(this@EpisodeListKidsAdapter, this, it)}
            binding.episodeLikeBtn.setOnClickListener {onLikeClick(this, this@EpisodeListKidsAdapter, it)}
            binding.episodeDislikeBtn.setOnClickListener {onDislikeClick(this, this@EpisodeListKidsAdapter, it)}
            binding.btnArrowAll.setOnClickListener {onExpandClick(this, this@EpisodeListKidsAdapter, it)}
        }

        private fun EpisodeKidsItemBinding.setLikeButtonState(state: String?) = apply {
            when (state) {
                EpisodeLikeState.Like.name -> {
                    episodeDislikeBtn.isSelected = false
                    episodeLikeBtn.isSelected = true
                }

                EpisodeLikeState.Dislike.name -> {
                    episodeDislikeBtn.isSelected = true
                    episodeLikeBtn.isSelected = false
                }

                else -> {
                    episodeDislikeBtn.isSelected = false
                    episodeLikeBtn.isSelected = false
                }
            }
        }

        private fun EpisodeKidsItemBinding.setLastEpisodeVisibility(isLastEpisode: Boolean?) =
            apply {
                if (isLastEpisode == true) {
                    llLastEpisodeText.visibility = View.VISIBLE
                    txtCongratsGainPicks.visibility = View.VISIBLE
                } else {
                    llLastEpisodeText.visibility = View.GONE
                    txtCongratsGainPicks.visibility = View.GONE
                }
            }

        /**
         * Order matters here. bindFreeBadge runs before bindBadgeState, which may override the
         * free badge views and disable the controls, and the id and position tags are written last
         * for the click handlers to read.
         */
        fun bind(item: EpisodeItem,position:Int) {
            binding.bindExpandableState(item)
            bindFreeBadge(viewModel.shouldShowFreeBadge(item), binding)
            binding.bindBadgeState(
                    item.publishInFuture,
                    item.newEpisode, viewModel.shouldShowFreeBadge(item), item.unknownDatePublish
                )
                .setLastEpisodeVisibility(item.lastEpisode)

            // A new listener is built on every bind with this row's views and publish flags. It
            // then receives the episode id, its local download info and the current selection
            // mode.
            DownloadStateListener(
                this@EpisodeListKidsAdapter,
                this,
                binding.episodeDownloadBtn,
                binding.downloadPrgDetailEpisode,
                binding.prgTxtDetailEpisode,
                binding.btnAskLater,
                item.publishInFuture,
                item.unknownDatePublish
            ).l(
                item.id,
                item.localDownloadInfo, selectionMode
            )

            binding.bindAnimationArrow(item).apply {
                // When isClickOnDownloadBtn is true, the download button is disabled and drawn at
                // half opacity.
                setDownloadButtonState(item.isClickOnDownloadBtn, binding.episodeDownloadBtn)
                binding.txtCaptionEpisodeItem.text =
                    item.caption.toCaptionText()
                // The duration number is converted to locale digits, and a string resource is
                // appended after it.
                binding.txtTimeEpisodeItem.text =
                    item.mediaDuration.toString().toLocaleDigits() + fragment.resources.getString(h.j1)
                binding.bindWatchProgress(item)
                // Posting the load lets it read the image view's laid-out width, which is passed
                // to the loader as the target width.
                binding.episodeImg.post { binding.loadEpisodeImage(item) }

            }.bindLikeState(item)

            // onContentClick and onItemClick read the id tag. onExpandClick checks that the
            // position tag holds an Int before toggling.
            itemView.tag = item.id
            itemView.setTag(positionTagKey, position)
        }

        private fun EpisodeKidsItemBinding.bindLikeState(item: EpisodeItem) =
            apply {
                // With no info or no like state, both buttons are cleared.
                setLikeButtonState(item.episodeInfoDataModel?.likeState)
            }

        private fun onLikeClick(
            holder: EpisodeViewHolder,
            adapter: EpisodeListKidsAdapter,
            it: View?
        ) {
            // takeIf turns NO_POSITION into null, so a tap that lands while the row has no adapter
            // position does nothing.
            val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            if (position is Int) {
                if (adapter.viewModel.isUserLoggedIn()) {
                    adapter.toggleLikeState(true,position, holder.binding)
                } else {
                    // A logged-out user is sent to login with the Episodes starting page and this
                    // row's episode id, and the like state is left unchanged.
                    adapter.authNavigator.openLogin(
                        adapter.fragment.v(),
                        AuthNavigator.AuthParams(startingPage = StartingPage.Episodes, episodeId = adapter.items[position].id)
                    )
                }
            }

        }

        private fun onDislikeClick(
            holder: EpisodeViewHolder,
            adapter: EpisodeListKidsAdapter,
            it: View?
        ) {
            val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            if (position is Int) {
                if (adapter.viewModel.isUserLoggedIn()) {
                    adapter.toggleLikeState(false,position, holder.binding)
                } else {
                    adapter.authNavigator.openLogin(
                        adapter.fragment.v(),
                        AuthNavigator.AuthParams(startingPage = StartingPage.Episodes, episodeId = adapter.items[position].id)
                    )
                }
            }

        }

        private fun onContentClick(
            adapter: EpisodeListKidsAdapter,
            holder: EpisodeViewHolder,
            it: View?
        ) {
            // The id comes from the tag written by the last bind, not from a position lookup. A
            // missing or non-Long tag ignores the tap, and the second argument passed on is always
            // 0.
            val mediaId = holder.itemView.tag as? Long ?: return
            adapter.itemClick?.invoke(mediaId, 0)
        }

        private fun onItemClick(
            adapter: EpisodeListKidsAdapter,
            holder: EpisodeViewHolder,
            it: View?
        ) {
            val mediaId = holder.itemView.tag as? Long ?: return
            adapter.itemClick?.invoke(mediaId, 0)
        }

        private fun onExpandClick(
            holder: EpisodeViewHolder,
            adapter: EpisodeListKidsAdapter,
            it: View?
        ) {
            // Flipping isExpandable and performAnimation together keeps the two flags equal if
            // they started equal. The rebind then shows or hides llItemsAll and rotates the arrow
            // to 180 or 0 degrees.
            val clickedPosition = holder.bindingAdapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return

            val position = holder.itemView.getTag(adapter.positionTagKey)
            if (position is Int) {
                adapter.items[clickedPosition].isExpandable = !adapter.items[clickedPosition].isExpandable
                adapter.items[clickedPosition].performAnimation = !adapter.items[clickedPosition].performAnimation
                adapter.notifyItemChanged(clickedPosition)
                adapter.bindExpandArrow(adapter.items[clickedPosition],binding)
            }
        }

        /**
         * The image is center-cropped with a corner radius of 12. The height comes from the layout
         * params and is null when none are set.
         */
        private fun EpisodeKidsItemBinding.loadEpisodeImage(item: EpisodeItem) {
            ImageLoaderHelper.loadImage(
                context = episodeImg.context,
                imageUrl = item.imageUrl,
                imageView = episodeImg,
                isCenterCrop = true,
                width = episodeImg.width,
                height = episodeImg.layoutParams?.height,
                radius = 12
            )
        }

        /**
         * Hands this row's download views and publish flags to the base class. Its two overrides
         * send taps back to the adapter and the host activity.
         */
        inner class DownloadStateListener(
            private val adapter: EpisodeListKidsAdapter,
            private val holder: EpisodeViewHolder,
            btnDownload: ImageButton,
            pbDownload: ProgressBar,
            tvProgress: TextView,
            btnAskLater: View,
            isPublishedInFuture: Boolean?,
            isUnknownPublishDate: Boolean?
        ) : DownloadStateBase(
            pbDownload, tvProgress, btnDownload, btnAskLater, isPublishedInFuture,
            isUnknownPublishDate
        ) {

            /**
             * Always forwards the id to downloadBtnClick. Only when i() returns non-null does it
             * flip isClickOnDownloadBtn and rebind, so setDownloadButtonState dims or restores the
             * button.
             */
            override fun k(mediaId: Long) {
                adapter.downloadBtnClick(mediaId)
                if (i() != null) {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.items[position].isClickOnDownloadBtn =
                            !adapter.items[position].isClickOnDownloadBtn
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            /**
             * Does nothing when the fragment is detached or its activity is not an a.
             */
            override fun j(mediaId: Long) {
                (adapter.fragment.activity as? a)?.P()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        return EpisodeViewHolder(
            EpisodeKidsItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * The position is passed along so bind can store it under positionTagKey.
     */
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) =
        holder.bind(
            item = items[position],
            position = position
        )

    /**
     * For example, true gives alpha 0.5 and a disabled button, and false gives alpha 1.0 and an
     * enabled one.
     */
    private fun setDownloadButtonState(isDisabled: Boolean, button: ImageButton) {
        button.alpha = if (isDisabled) 0.5f else 1.0f
        button.isEnabled = !isDisabled
    }

    /**
     * Covers the like, dislike, download and ask-later buttons and both tap targets, but not the
     * expand arrow. bindBadgeState hides the arrow separately when it disables the row.
     */
    private fun setBindingEnabled(isEnable:Boolean,binding: EpisodeKidsItemBinding){
        binding.apply {
            episodeLikeBtn.isEnabled = isEnable
            episodeDislikeBtn.isEnabled = isEnable
            episodeDownloadBtn.isEnabled = isEnable
            btnAskLater.isEnabled = isEnable
            episodeImg.isFocusable = isEnable
            episodeImg.isClickable = isEnable
            episodeImg.isEnabled = isEnable
            episodeIdDetailTxt.isFocusable = isEnable
            episodeIdDetailTxt.isClickable = isEnable
            episodeIdDetailTxt.isEnabled = isEnable
        }
    }

    /**
     * Only true shows the free text and image, while null or false hides both.
     */
    fun bindFreeBadge(shouldShowFreeBadge: Boolean?, binding: EpisodeKidsItemBinding) = binding.apply {
        if (shouldShowFreeBadge == true) {
            freeBadgeDetailTxt.visibility = View.VISIBLE
            freeBadgeImg.visibility = View.VISIBLE
        } else {
            freeBadgeDetailTxt.visibility = View.GONE
            freeBadgeImg.visibility = View.GONE
        }
    }

    /**
     * Also swaps the watch progress drawable between two resources. A collapsed row always hides
     * the hit label, and an expanded row lets bindHitLabel decide.
     */
    private fun EpisodeKidsItemBinding.bindExpandableState(item: EpisodeItem) = apply {
        if (item.isExpandable){
            llItemsAll.visibility = View.VISIBLE
            bindHitLabel(item)
            watchedPrgDetailEpisode.progressDrawable =
                com.microsoft.clarity.r3.a.e(watchedPrgDetailEpisode.context, c.q)
        }else{
            llItemsAll.visibility = View.GONE
            txtNumberWatching.visibility = View.GONE
            watchedPrgDetailEpisode.progressDrawable =
                com.microsoft.clarity.r3.a.e(watchedPrgDetailEpisode.context, c.o)
        }
    }

    /**
     * The info percent is used as the progress value as it is, and it falls back to 0 when no info
     * is attached.
     */
    private fun EpisodeKidsItemBinding.bindWatchProgress(item: EpisodeItem) = apply {
        if (q.shouldShowProgressBarWatched(item)) {
            watchedPrgDetailEpisode.progress =
                item.episodeInfoDataModel?.percent ?: 0
            watchedPrgDetailEpisode.visibility = View.VISIBLE
            unwatchedDetailEpisode.visibility = View.GONE
        } else {
            watchedPrgDetailEpisode.visibility = View.GONE
            unwatchedDetailEpisode.visibility = View.VISIBLE
        }
    }

    /**
     * Future or unknown publish date wins over new. For example, publishInFuture true with
     * newEpisode true shows the first label, disables the controls, hides the arrow, watch bar and
     * free image, and makes the free text and remove-marked button follow the free flag. A new
     * episode alone shows the second label, enables the controls and shows remove-marked. With no
     * flags set, the badge and remove-marked are hidden and the free views keep what bindFreeBadge
     * set.
     */
    private fun EpisodeKidsItemBinding.bindBadgeState(
        isPublishedInFuture: Boolean?,
        isNewEpisode: Boolean?,
        shouldShowFreeBadge: Boolean?,
        isUnknownPublishDate:Boolean?
    ) = apply {
        val freeBadgeVisibility = if (shouldShowFreeBadge == true) View.VISIBLE else View.GONE

        when {
            isPublishedInFuture == true || isNewEpisode == true || isUnknownPublishDate == true -> {
                badgeDetailTxt.visibility = View.VISIBLE

                if(isPublishedInFuture == true || isUnknownPublishDate == true) {
                    badgeDetailTxt.text = root.context.getString(h.I2)
                    badgeDetailTxt.setBackgroundResource(c.h)
                    setBindingEnabled(false,this)
                    o.a(View.GONE, imgArrowAll, btnArrowAll, watchedPrgDetailEpisode)
                    freeBadgeDetailTxt.visibility = freeBadgeVisibility
                    btnRemoveMarked.visibility = freeBadgeVisibility
                    freeBadgeImg.visibility = View.GONE
                }
                else if (isNewEpisode == true) {
                    badgeDetailTxt.text = root.context.getString(h.u1)
                    badgeDetailTxt.setBackgroundResource(c.d)
                    setBindingEnabled(true,this)
                    btnRemoveMarked.visibility = View.VISIBLE
                    freeBadgeDetailTxt.visibility = freeBadgeVisibility
                    freeBadgeImg.visibility = freeBadgeVisibility
                    o.a(View.VISIBLE, imgArrowAll, btnArrowAll)
                }
                else {
                    o.a(View.VISIBLE, imgArrowAll, btnArrowAll)
                    o.a(View.GONE, badgeDetailTxt, btnRemoveMarked, freeBadgeDetailTxt, freeBadgeImg)
                    setBindingEnabled(true,this)
                }
            }
            else -> {
                o.a(View.VISIBLE, imgArrowAll, btnArrowAll)
                o.a(View.GONE, badgeDetailTxt, btnRemoveMarked)
                setBindingEnabled(true,this)
            }
        }
    }

    /**
     * Rotation follows performAnimation, which onExpandClick flips on every tap.
     */
    private fun EpisodeKidsItemBinding.bindAnimationArrow(item: EpisodeItem) = apply {
        if (item.performAnimation) {
            imgArrowAll.animate().rotation(180f)
        } else {
            imgArrowAll.animate().rotation(0f)
        }
    }

    /**
     * Same rotation as bindAnimationArrow, but driven by isExpandable. onExpandClick calls it
     * right after requesting the rebind.
     */
    private fun bindExpandArrow(item: EpisodeItem,binding: EpisodeKidsItemBinding) = binding.apply {
        if (item.isExpandable) {
            imgArrowAll.animate().rotation(180f)
        } else {
            imgArrowAll.animate().rotation(0f)
        }
    }

    /**
     * A hit of null or 0 hides the label. A hit of 45 shows "45%" in locale digits.
     */
    private fun EpisodeKidsItemBinding.bindHitLabel(item: EpisodeItem) = apply {
        if (item.hit != null && item.hit != 0){
            txtNumberWatching.visibility = View.VISIBLE
            txtNumberWatching.text = item.hit.toString().toLocaleDigits()  + "%"
        }else{
            txtNumberWatching.visibility = View.GONE
        }
    }

    /**
     * State moves are: None to Like or Dislike, with the matching callback given true. Like tapped
     * again goes back to None with likeClick false. Like then dislike becomes Dislike with only
     * disLikeClick true, and Dislike behaves the same way in reverse. A null mediaId skips the
     * callback but the state still changes, and a likeState matching no name is left as it is but
     * still rebinds.
     */
    private fun toggleLikeState(
        isLike: Boolean,
        position: Int,
        binding: EpisodeKidsItemBinding
    ) {
        val data = items.getOrNull(position)?.episodeInfoDataModel
        if (data != null) {
            when {
                data.likeState == EpisodeLikeState.None.name -> {
                    if (isLike) {
                        data.likeState = EpisodeLikeState.Like.name
                        data.mediaId?.let { likeClick(true, it) }
                    } else {
                        data.likeState = EpisodeLikeState.Dislike.name
                        data.mediaId?.let { disLikeClick(true, it) }
                    }
                }

                data.likeState == EpisodeLikeState.Like.name -> {
                    if (isLike) {
                        data.likeState = EpisodeLikeState.None.name
                        data.mediaId?.let { likeClick(false, it) }
                    } else {
                        data.likeState = EpisodeLikeState.Dislike.name
                        data.mediaId?.let { disLikeClick(true, it) }
                    }
                }

                data.likeState == EpisodeLikeState.Dislike.name -> {
                    if (isLike) {
                        data.likeState = EpisodeLikeState.Like.name
                        data.mediaId?.let { likeClick(true, it) }
                    } else {
                        data.likeState = EpisodeLikeState.None.name
                        data.mediaId?.let { disLikeClick(false, it) }
                    }
                }
            }
            notifyItemChanged(position)
        } else {
            // Fallback هنگامی که episodeInfoDataModel وجود ندارد
            if (items.getOrNull(position)?.episodeInfoDataModel == null) {
                // With no info model, the buttons' selected flags are changed directly with no
                // rebind. The next bind of this row clears both buttons again, because
                // setLikeButtonState receives null.
                toggleSelection(binding, isLike, position)
            }
        }
    }

    private fun toggleSelection(
        binding: EpisodeKidsItemBinding,
        isLike: Boolean,
        position: Int
    ) {
        with(binding) {
            if (isLike) {
                if (episodeLikeBtn.isSelected) {
                    episodeLikeBtn.isSelected = false
                    episodeDislikeBtn.isSelected = false
                    likeClick(false, items[position].id)
                } else {
                    episodeLikeBtn.isSelected = true
                    episodeDislikeBtn.isSelected = false
                    likeClick(true, items[position].id)
                }
            } else {
                if (episodeDislikeBtn.isSelected) {
                    episodeDislikeBtn.isSelected = false
                    episodeLikeBtn.isSelected = false
                    disLikeClick(false, items[position].id)
                } else {
                    episodeDislikeBtn.isSelected = true
                    episodeLikeBtn.isSelected = false
                    disLikeClick(true, items[position].id)
                }
            }
        }
    }

     /**
      * The diff is computed while items still holds the old contents. The list must be replaced
      * before dispatching, because binds triggered by the dispatch read items.
      */
     private fun submitItems(newItems: List<EpisodeItem>) {
        val diffResult = DiffUtil.calculateDiff(EpisodeDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Each episode gets the first info whose mediaId equals its id, or null. For example, info for
     * ids 5 and 7 with episodes 5 and 6 gives episode 5 its info and episode 6 null, overwriting
     * any info the incoming episode carried.
     */
    fun updateEpisodes(list: List<EpisodeItem>, isFiltering: Boolean) {
        this.isFiltering = isFiltering

        val newItems = mutableListOf<EpisodeItem>()
        if (episodeInfoList.isEmpty()) {
            newItems.addAll(list)
        } else {
            list.forEach { episode ->
                val episodeInfoItem = episodeInfoList.filter { it.mediaId == episode.id }
                newItems.add(
                    episode.copy(episodeInfoDataModel = episodeInfoItem.firstOrNull())
                )
            }
        }

        submitItems(newItems)
    }

    /**
     * Sets the flag on every row and rebinds them all, so each download button is disabled or
     * restored through setDownloadButtonState.
     */
    fun setDownloadButtonsDisabled(isDisabled: Boolean) {
        items.forEach { it.isClickOnDownloadBtn = isDisabled }
        notifyDataSetChanged()
    }

    /**
     * Rebinds only when the value actually changes, so repeated calls with the same value cost
     * nothing.
     */
    fun setSelectionMode(enabled: Boolean) {
        if (selectionMode != enabled) {
            selectionMode = enabled
            notifyDataSetChanged()
        }
    }

    /**
     * Fields are written only when the matching item has localDownloadInfo. Equal byte counts,
     * such as 300 of 300, mark the download Completed, and otherwise the model's status is copied.
     */
    fun updateDownloadProgress(downloadModel: DownloadModel) {
        items.find { it.id == downloadModel.id }?.apply {
            localDownloadInfo?.percentDownloaded =
                p.b(downloadModel.downloadedBytes, downloadModel.totalBytes)
            localDownloadInfo?.status =
                if (downloadModel.downloadedBytes == downloadModel.totalBytes) DownloadStatusType.Completed else downloadModel.status
            localDownloadInfo?.totalBytes = downloadModel.totalBytes
            localDownloadInfo?.downloadedBytes = downloadModel.downloadedBytes
        }
        notifyItemChanged(items.indexOf(items.find { it.id == downloadModel.id }))
    }

    /**
     * Items are copied first, so setting episodeInfoDataModel on a copy leaves the old items
     * unchanged and the diff can see the change. When several infos share a mediaId, the last one
     * wins. An empty items list still stores the infos for a later updateEpisodes.
     */
    fun applyEpisodeInfoList(_episodeInfoList: List<EpisodeInfoDataModel>) {
        val newItems = items.map { it.copy() }.toMutableList()
        if (newItems.isNotEmpty()) {
            _episodeInfoList.forEach { episodeInfoItem ->
                newItems
                    .firstOrNull { it.id == episodeInfoItem.mediaId }
                    ?.episodeInfoDataModel = episodeInfoItem
            }
        }
        this.episodeInfoList.clear()
        this.episodeInfoList.addAll(_episodeInfoList)
        submitItems(newItems)
    }
}
