/*
 * Shows downloaded media as rows of a RecyclerView and sends taps on them to the five callbacks
 * passed in. ListAdapter diffs each submitted list with DiffCallback and calls onBindViewHolder,
 * which passes the item to MediaViewHolder.bind. bind may first mark the item Expired, then fills
 * the texts, image and progress, and lets updateViewsForStatus set visibility and icons by status.
 * Click listeners are attached once per inflated view in onCreateViewHolder and find their item
 * through view tags that each bind rewrites, so a recycled row reports the item it currently
 * shows. onCreateViewHolder also sets itemWidth and itemHeight, which bind passes to the image
 * loader.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import appdownload.Drawables
import appdownload.ExpiryChecker
import appdownload.Layouts
import appdownload.Strings
import appdownload.ViewIds

import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.utils.extension.percentOf
import com.lanlania.garlador.utils.extension.toDisplaySize

import downloads.DownloadedMedia

import expiry.ExpiryProvider

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Each constructor lambda receives the DownloadedMedia of the tapped row: onItemClick for the row,
 * onInfoButtonClick for the info button, onReNewClick for the renew text, and onFetchButtonClick
 * or onPauseClick for the action button, chosen by the item's status at tap time.
 */
class DownloadListAdapter(
    private val onItemClick: (DownloadedMedia) -> Unit,
    private val onFetchButtonClick: (DownloadedMedia) -> Unit,
    private val onInfoButtonClick: (DownloadedMedia) -> Unit,
    private val onPauseClick: (DownloadedMedia) -> Unit,
    private val onReNewClick: (DownloadedMedia) -> Unit
) : ListAdapter<DownloadedMedia, DownloadListAdapter.MediaViewHolder>(DiffCallback()), KoinComponent {

    /**
     * Supplies the played and downloaded expiry limits that updateExpiry checks; by inject()
     * resolves it lazily through Koin on first use, so the Koin graph must hold an ExpiryProvider
     * by the first bind.
     */
    private val expiryProvider: ExpiryProvider by inject()

    /**
     * Inner class so that bind can read the adapter's expiryProvider, itemWidth and itemHeight.
     */
    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Order matters: updateExpiry runs first so that the status it may set is the one
        // updateViewsForStatus and the completed check see, and the tags are written last from the
        // same item.
        fun bind(media: DownloadedMedia) {

            updateExpiry(media = media)

            // Load Image from URL and set in ImageView
            ImageLoaderHelper.loadImage(
                context = itemView.context,
                url = media.imageURL,
                imageView = itemView.findViewById<AppCompatImageView>(ViewIds.downloadedListItemImg),
                isCenterInside = true,
                width = itemWidth,
                height = itemHeight
            )
            // clipToOutline exists only from API 21, so on older devices the image is drawn
            // without being clipped to the view's outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.findViewById<AppCompatImageView>(ViewIds.downloadedListItemImg).clipToOutline = true
            }

            // Formatted once and reused by both the size line and the total size line.
            val totalSize = media.totalBytes.toDisplaySize()

            // Set the caption TextView
            val captionTextView = itemView.findViewById<TextView>(ViewIds.captionText)
            captionTextView.text = media.caption

            // Set the duration TextView
            val durationTextView = itemView.findViewById<TextView>(ViewIds.durationText)
            // Reads as the duration value, a space, then the unit string; for example, a duration
            // of 12 gives "12 " followed by the unit.
            durationTextView.text =
                "${media.duration} " + itemView.context.getString(Strings.durationUnit)

            // Set the quality TextView
            val qualityTextView = itemView.findViewById<TextView>(ViewIds.qualityText)
            qualityTextView.text =
                itemView.context.getString(Strings.qualityLabel) + " " + media.quality

            // Set the size TextView
            val sizeTextView = itemView.findViewById<TextView>(ViewIds.sizeText)
            sizeTextView.text =
                "$totalSize " + itemView.context.getString(Strings.sizeUnit)

            // Set the total size
            itemView.findViewById<TextView>(ViewIds.totalSizeText).text = totalSize.toString()

            // Set the downloaded size
            itemView.findViewById<TextView>(ViewIds.downloadedSizeText).text =
                media.downloadedBytes.toDisplaySize().toString()


            // Set the progress bar and percentage text view
            val progressPercentage = media.downloadedBytes.percentOf(media.totalBytes)
            // The same percentage drives both the text and the bar; ProgressBar.progress takes an
            // Int, so percentOf yields a whole number here.
            itemView.findViewById<TextView>(ViewIds.percentText).text = "$progressPercentage%"
            itemView.findViewById<ProgressBar>(ViewIds.progressBar).progress =
                progressPercentage

            updateViewsForStatus(media.status)

            // Set in both branches because holders are recycled: a row that once showed a
            // completed item would otherwise keep this image after being rebound to an item with
            // another status.
            if (media.status == DownloadStatusType.Completed) {
                itemView.findViewById<AppCompatImageView>(ViewIds.completedImage).visibility = View.VISIBLE
            } else {
                itemView.findViewById<AppCompatImageView>(ViewIds.completedImage).visibility = View.GONE
            }
            // The tags carry the current item to the listeners made once in onCreateViewHolder;
            // without them those listeners would find no item, or the one from an earlier bind.
            itemView.findViewById<AppCompatImageButton>(ViewIds.infoButton)
                .tag = media
            itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton)
                .tag = media
            itemView.tag = media
        }

        // Only ever moves a status to Expired, never back. Because the status is assigned on the
        // item object itself, the change is also seen wherever else that object is read, including
        // the action button's click routing.
        private fun updateExpiry(media: DownloadedMedia) {
            /** mark as expired once the played or the downloaded date has run out **/
            if (ExpiryChecker.isExpired(media.firstPlayedAtUTC, expiryProvider.playedExpiry()) ||
                ExpiryChecker.isExpired(media.downloadedAtUTC, expiryProvider.downloadedExpiry())
            ) {
                media.status = DownloadStatusType.Expired
            }
        }

        /**
         * Changes the visibility of the views and the action button icon for the given status.
         *
         * @param type the download status of the item.
         */
        private fun updateViewsForStatus(type: DownloadStatusType) {
            // Every branch sets the action icon and the visibility of the same views (renew text,
            // error text, details group, action button, progress bar and percent text), so nothing
            // from an earlier bind of a recycled holder shows through. A view added here must be
            // set in every branch. INVISIBLE keeps a view's space in the layout, while GONE frees
            // it.
            when (type) {
                DownloadStatusType.InProgress -> {
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton)
                        .setImageResource(Drawables.pauseIcon)
                    itemView.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.errorText).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.renewText).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.errorText).text = ""
                    itemView.findViewById<Group>(ViewIds.detailsGroup).visibility =
                        View.VISIBLE
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.percentText).visibility = View.VISIBLE
                }

                // The progress bar and percent text stay visible, showing the value bind set from
                // the downloaded and total bytes.
                DownloadStatusType.Idle -> {
                    itemView.findViewById<TextView>(ViewIds.renewText).visibility = View.GONE
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton)
                        .setImageResource(Drawables.downloadIcon)
                    itemView.findViewById<TextView>(ViewIds.errorText).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.errorText).text = ""
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton).visibility =
                        View.VISIBLE
                    itemView.findViewById<Group>(ViewIds.detailsGroup).visibility =
                        View.VISIBLE
                    itemView.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.percentText).visibility = View.VISIBLE
                }

                // Progress and percent become INVISIBLE rather than GONE. The action button shows
                // the completed icon, but its click listener does nothing for Completed.
                DownloadStatusType.Completed -> {
                    itemView.findViewById<TextView>(ViewIds.renewText).visibility = View.GONE
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton)
                        .setImageResource(Drawables.completedIcon)
                    itemView.findViewById<TextView>(ViewIds.errorText).visibility = View.GONE
                    itemView.findViewById<Group>(ViewIds.detailsGroup).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.errorText).text = ""
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton).visibility =
                        View.VISIBLE
                    itemView.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                        View.INVISIBLE
                    itemView.findViewById<TextView>(ViewIds.percentText).visibility = View.INVISIBLE
                }

                // Expired hides the action button, so the renew text is the only row control left
                // besides the info button and the row itself. The retry icon set here is not seen
                // while the button is GONE.
                DownloadStatusType.Expired -> {
                    itemView.findViewById<TextView>(ViewIds.renewText).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.errorText).visibility =
                        View.VISIBLE
                    itemView.findViewById<Group>(ViewIds.detailsGroup).visibility =
                        View.GONE
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton)
                        .setImageResource(Drawables.retryIcon)
                    itemView.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                        View.INVISIBLE
                    itemView.findViewById<TextView>(ViewIds.percentText).visibility = View.INVISIBLE
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton).visibility =
                        View.GONE
                    itemView.findViewById<TextView>(ViewIds.errorText).text =
                        itemView.context?.resources?.getString(Strings.expiredMessage)
                }

                // Like the error branch but with the no-internet message; the action button stays
                // visible, and a tap on it goes to onFetchButtonClick.
                DownloadStatusType.NO_INTERNET -> {
                    itemView.findViewById<TextView>(ViewIds.renewText).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.errorText).visibility =
                        View.VISIBLE
                    itemView.findViewById<Group>(ViewIds.detailsGroup).visibility =
                        View.GONE
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton)
                        .setImageResource(Drawables.retryIcon)
                    itemView.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                        View.INVISIBLE
                    itemView.findViewById<TextView>(ViewIds.percentText).visibility = View.INVISIBLE
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.errorText).text =
                        itemView.context?.resources?.getString(Strings.noInternetMessage)
                }

                else -> {
                    // Reached for Failed and for any status not matched above. The action button
                    // calls onFetchButtonClick only for Failed and does nothing for other statuses
                    // that land here.
                    itemView.findViewById<TextView>(ViewIds.renewText).visibility = View.GONE
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton)
                        .setImageResource(Drawables.retryIcon)
                    itemView.findViewById<TextView>(ViewIds.errorText).visibility =
                        View.VISIBLE
                    itemView.findViewById<Group>(ViewIds.detailsGroup).visibility =
                        View.GONE
                    itemView.findViewById<AppCompatImageButton>(ViewIds.actionButton).visibility =
                        View.VISIBLE
                    itemView.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                        View.INVISIBLE
                    itemView.findViewById<TextView>(ViewIds.errorText).text =
                        itemView.context?.resources?.getString(Strings.downloadErrorMessage)
                    itemView.findViewById<TextView>(ViewIds.percentText).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Set in every onCreateViewHolder from the parent's display width and read by bind for the
     * image load. It is 0 until the first holder is created, which happens before any holder
     * exists to bind.
     */
    var itemWidth = 0
        private set
    var itemHeight = 0
        private set

    /**
     * getItem reads from the list last submitted to the ListAdapter.
     */
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val media = getItem(position)
        holder.bind(media)
    }

    /**
     * areItemsTheSame matches rows by id; areContentsTheSame then decides whether a matched row is
     * rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<DownloadedMedia>() {
        override fun areContentsTheSame(oldItem: DownloadedMedia, newItem: DownloadedMedia): Boolean {
            // Only id, sizes and status are compared, so a change to the caption, duration,
            // quality or image URL alone does not rebind the row.
            return oldItem.id == newItem.id && oldItem.totalBytes == newItem.totalBytes && oldItem.downloadedBytes == newItem.downloadedBytes && oldItem.status == newItem.status
        }

        override fun areItemsTheSame(oldItem: DownloadedMedia, newItem: DownloadedMedia): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Runs once per new holder; the listeners set here outlive every bind and reach the current
     * item only through the tags.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(Layouts.downloadListItem, parent, false)

        // Image size: a third of the screen width, 1.47 times as high
        itemWidth = parent.context.resources.displayMetrics.widthPixels / 3
        // For a display 1080 pixels wide, itemWidth is 360 and itemHeight is 360 * 1.47 = 529.2,
        // truncated to 529.
        itemHeight = (itemWidth * 1.47).toInt()

        // Here the lambda's view is the info button itself, whose tag bind sets to the item.
        view.findViewById<AppCompatImageButton>(ViewIds.infoButton)
            .setOnClickListener { view ->
                (view.tag as? DownloadedMedia)?.let {
                    onInfoButtonClick(it)
                }
            }

        view.findViewById<AppCompatImageButton>(ViewIds.actionButton)
            .setOnClickListener { view ->
                (view.tag as? DownloadedMedia)?.let {
                    // Chosen from the status at tap time, which updateExpiry may have made
                    // Expired. Idle, Failed and NO_INTERNET fetch, InProgress pauses, and
                    // Completed, Expired and any other status are ignored.
                    when (it.status) {
                        DownloadStatusType.Idle, DownloadStatusType.Failed, DownloadStatusType.NO_INTERNET -> onFetchButtonClick(
                            it
                        )
                        DownloadStatusType.InProgress -> onPauseClick(it)
                        else -> {}
                    }
                }
            }

        // The row's own tag is set last in bind, so a tap anywhere outside the buttons and renew
        // text reports the bound item.
        view.setOnClickListener { view ->
            (view.tag as? DownloadedMedia)?.let {
                onItemClick(it)
            }
        }

        // The renew link reads the media from the item view's tag
        view.findViewById<TextView>(ViewIds.renewText)
            .setOnClickListener {
                (view.tag as? DownloadedMedia)?.let {
                    onReNewClick(it)
                }
            }

        return MediaViewHolder(view)
    }
}
