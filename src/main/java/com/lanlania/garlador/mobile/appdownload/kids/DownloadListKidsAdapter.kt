/*
 * Renders a list of downloaded media, where each row's title, subtitle, action button, progress
 * views and check mark follow the item's download status. onCreateViewHolder inflates a row, sizes
 * its image from the screen width and attaches the click listeners once. bind later stores the
 * current item in the tags of the row and its buttons, so those listeners read the item from the
 * tags instead of capturing it. Before it draws a row, bind may set the item's status to Expired,
 * using expiry durations from the injected view model. DiffCallback decides which rows to redraw
 * by comparing id, byte counts and status.
 */
package com.lanlania.garlador.mobile.appdownload.kids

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
import appdownload.ExpiryChecker
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.utils.extension.bytesToKB
import com.lanlania.garlador.utils.extension.calculateProgress
import download.DownloadMedia
import org.koin.core.KoinComponent
import org.koin.core.inject
import viewmodel.DownloadViewModel

/**
 * Each callback receives the DownloadMedia read from a view tag. The action button chooses between
 * fetch and pause by status, and a tap on the subtitle triggers renew.
 */
class DownloadListKidsAdapter(
    private val onItemClick: (DownloadMedia) -> Unit,
    private val onFetchButtonClick: (DownloadMedia) -> Unit,
    private val onInfoButtonClick: (DownloadMedia) -> Unit,
    private val onPauseClick: (DownloadMedia) -> Unit,
    private val onReNewClick: (DownloadMedia) -> Unit,
) : ListAdapter<DownloadMedia, DownloadListKidsAdapter.MediaViewHolder>(
    DiffCallback()
), KoinComponent {
    /**
     * Injected lazily through Koin. It is read only for playExpiryDuration and
     * downloadExpiryDuration when bind checks expiry.
     */
    private val viewModel: DownloadViewModel by inject()

    /**
     * Set in onCreateViewHolder to one third of the screen width in pixels. It stays 0 until the
     * first holder is created, which always happens before any bind, and is passed to the image
     * loader as the target width.
     */
    var itemWidth: Int = 0
        private set
    /**
     * Derived from itemWidth times 1.47, truncated. For example, a 1080 px screen gives a width of
     * 360 and a height of 529, since 360 × 1.47 = 529.2.
     */
    var itemHeight: Int = 0
        private set

    /**
     * The status parameter is a View visibility constant, not a download status. The image
     * defaults to ic_retry, and both safe calls do nothing if the button is null.
     */
    private fun updateButton(button: AppCompatImageButton?, status: Int, imageRes: Int = R.drawable.ic_retry) {
        button?.setImageResource(imageRes)
        button?.visibility = status
    }

    /**
     * The text defaults to an empty string, so hiding the title also clears text left over from a
     * recycled row.
     */
    private fun updateTitleText(view: TextView?, visibility: Int, text: String? = "") {
        view?.visibility = visibility
        view?.text = text
    }

    private fun updateSubtitleText(view: TextView?, visibility: Int, text: String? = "") {
        view?.visibility = visibility
        view?.text = text
    }

    inner class MediaViewHolder(private val viewHolder: View) :
        RecyclerView.ViewHolder(viewHolder) {
        /**
         * This changes the item itself, not just the view. If either timestamp has passed its
         * duration, the status becomes Expired whatever it was before, even InProgress or
         * Completed. Later reads of this object, including by the click listeners and
         * DiffCallback, then see Expired.
         */
        private fun updateExpiredStatus(item: DownloadMedia) {
            if (
                ExpiryChecker.isExpired(item.firstPlayedAtUTC, viewModel.playExpiryDuration) ||
                ExpiryChecker.isExpired(item.downloadedAtUTC, viewModel.downloadExpiryDuration)
            ) {
                item.status = DownloadStatusType.Expired
            }
        }

        /**
         * Rows are recycled, so each branch sets the visibility of every status view again instead
         * of relying on earlier state.
         */
        private fun updateStatusViews(status: DownloadStatusType) {
            when (status) {
                // Completed keeps progressGroup visible but makes the bar and percentage
                // INVISIBLE. This holds their layout space while the action button shows the done
                // icon.
                DownloadStatusType.Completed -> {
                    updateTitleText(viewHolder.findViewById(R.id.tvTitle), View.GONE)
                    updateSubtitleText(viewHolder.findViewById(R.id.tvSubTitle), View.GONE)
                    updateButton(viewHolder.findViewById(R.id.buttonAction), View.VISIBLE, R.drawable.ic_download_done)
                    viewHolder.findViewById<Group>(R.id.progressGroup).visibility = View.VISIBLE
                    viewHolder.findViewById<ProgressBar>(R.id.itemProgressBar).visibility = View.INVISIBLE
                    viewHolder.findViewById<TextView>(R.id.tvProgress).visibility = View.INVISIBLE
                }

                DownloadStatusType.InProgress -> {
                    updateTitleText(viewHolder.findViewById(R.id.tvTitle), View.GONE)
                    updateSubtitleText(viewHolder.findViewById(R.id.tvSubTitle), View.GONE)
                    updateButton(viewHolder.findViewById(R.id.buttonAction), View.VISIBLE, R.drawable.ic_pause)
                    viewHolder.findViewById<ProgressBar>(R.id.itemProgressBar).visibility = View.VISIBLE
                    viewHolder.findViewById<Group>(R.id.progressGroup).visibility = View.VISIBLE
                    viewHolder.findViewById<TextView>(R.id.tvProgress).visibility = View.VISIBLE
                }

                DownloadStatusType.Idle -> {
                    updateTitleText(viewHolder.findViewById(R.id.tvTitle), View.GONE)
                    updateSubtitleText(viewHolder.findViewById(R.id.tvSubTitle), View.GONE)
                    updateButton(viewHolder.findViewById(R.id.buttonAction), View.VISIBLE, R.drawable.ic_download)
                    viewHolder.findViewById<Group>(R.id.progressGroup).visibility = View.VISIBLE
                    viewHolder.findViewById<ProgressBar>(R.id.itemProgressBar).visibility = View.VISIBLE
                    viewHolder.findViewById<TextView>(R.id.tvProgress).visibility = View.VISIBLE
                }

                // The action button is hidden here. The visible subtitle, which shows the renew
                // text, carries the listener that calls onReNewClick.
                DownloadStatusType.Expired -> {
                    updateTitleText(viewHolder.findViewById(R.id.tvTitle), View.VISIBLE, viewHolder.context?.resources?.getString(R.string.download_expired))
                    updateSubtitleText(viewHolder.findViewById(R.id.tvSubTitle), View.VISIBLE, viewHolder.context?.resources?.getString(R.string.download_renew))
                    updateButton(viewHolder.findViewById(R.id.buttonAction), View.GONE)
                    viewHolder.findViewById<Group>(R.id.progressGroup).visibility = View.INVISIBLE
                    viewHolder.findViewById<ProgressBar>(R.id.itemProgressBar).visibility = View.INVISIBLE
                    viewHolder.findViewById<TextView>(R.id.tvProgress).visibility = View.INVISIBLE
                }
                // This branch sets views directly instead of through the helpers. It hides the
                // subtitle without clearing its text, uses GONE for progressGroup instead of
                // INVISIBLE, and leaves the retry button visible, so a tap reaches
                // onFetchButtonClick.
                DownloadStatusType.NO_INTERNET -> {
                    viewHolder.findViewById<TextView>(R.id.tvSubTitle).visibility = View.GONE
                    viewHolder.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                    viewHolder.findViewById<Group>(R.id.progressGroup).visibility = View.GONE
                    viewHolder.findViewById<AppCompatImageButton>(R.id.buttonAction).setImageResource(R.drawable.ic_retry)
                    viewHolder.findViewById<ProgressBar>(R.id.itemProgressBar).visibility = View.INVISIBLE
                    viewHolder.findViewById<TextView>(R.id.tvProgress).visibility = View.INVISIBLE
                    viewHolder.findViewById<AppCompatImageButton>(R.id.buttonAction).visibility = View.VISIBLE
                    viewHolder.findViewById<TextView>(R.id.tvTitle).text = viewHolder.context?.resources?.getString(R.string.no_internet_connection)
                }

                else -> {
                    // This branch covers Failed and any status not listed above. It shows the
                    // failure and retry texts and hides the action button.
                    updateTitleText(viewHolder.findViewById(R.id.tvTitle), View.VISIBLE, viewHolder.context?.resources?.getString(R.string.download_failed))
                    updateSubtitleText(viewHolder.findViewById(R.id.tvSubTitle), View.VISIBLE, viewHolder.context?.resources?.getString(R.string.download_retry))
                    updateButton(viewHolder.findViewById(R.id.buttonAction), View.GONE)
                    viewHolder.findViewById<Group>(R.id.progressGroup).visibility = View.INVISIBLE
                    viewHolder.findViewById<ProgressBar>(R.id.itemProgressBar).visibility = View.INVISIBLE
                    viewHolder.findViewById<TextView>(R.id.tvProgress).visibility = View.INVISIBLE
                }
            }
        }

        /**
         * The order matters. The expiry check runs first, so that updateStatusViews and the check
         * mark use the status as it may have been changed. The tags are set last, for the
         * listeners attached in onCreateViewHolder.
         */
        fun bind(item: DownloadMedia) {
            // Update expired status based on play or download times
            updateExpiredStatus(item)

            // Load image using a utility to update the image view
            ImageLoaderHelper.loadImage(
                viewHolder.context,
                item.imageURL,
                viewHolder.findViewById<AppCompatImageView>(R.id.downloadedListItemImg),
                skipDiskCache = true,
                internalWidth = itemWidth,
                internalHeight = itemHeight
            )

            // Clip the image to its outline where supported by the OS version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // clipToOutline clips the image to the view's outline, which by default comes from
                // its background.
                viewHolder.findViewById<AppCompatImageView>(R.id.downloadedListItemImg).clipToOutline = true
            }

            // Converted once and reused for both the full-size text and the space text.
            val totalKB = item.totalBytes.bytesToKB()

            // Update UI elements with the item's details
            viewHolder.findViewById<TextView>(R.id.tvToolbarTitle).text = item.caption
            viewHolder.findViewById<TextView>(R.id.tvDuration).text = "${item.duration} ${viewHolder.context.getString(R.string.duration_unit)}"
            viewHolder.findViewById<TextView>(R.id.tvQuality).text = "${viewHolder.context.getString(R.string.quality_label)} ${item.quality}"
            viewHolder.findViewById<TextView>(R.id.tvFullSize).text = "$totalKB ${viewHolder.context.getString(R.string.size_unit)}"
            viewHolder.findViewById<TextView>(R.id.tvSpace).text = totalKB.toString()
            viewHolder.findViewById<TextView>(R.id.tvDownload).text = item.downloadedBytes.bytesToKB().toString()
            // The same value fills the percentage text and the progress bar, so the two always
            // agree.
            val progress = item.downloadedBytes.calculateProgress(item.totalBytes)
            viewHolder.findViewById<TextView>(R.id.tvProgress).text = "$progress%"
            viewHolder.findViewById<ProgressBar>(R.id.itemProgressBar).progress = progress

            // Update the view based on the download status
            updateStatusViews(item.status)

            // The check mark is shown only for Completed and is removed from the layout for every
            // other status.
            viewHolder.findViewById<AppCompatImageView>(R.id.btnCheck).visibility =
                if (item.status == DownloadStatusType.Completed) View.VISIBLE else View.GONE

            // Set tags to track item for click events
            viewHolder.findViewById<AppCompatImageButton>(R.id.buttonInformation).tag = item
            // The tags are reset on every bind, so the listeners of a recycled row act on the item
            // now shown and not on the one it showed before.
            viewHolder.findViewById<AppCompatImageButton>(R.id.buttonAction).tag = item
            viewHolder.tag = item
        }

    }

    /**
     * getItem reads the adapter's current list.
     */
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val media = getItem(position)
        holder.bind(media)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_download_list_kids, parent, false)
        // These shared fields are recomputed each time a holder is created. Every bind uses the
        // latest values, which are the same as long as the screen width does not change.
        itemWidth = parent.context.resources.displayMetrics.widthPixels / 3
        itemHeight = (itemWidth * 1.47).toInt()
        // The listeners are attached once per inflated view, not on every bind. They do nothing
        // until bind has put a DownloadMedia in the tag.
        view.findViewById<AppCompatImageButton>(R.id.buttonInformation).setOnClickListener { view1 ->
            if (view1.tag is DownloadMedia)
                onInfoButtonClick(view1.tag as DownloadMedia)
        }
        view.findViewById<AppCompatImageButton>(R.id.buttonAction).setOnClickListener { view1 ->
            if (view1.tag is DownloadMedia) {
                val item = view1.tag as DownloadMedia
                // Idle, Failed and NO_INTERNET fetch, and InProgress pauses. Completed, Expired
                // and any other status fall through and do nothing.
                if (item.status == DownloadStatusType.Idle ||
                    item.status == DownloadStatusType.Failed ||
                    item.status == DownloadStatusType.NO_INTERNET
                ) {
                    onFetchButtonClick(item)
                } else if (item.status == DownloadStatusType.InProgress) {
                    onPauseClick(item)
                }
            }
        }
        view.setOnClickListener { view1 ->
            if (view1.tag is DownloadMedia) {
                onItemClick(view1.tag as DownloadMedia)
            }
        }
        // This reads the tag of the row view set in bind, not a tag on the subtitle itself. Renew
        // is therefore called whatever the item's status is.
        view.findViewById<TextView>(R.id.tvSubTitle).setOnClickListener {
            if (view.tag is DownloadMedia) {
                onReNewClick(view.tag as DownloadMedia)
            }
        }
        return MediaViewHolder(view)
    }

    /**
     * Items are matched by id. Contents count as equal when the byte counts and status match, so a
     * change only to caption, image URL, duration or quality does not redraw the row.
     */
    class DiffCallback : DiffUtil.ItemCallback<DownloadMedia>() {
        override fun areItemsTheSame(oldItem: DownloadMedia, newItem: DownloadMedia): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DownloadMedia, newItem: DownloadMedia): Boolean {
            return oldItem.id == newItem.id && oldItem.totalBytes == newItem.totalBytes && oldItem.downloadedBytes == newItem.downloadedBytes && oldItem.status == newItem.status
        }
    }
}
