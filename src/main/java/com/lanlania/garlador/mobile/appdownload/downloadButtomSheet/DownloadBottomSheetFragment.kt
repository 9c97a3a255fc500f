/*
 * Shows a bottom sheet that loads download options for one media item, then lists its video
 * qualities or shows an already-downloaded, login, access or billing message. onCreate reads the
 * media id from the arguments. executeInitialTasks resets the views to a loading state, reads
 * storage info in a coroutine and asks the view model for options. Each options emission goes to
 * onStateChanged, and each error message becomes a toast. Picking a quality opens a low-storage
 * sheet when the storage check is true; otherwise it builds a download model, hands it to the
 * shared download list view model and logs it. Either way the sheet then dismisses.
 */
package com.lanlania.garlador.mobile.appdownload.downloadButtomSheet

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common.repository.media.type.DownloadTrackType
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.R
import com.lanlania.garlador.mobile.appdownload.bottom_sheet.low_storage.LowStorageBottomSheet
import com.lanlania.garlador.mobile.appdownload.downloadButtomSheet.DownloadBottomSheetViewModel.DownloadOptions
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.utils.extension.nullToEmpty
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set only in onCreate from the "MediaID" argument, so the sheet must be built through
     * newInstance or the non-null assertion in executeInitialTasks throws.
     */
    private var mediaId: Long? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so an item added here is visible to
     * other fragments of that activity using the same view model.
     */
    private val downloadListViewModel: DownloadListViewModel by sharedViewModel()
    private val downloadBottomSheetViewModel by viewModel<DownloadBottomSheetViewModel>()
    /**
     * Starts as a default instance and is replaced asynchronously in executeInitialTasks; a
     * quality tapped before that finishes is checked against the default.
     */
    private var downloadInfo: com.microsoft.clarity.qr.a = com.microsoft.clarity.qr.a()

    /**
     * Builds the track list in a fixed order: captions, thumbnails, audios, then the chosen video.
     * Ids combine mediaId, kind and per-kind index, e.g. mediaId 42 with two caption tracks gives
     * 42_subtitle_0, 42_subtitle_1, and the video is 42_video. Every track starts InProgress with
     * 0 bytes done. downloadInfo and each used track's path, size and label must be non-null or a
     * NullPointerException is thrown.
     */
    private fun createDownloadModel(
        downloadOptions: DownloadOptions,
        videoFile: com.microsoft.clarity.qj.q0
    ): com.microsoft.clarity.qj.l {

        val downloadTracks: MutableList<com.microsoft.clarity.qj.m> = mutableListOf()

        // The case-insensitive kind match runs kind!! on every track, so one track with a null
        // kind throws even if it is neither captions nor a thumbnail. Subtitle file names are the
        // label plus ".srt", e.g. "English" gives "English.srt".
        downloadOptions.downloadInfo!!.tracks?.filter {
            it.kind!!.equals("captions", true)
        }?.forEachIndexed { index, trackFile: com.microsoft.clarity.qj.n0 ->
            downloadTracks.add(
                com.microsoft.clarity.qj.m(
                    "${downloadOptions.mediaId}_subtitle_$index",
                    DownloadTrackType.Subtitle,
                    trackFile.absolutePath!!,
                    "${trackFile.label!!}.srt",
                    0L,
                    trackFile.fileSize!!,
                    DownloadStatusType.InProgress,
                    trackFile.label!!,
                    trackFile.default ?: false,
                    trackFile.languageCode.nullToEmpty(),
                    trackFile.displayLabel.nullToEmpty()
                )
            )
        }

        // Thumbnail file names come from URLUtil.guessFileName on the track path, which derives a
        // name from the URL's last segment.
        downloadOptions.downloadInfo.tracks?.filter {
            it.kind!!.equals("thumbnail", true)
        }?.forEachIndexed { index, trackFile: com.microsoft.clarity.qj.n0 ->
            downloadTracks.add(
                com.microsoft.clarity.qj.m(
                    "${downloadOptions.mediaId}_thumbnail_$index",
                    DownloadTrackType.Thumbnail,
                    trackFile.absolutePath!!,
                    URLUtil.guessFileName(
                        trackFile.absolutePath!!,
                        null,
                        null
                    ),
                    0L,
                    trackFile.fileSize!!,
                    DownloadStatusType.InProgress,
                    trackFile.label!!,
                    trackFile.default ?: false,
                    trackFile.languageCode.nullToEmpty(),
                    trackFile.displayLabel.nullToEmpty()
                )
            )
        }

        // Audio tracks are not filtered by kind, use name as their label and are never marked
        // default.
        downloadOptions.downloadInfo.audios?.forEachIndexed { index, audioFile: com.microsoft.clarity.qj.b ->
            downloadTracks.add(
                com.microsoft.clarity.qj.m(
                    "${downloadOptions.mediaId}_audio_$index",
                    DownloadTrackType.Audio,
                    audioFile.absolutePath!!,
                    URLUtil.guessFileName(
                        audioFile.absolutePath!!,
                        null,
                        null
                    ),
                    0L,
                    audioFile.fileSize!!,
                    DownloadStatusType.InProgress,
                    audioFile.name!!,
                    false,
                    audioFile.languageCode.nullToEmpty(),
                    audioFile.displayLabel.nullToEmpty()
                )
            )
        }
        // Exactly one video entry is added, for the quality the user picked; it has empty label
        // and language fields.
        downloadTracks.add(
            com.microsoft.clarity.qj.m(
                "${downloadOptions.mediaId}_video",
                DownloadTrackType.Video,
                videoFile.absolutePath!!,
                URLUtil.guessFileName(
                    videoFile.absolutePath!!,
                    null,
                    null
                ),
                0L,
                videoFile.fileSize!!,
                DownloadStatusType.InProgress,
                "",
                false,
                "",
                ""
            )
        )
        // The model records the time of creation, the chosen video's totalSize and height, and the
        // media's image URL, caption and duration when media is present; progress starts at 0 and
        // InProgress.
        return com.microsoft.clarity.qj.l(
            downloadOptions.mediaId,
            downloadOptions.downloadInfo,
            downloadOptions.downloadInfo.media?.imageURL,
            downloadOptions.downloadInfo.media?.caption,
            null,
            System.currentTimeMillis(),
            null,
            null,
            videoFile.totalSize,
            videoFile.height,
            downloadOptions.downloadInfo.media?.mediaDuration,
            com.microsoft.clarity.qj.n(downloadTracks),
            0,
            DownloadStatusType.InProgress,
            0L
        )
    }

    /**
     * Does nothing when videos is null, leaving an empty title and a hidden list after the
     * progress bar is gone.
     */
    private fun setupVideoAdapter(options: DownloadOptions) {
        if (options.downloadInfo?.videos != null) {
            requireView().findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.title_select_download_quality)
            requireView().findViewById<RecyclerView>(R.id.rv_download_list).visibility =
                View.VISIBLE
            val adapter =
                com.microsoft.clarity.xl.f(
                    options.downloadInfo?.videos.orEmpty()
                ) { videoFile: com.microsoft.clarity.qj.q0 ->
                    downloadBottomSheetViewModel.currentDownloadOptions?.let {
                        // Compares the stored storage info, the view model's remaining bytes and
                        // the chosen video's totalSize.
                        val isLowStorage = com.microsoft.clarity.ir.i.g(
                            downloadInfo,
                            downloadBottomSheetViewModel.remainingBytes,
                            videoFile.totalSize
                        )
                        if (isLowStorage) {
                            // Shown on parentFragmentManager so it is not tied to this sheet,
                            // which is dismissed right after.
                            val bottomSheetFragment = LowStorageBottomSheet.newInstance()
                            bottomSheetFragment.show(
                                parentFragmentManager,
                                bottomSheetFragment.tag
                            )
                        } else {
                            val downloadItem = createDownloadModel(it, videoFile)
                            downloadListViewModel.addDownloadItem(downloadItem)

                            EventLoggerImpl.init().addDownloadFile(downloadItem)
                            (activity as? com.microsoft.clarity.kk.a)?.R0()
                        }
                        // Runs after both branches, so the sheet closes whether the download was
                        // queued or blocked for storage.
                        this@DownloadBottomSheetFragment.dismiss()
                    }
                }

            requireView().findViewById<RecyclerView>(R.id.rv_download_list).adapter =
                adapter
            requireView().findViewById<RecyclerView>(R.id.rv_download_list).layoutManager =
                LinearLayoutManager(
                    context
                )
            requireView().findViewById<RecyclerView>(R.id.rv_download_list).setHasFixedSize(true)
        }

    }

    /**
     * Used for the EXIST state: the item is already in the download list, so the action buttons
     * are shown instead of qualities.
     */
    private fun showEmptyState() {
        requireView().findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.message_already_downloaded)
        requireView().findViewById<ConstraintLayout>(R.id.cl_action_buttons).visibility =
            View.VISIBLE
    }

    /**
     * subMessage defaults to empty so single-message states clear any earlier second line.
     */
    private fun showMessage(message: String, subMessage: String = "") {
        requireView().findViewById<TextView>(R.id.tv_message).text = message
        requireView().findViewById<TextView>(R.id.tv_sub_message).text = subMessage
        requireView().findViewById<ConstraintLayout>(R.id.cl_error).visibility =
            View.VISIBLE
    }

    /**
     * A null emission is ignored and the progress bar stays visible; any state not listed,
     * including the normal one, leads to the quality list.
     */
    private fun onStateChanged(options: DownloadOptions?) {
        if (options != null) {
            requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
            when (options.mediaStateInDownloadList) {
                MediaDownloadListStateType.EXIST -> showEmptyState()
                MediaDownloadListStateType.LOGIN_REQUIRED -> showMessage(
                    getString(R.string.downloadLoginRequiredTxt)
                )
                // Shows the access message with the VPN message as its second line.
                MediaDownloadListStateType.ACL_NOT_ALLOWED -> {
                    showMessage(options.aclMessage, options.vpnMessage)
                }
                MediaDownloadListStateType.NEED_BILLING_ACCESS -> {
                    showMessage(getString(R.string.downloadBillingRequiredTxt))
                }
                else -> setupVideoAdapter(options)
            }
        }
    }

    /**
     * context is null once the fragment is detached, and the toast is then skipped.
     */
    private fun showToast(message: String) {
        context?.let { com.microsoft.clarity.pr.d.c(it, message) }
    }

    private fun onDismissClick(view: View) {

        dismiss()
    }

    /**
     * Dismisses, then makes the same activity call as after a download is queued.
     */
    private fun onActionClick(view: View) {

        dismiss()
        (activity as? com.microsoft.clarity.kk.a)?.R0()
    }

    override fun setupListeners() {

        requireView().findViewById<Button>(R.id.btn_dismiss).setOnClickListener { onDismissClick(it) }
        requireView().findViewById<Button>(R.id.btn_action).setOnClickListener { onActionClick(it) }

    }

    override fun observeViewModels() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // requireView calls in the handlers run only while a view exists.
        downloadBottomSheetViewModel.downloadOptions.observe(viewLifecycleOwner) {
            onStateChanged(it)
        }
        downloadBottomSheetViewModel.errorMessage.observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    override fun getLayoutResId() = R.layout.bottom_sheet_download

    companion object {
        /**
         * The "MediaID" key must match the one read in onCreate.
         */
        fun newInstance(mediaId: Long) = DownloadBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putLong(
                    "MediaID",
                    mediaId
                )
            }
        }
    }

    override fun onInitViews() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0 when the key is absent but a bundle exists.
            mediaId = it.getLong("MediaID")
        }
    }

    override fun executeInitialTasks() {
        // Hides every result section so only the loader shows until the first options arrive.
        requireView().findViewById<TextView>(R.id.tv_title).text = ""
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_download_list).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_action_buttons).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_error).visibility = View.GONE

        // Storage info used later for the low-storage check
        viewLifecycleOwner.lifecycleScope.launch(com.microsoft.clarity.hu.s0.b()) {
            // The coroutine is not awaited before the options request, so the two can finish in
            // either order.
            context?.let { context ->
                downloadInfo = com.microsoft.clarity.ir.i.e(context)
            }
        }
        downloadBottomSheetViewModel.getDownloadInfo(mediaId!!)

    }

}
