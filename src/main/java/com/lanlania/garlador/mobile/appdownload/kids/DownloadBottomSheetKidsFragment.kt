/*
 * Shows a bottom sheet that loads the download options for one media id and lets the user pick a
 * video to download. The id arrives through the arguments bundle that newInstance builds.
 * executeInitialTasks resets the views, reads storage statistics on an IO coroutine and asks the
 * fragment's own view model for download info. subscribeViews hides the progress bar when options
 * arrive and, depending on mediaState, shows an empty state, an error layout or the video list.
 * Tapping a video checks free space, then turns the options and the chosen video into a
 * DownloadItem that is enqueued on the shared download list view model and logged.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.adapter.VideoListAdapter
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.download.DownloadItem
import com.microsoft.clarity.download.DownloadTrack
import com.microsoft.clarity.download.TrackList
import com.microsoft.clarity.download.VideoFile
import com.microsoft.clarity.navigation.DownloadListNavigator
import com.microsoft.clarity.storage.StorageUtils
import com.microsoft.clarity.storagestats.StorageStats
import com.microsoft.clarity.toast.showToast
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common.repository.media.type.DownloadTrackType
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.bottom_sheet.low_storage.LowStorageBottomSheetKid
import com.lanlania.garlador.utils.extension.observe
import com.lanlania.garlador.utils.extension.toSafeString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadBottomSheetKidsFragment : BaseBottomSheetFragment() {
    /**
     * Stays null when the fragment has no arguments bundle, in which case executeInitialTasks
     * requests nothing and the progress bar never goes away.
     */
    private var mediaId: Long? = null
    /**
     * Starts as a default StorageStats and is replaced by the IO coroutine in executeInitialTasks,
     * so a video tapped before that coroutine finishes is checked against the default value.
     */
    private var storageStats: StorageStats = StorageStats()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so downloads enqueued here reach
     * the same DownloadListKidsViewModel instance that other fragments of that activity obtain.
     */
    private val downloadListViewModel by sharedViewModel<DownloadListKidsViewModel>()
    /**
     * Scoped to this fragment alone; it supplies the download options, the pending byte count and
     * the error messages observed in subscribeViews.
     */
    private val viewModel by viewModel<DownloadBottomSheetKidsViewModel>()

    companion object {
        // The id is stored under "MEDIA_ID", the same key that C0 reads back.
        fun newInstance(mediaId: Long) = DownloadBottomSheetKidsFragment().apply {
            arguments = bundleOf(
                "MEDIA_ID" to mediaId
            )
        }
    }

    override fun C0(savedInstanceState: Bundle?) {
        super.C0(savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0 when the key is missing, so a bundle without MEDIA_ID gives
            // mediaId 0 rather than null.
            mediaId = it.getLong("MEDIA_ID")
        }
    }

    override fun layoutResId() = R.layout.fragment_download_bottom_sheet_kids

    override fun initClickListeners() {
        // Dialog close button
        requireView().findViewById<Button>(R.id.closeButton).setOnClickListener(::onCloseClicked)

        // Dismisses the dialog and opens the download list
        requireView().findViewById<Button>(R.id.downloadButton).setOnClickListener(::onDownloadClicked)
    }

    override fun executeInitialTasks() {
        // Reset UI components
        requireView().findViewById<TextView>(R.id.downloadTitle).text = ""
        // Only the progress bar is made visible; the list, empty and error views are all hidden so
        // that whichever state the options select is the only one on screen.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.videoList).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.emptyStateLayout).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.errorLayout).visibility = View.GONE

        // Get storage statistics
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Launched in the view lifecycle scope, so it is cancelled with the view; the context
            // check skips the read when the fragment is already detached.
            context?.let { storageStats = StorageUtils.getStorageStats(it) }
        }

        // Get download options
        mediaId?.let { viewModel.getDownloadInfo(it) }
    }

    override fun subscribeViews() {
        // Download options changes listener
        observe(viewModel.getDownloadOptionsEvent()) { downloadOptions ->
            downloadOptions?.let {
                // Hide the progress bar
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                // Show proper view
                when (downloadOptions.mediaState) {
                    // Any mediaState other than the four listed falls through to setAdapter.
                    MediaDownloadListStateType.EXIST -> showEmptyState()
                    MediaDownloadListStateType.LOGIN_REQUIRED -> showErrorDialog(getString(R.string.downloadLoginRequiredTxt))
                    // This is the only case that passes a second message; the other error states
                    // rely on the empty default, which also clears any earlier message text.
                    MediaDownloadListStateType.ACL_NOT_ALLOWED -> showErrorDialog(downloadOptions.aclMessage, downloadOptions.vpnMessage)
                    MediaDownloadListStateType.NEED_BILLING_ACCESS -> showErrorDialog(getString(R.string.downloadBillingRequiredTxt))
                    else -> setAdapter(downloadOptions)
                }
            }
        }

        // Error message changes listener
        observe(viewModel.getErrorMessage()) {
            // The toast is shown only while a context is available; otherwise the message is
            // dropped.
            context?.let { ct ->
                showToast(ct, it)
            }
        }
    }

    /**
     * Nothing to prepare here, because the views are reset in executeInitialTasks and filled in by
     * the observers in subscribeViews.
     */
    override fun initViews() {}

    /**
     * Function to show the layout of the EXIST state
     */
    private fun showEmptyState() {
        // Show the EXIST state layout
        requireView().findViewById<ConstraintLayout>(R.id.emptyStateLayout).visibility = View.VISIBLE

        // Set title
        requireView().findViewById<TextView>(R.id.downloadTitle).text = getString(R.string.download_empty_message)
    }

    /**
     * Function to show error layout
     */
    private fun showErrorDialog(errorTitle: String, errorMsg: String = "") {
        // Show error state layout
        requireView().findViewById<ConstraintLayout>(R.id.errorLayout).visibility = View.VISIBLE

        // Set error message text
        requireView().findViewById<TextView>(R.id.errorTitle).text = errorTitle
        requireView().findViewById<TextView>(R.id.errorMessage).text = errorMsg
    }

    /**
     * Function to bind videos to bottom sheet list
     */
    private fun setAdapter(options: DownloadBottomSheetKidsViewModel.DownloadOptions) {
        // When downloadInfo or its video list is null, nothing is shown: the progress bar is
        // already hidden and the title keeps the empty text set in executeInitialTasks.
        options.downloadInfo?.videos?.let { list ->
            // Set title
            requireView().findViewById<TextView>(R.id.downloadTitle).text = getString(R.string.download_videos_title)

            // Show item list
            requireView().findViewById<RecyclerView>(R.id.videoList).visibility = View.VISIBLE

            // Set adapter to videos list
            val downloadAdapter = VideoListAdapter(list) { video ->
                // Proceed only while download options are available
                val currentOptions = viewModel.getCurrentDownloadOptions()
                // The options are read again at tap time instead of using the captured options,
                // and while they are null a tap does nothing at all.
                if (currentOptions != null) {
                    // Check for enough space
                    if (StorageUtils.isStorageInsufficient(storageStats, viewModel.getPendingBytes(), video.totalSize)) {
                        // Show low storage bottom sheet
                        val lowStorageSheet = LowStorageBottomSheetKid.newInstance()
                        // In the low-storage branch nothing is enqueued or logged.
                        lowStorageSheet.v2(N(), lowStorageSheet.tag)
                    }
                    else
                    {
                        // The item combines the current options with the tapped video, so each tap
                        // produces a separate DownloadItem for that video's resolution.
                        val downloadInfo = createDownloadInfo(currentOptions, video)

                        // Add item to download queue
                        downloadListViewModel.enqueueDownload(downloadInfo)

                        // Log Event
                        EventLoggerImpl.getInstance().logDownload(downloadInfo)
                    }

                    // Dismiss the bottom sheet
                    g2()
                }
            }

            requireView().findViewById<RecyclerView>(R.id.videoList).also {
                it.adapter = downloadAdapter
                it.layoutManager = LinearLayoutManager(context)
                // Fixed size lets RecyclerView skip relayout of the list itself when adapter
                // contents change.
                it.setHasFixedSize(true)
            }
        }
    }

    /**
     * Function to create download info
     */
    private fun createDownloadInfo(options: DownloadBottomSheetKidsViewModel.DownloadOptions, video: VideoFile): DownloadItem {
        // Tracks are added in a fixed order: captions, then thumbnails, then audios, with the
        // chosen video last. Each index counts within its own filtered list. For example, mediaId
        // 42 with two caption tracks, one thumbnail and one audio gives 42_subtitle_0,
        // 42_subtitle_1, 42_thumbnail_0, 42_audio_0 and 42_video. The caption filter tolerates a
        // null kind and matches "captions" ignoring case, but the thumbnail filter requires every
        // track to have a kind. Each used path, size and label must be non-null, or the !! throws
        // and nothing is enqueued. Every track starts at zero bytes in InProgress state.
        val downloadTracks: MutableList<DownloadTrack> = ArrayList()

        // Add subtitles to download tracks
        options.downloadInfo?.tracks?.filter { track -> track.kind?.equals("captions", true) == true }
            ?.forEachIndexed { index, trackFile ->
                downloadTracks.add(
                    DownloadTrack(
                        trackId = "${options.mediaId}_subtitle_$index",
                        trackType = DownloadTrackType.Subtitle,
                        trackUrl = trackFile.absolutePath!!,
                        trackFileName = "${trackFile.label!!}.srt",
                        bytesDownloaded = 0L,
                        totalSize = trackFile.fileSize!!,
                        trackStatus = DownloadStatusType.InProgress,
                        kind = trackFile.label!!,
                        default = trackFile.default ?: false,
                        languageCode = trackFile.languageCode.toSafeString(),
                        displayLabel = trackFile.displayLabel.toSafeString(),
                    )
                )
            }

        // Add thumbnails to download tracks
        options.downloadInfo?.tracks?.filter { track -> track.kind!!.equals("thumbnail", true) }
            ?.forEachIndexed { index, trackFile ->
                downloadTracks.add(
                    DownloadTrack(
                        trackId = "${options.mediaId}_thumbnail_$index",
                        trackType = DownloadTrackType.Thumbnail,
                        trackUrl = trackFile.absolutePath!!,
                        trackFileName = URLUtil.guessFileName(trackFile.absolutePath!!, null, null),
                        bytesDownloaded = 0L,
                        totalSize = trackFile.fileSize!!,
                        trackStatus = DownloadStatusType.InProgress,
                        kind = trackFile.label!!,
                        default = trackFile.default ?: false,
                        languageCode = trackFile.languageCode.toSafeString(),
                        displayLabel = trackFile.displayLabel.toSafeString(),
                    )
                )
            }

        // Add audios to download tracks
        options.downloadInfo?.audios?.forEachIndexed { index, trackFile ->
            downloadTracks.add(
                DownloadTrack(
                    trackId = "${options.mediaId}_audio_$index",
                    trackType = DownloadTrackType.Audio,
                    trackUrl = trackFile.absolutePath!!,
                    trackFileName = URLUtil.guessFileName(trackFile.absolutePath!!, null, null),
                    bytesDownloaded = 0L,
                    totalSize = trackFile.fileSize!!,
                    trackStatus = DownloadStatusType.InProgress,
                    kind = trackFile.name!!,
                    default = false,
                    languageCode = trackFile.languageCode.toSafeString(),
                    displayLabel = trackFile.displayLabel.toSafeString(),
                )
            )
        }

        // Add video to download tracks
        downloadTracks.add(
            DownloadTrack(
                trackId = "${options.mediaId}_video",
                trackType = DownloadTrackType.Video,
                trackUrl = video.absolutePath!!,
                trackFileName = URLUtil.guessFileName(video.absolutePath!!, null, null),
                bytesDownloaded = 0L,
                totalSize = video.fileSize!!,
                trackStatus = DownloadStatusType.InProgress,
                kind = "",
                default = false,
                languageCode = "",
                displayLabel = ""
            )
        )

        // Create the download item object
        return DownloadItem(
            options.mediaId,
            options.downloadInfo,
            options.downloadInfo?.media?.imageURL ?: "",
            options.downloadInfo?.media?.caption ?: "",
            null,
            System.currentTimeMillis(),
            null,
            null,
            video.totalSize,
            video.height,
            options.downloadInfo?.media?.mediaDuration ?: 0,
            TrackList(downloadTracks),
            1,
            DownloadStatusType.InProgress,
            0L
        )
    }

    /**
     * function to handle close button click
     */
    private fun onCloseClicked(view: View) {
        // Unlike onDownloadClicked, closing does not open the download list.
        g2()
    }

    /**
     * Function to handle download button click
     */
    private fun onDownloadClicked(view: View) {
        // Dismiss the bottom sheet
        g2()

        // Open the download list
        (activity as? DownloadListNavigator)?.openDownloadList()
    }
}
