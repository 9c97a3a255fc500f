/*
 * Shows a bottom sheet that takes the current download option from an activity-shared
 * DownloadListViewModel and shows one of three states: the EXIST state, a not-allowed title and
 * description, or a list of video qualities. Picking a quality either opens LowStorageBottomSheet
 * or builds a download record from the media's caption, thumbnail, audio and video tracks, starts
 * it through the view model and logs it. Either way the sheet then dismisses itself. The binding
 * lives only between onViewCreated and onDestroyView, and each view method skips its work without
 * it.
 */
package com.lanlania.garlador.mobile.singlepagesapp.downloadBottomSheet

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.ok.l
import com.microsoft.clarity.ok.m
import com.microsoft.clarity.ok.w0
import com.microsoft.clarity.op.n
import com.microsoft.clarity.us.s
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common.repository.media.type.DownloadTrackType
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.bottom_sheet.low_storage.LowStorageBottomSheet
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.utils.extension.toNonNullString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DownloadBottomSheetAdultFragment : BaseBottomSheetFragment() {

    private var binding: n? = null
    private var mediaId: Long? = null
    /**
     * Holds a default-constructed value until the IO coroutine in executeInitialTasks replaces it,
     * so a quick pick can be checked against that default.
     */
    private var stats: com.microsoft.clarity.ht.a = com.microsoft.clarity.ht.a()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the download option and the
     * pending-request and sheet-showing flags are shared with other fragments of that activity.
     */
    private val viewModel: DownloadListViewModel by sharedViewModel()

    override fun layoutResource(): Int = com.microsoft.clarity.dp.d.m

    override fun onDestroyView() {
        // The binding is dropped before super so no view references outlive the view.
        binding = null
        // Resets both activity-wide flags so the view model does not report an open sheet or a
        // waiting request after this view is gone.
        if (viewModel.hasPendingRequest()) {
            viewModel.setPendingRequest(false)
        }
        viewModel.setSheetShowing(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super because showDownloadState and initListeners quietly do nothing while
        // binding is null.
        binding = n.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        showDownloadState()
    }

    override fun initStyle() {
        super.initStyle()
        // Applies the given theme resource with the normal dialog style; setStyle only takes
        // effect before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, com.microsoft.clarity.tk.i.i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the key that newInstance writes; Bundle.getLong returns 0 when the key is
            // absent.
            mediaId = it.getLong("MediaID")
        }
    }

    override fun executeInitialTasks() {
        // Storage stats are read off the main thread
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // A detached fragment has no context, and then stats keeps its default. The coroutine
            // runs in the view lifecycle scope and is cancelled when the view is destroyed.
            context?.let {
                stats = s.e(it)
            }
        }
    }

    override fun subscribeViews() {
    }

    override fun initListeners() {
        binding?.run {
            l.setOnClickListener {
                dismiss()
            }
            // Dismisses first, then calls P() only when the host activity is a
            // com.microsoft.clarity.ol.a; the safe cast makes any other host get just the
            // dismissal.
            e.setOnClickListener {
                dismiss()
                (activity as? com.microsoft.clarity.ol.a)?.P()
            }
        }
    }

    private fun showDownloadState() {
        val binding = binding ?: return
        val item = viewModel.getDownloadOption() ?: return
        // Hidden in every state; each branch below then makes only its own views visible.
        binding.b.visibility = View.GONE

        // EXIST and ACL_NOT_ALLOWED each get a fixed panel; every other state value falls through
        // to the quality list.
        when (item.d()) {
            MediaDownloadListStateType.EXIST -> showExistState()
            MediaDownloadListStateType.ACL_NOT_ALLOWED -> showNotAllowed(
                title = item.a(),
                description = item.e(),
            )
            else -> showVideos(item)
        }
    }

    private fun showVideos(item: com.microsoft.clarity.ym.a) {
        val binding = binding ?: return
        // With no media or no videos nothing is shown beyond the hidden panel, and the sheet stays
        // open.
        val videos = item.b()?.videos
        videos ?: return
        binding.c.text = getString(com.microsoft.clarity.tk.h.T)
        binding.n.visibility = View.VISIBLE
        // The click callback receives the picked video. It reads the option again at click time,
        // and if that is now null nothing happens and the sheet stays open.
        binding.n.adapter = com.microsoft.clarity.cn.b(videos) {
            viewModel.getDownloadOption()?.let { option ->
                // Not enough free space for the chosen quality
                if (s.g(
                        stats,
                        viewModel.getPendingDownloadsSize(),
                        it.totalSize
                    )
                ) {
                    // Shown on the parent fragment manager, not as a child, so it is not removed
                    // when this sheet dismisses itself just below.
                    val sheet = LowStorageBottomSheet.newInstance()
                    sheet.show(parentFragmentManager, sheet.tag)
                } else {
                    val track = createDownloadItem(option, it)
                    viewModel.startDownload(track)
                    EventLoggerImpl.getInstance().logDownload(track)
                }
                // Runs after both branches, so the sheet closes whether the download started or
                // the low-storage sheet opened.
                dismiss()
            }
        }
        binding.n.layoutManager = LinearLayoutManager(context)
        binding.n.setHasFixedSize(true)
    }

    private fun showExistState() {
        val binding = binding ?: return
        binding.c.text = getString(com.microsoft.clarity.tk.h.S)
        binding.f.visibility = View.VISIBLE
    }

    private fun showNotAllowed(
        title: String,
        description: String,
    ) {
        val binding = binding ?: return
        binding.j.text = title
        binding.k.text = description
        binding.i.visibility = View.VISIBLE
    }

    private fun createDownloadItem(
        media: com.microsoft.clarity.ym.a,
        video: w0,
    ): l {
        // Tracks are added in a fixed order: captions, thumbnails, audios, then the one chosen
        // video.
        val trackItems = mutableListOf<m>()
        // Kind matches ignoring case, so "Captions" counts; other kinds are skipped. The index
        // counts only matched tracks, so for media id 42 two captions get ids "42_subtitle_0" and
        // "42_subtitle_1", and a label "English" gives the file name "English.srt". The !! calls
        // throw if kind, absolutePath, label or fileSize is null.
        media.b()?.tracks?.filter { it.kind!!.equals("captions", true) }
            ?.forEachIndexed { index, track ->
                trackItems.add(
                    m(
                        id = "${media.c()}_subtitle_$index",
                        type = DownloadTrackType.Subtitle,
                        filePath = track.absolutePath!!,
                        fileName = "${track.label!!}.srt",
                        progress = 0L,
                        total = track.fileSize!!,
                        status = DownloadStatusType.InProgress,
                        label = track.label!!,
                        default = track.default == true,
                        languageCode = track.languageCode.toNonNullString(),
                        displayLabel = track.displayLabel.toNonNullString(),
                    )
                )
            }

        // Indices restart at 0 here, for example "42_thumbnail_0". The file name is guessed from
        // the path by URLUtil instead of taken from the label.
        media.b()?.tracks?.filter { it.kind!!.equals("thumbnail", true) }
            ?.forEachIndexed { index, track ->
                trackItems.add(
                    m(
                        id = "${media.c()}_thumbnail_$index",
                        type = DownloadTrackType.Thumbnail,
                        filePath = track.absolutePath!!,
                        fileName = URLUtil.guessFileName(track.absolutePath!!, null, null),
                        progress = 0L,
                        total = track.fileSize!!,
                        status = DownloadStatusType.InProgress,
                        label = track.label!!,
                        default = track.default == true,
                        languageCode = track.languageCode.toNonNullString(),
                        displayLabel = track.displayLabel.toNonNullString(),
                    )
                )
            }

        // Audio ids follow list order, such as "42_audio_0", and the label comes from the audio's
        // name; default is always false.
        media.b()?.audios?.forEachIndexed { index, audio ->
            trackItems.add(
                m(
                    id = "${media.c()}_audio_$index",
                    type = DownloadTrackType.Audio,
                    filePath = audio.absolutePath!!,
                    fileName = URLUtil.guessFileName(audio.absolutePath!!, null, null),
                    progress = 0L,
                    total = audio.fileSize!!,
                    status = DownloadStatusType.InProgress,
                    label = audio.name!!,
                    default = false,
                    languageCode = audio.languageCode.toNonNullString(),
                    displayLabel = audio.displayLabel.toNonNullString(),
                )
            )
        }
        // There is exactly one video entry with no index, such as "42_video", built from the
        // quality the user picked.
        trackItems.add(
            m(
                id = "${media.c()}_video",
                type = DownloadTrackType.Video,
                filePath = video.absolutePath!!,
                fileName = URLUtil.guessFileName(video.absolutePath!!, null, null),
                progress = 0L,
                total = video.fileSize!!,
                status = DownloadStatusType.InProgress,
                label = "",
                default = false,
                languageCode = "",
                displayLabel = "",
            )
        )
        // Size and height come from the picked video, and the duration needs media.b() to be
        // non-null or the !! throws. The record starts at progress 0, InProgress and play position
        // 0, stamped with the current time in milliseconds.
        return l(
            mediaId = media.c(),
            media = media.b(),
            mediaImageUrl = media.b()?.media?.imageURL,
            stringMediaCaption = media.b()?.media?.caption,
            mediaAverage = null,
            createDate = System.currentTimeMillis(),
            filePathDownload = null,
            isSeries = null,
            totalSize = video.totalSize,
            height = video.height,
            duration = media.b()!!.media?.mediaDuration,
            trackItems = com.microsoft.clarity.ok.n(trackItems),
            progress = 0,
            status = DownloadStatusType.InProgress,
            lastPlayPosition = 0L
        )
    }

    companion object {
        /**
         * Stores the id under "MediaID", the same key onCreate reads back.
         */
        fun newInstance(mediaId: Long) = DownloadBottomSheetAdultFragment().apply {
            arguments = Bundle().apply {
                putLong("MediaID", mediaId)
            }
        }
    }

}
