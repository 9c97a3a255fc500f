package com.lanlania.garlador.mobile.singlepagesapp.downloadBottomSheet

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.gn.p
import com.microsoft.clarity.ok.l
import com.microsoft.clarity.ok.m
import com.microsoft.clarity.ok.n
import com.microsoft.clarity.ok.w0
import com.microsoft.clarity.op.o
import com.microsoft.clarity.us.s
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common.repository.media.type.DownloadTrackType
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.bottom_sheet.low_storage.LowStorageBottomSheetKid
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.utils.extension.toSafeString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bottom sheet for the kids' downloads that offers the video qualities of the view model's
 * selected media, or a no-downloads or access error state instead, and turns a chosen quality into
 * a download item.
 */
class DownloadBottomSheetKidsFragment : BaseBottomSheetFragment() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so selectedMedia and the flags
     * reset in onDestroyView are shared with the screen that opened the sheet.
     */
    private val viewModel by sharedViewModel<DownloadListKidsViewModel>()

    /**
     * Set in onViewCreated and cleared in onDestroyView; every method that touches views returns
     * early while it is null.
     */
    private var binding: o? = null

    private var mediaId: Long? = null

    /**
     * Starts as a default instance and is replaced on the IO dispatcher by executeInitialTasks; a
     * quality tapped before that finishes is checked against the default.
     */
    private var storageInfo: com.microsoft.clarity.ht.a = com.microsoft.clarity.ht.a()

    override fun getLayoutResId() = com.microsoft.clarity.dp.d.n

    companion object {
        /**
         * The id travels through the arguments bundle under "MEDIA_ID" so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(mediaId: Long): DownloadBottomSheetKidsFragment {
            return DownloadBottomSheetKidsFragment().apply {
                arguments = bundleOf("MEDIA_ID" to mediaId)
            }
        }
    }

    override fun onReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the superclass call; the methods below do nothing while binding is still
        // null.
        binding = o.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupClickListeners() {
        val binding = this.binding ?: return
        binding.l.setOnClickListener { dismiss() }

        // The sheet is dismissed first, then P() is called only when the host activity is a
        // com.microsoft.clarity.ol.a; with any other host the button just closes the sheet.
        binding.e.setOnClickListener {
            dismiss()
            if (activity is com.microsoft.clarity.ol.a) {
                (activity as com.microsoft.clarity.ol.a).P()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong returns 0L when the key is missing, so a bundle without "MEDIA_ID" yields a
            // mediaId of 0 rather than null.
            mediaId = it.getLong("MEDIA_ID")
        }
    }

    override fun executeInitialTasks() {
        // Runs on the view lifecycle scope, so the job is cancelled when the view is destroyed,
        // and the read happens off the main thread.
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Skipped if the fragment is no longer attached to a context.
            context?.let { storageInfo = s.e(it) }
        }
    }

    override fun updateContent() {
        val binding = this.binding ?: return
        // With no selected media nothing is changed, so the sheet keeps its layout defaults.
        obtainViewModel().selectedMedia?.let {
            // b is hidden in all three branches below.
            binding.b.isVisible = false
            // EXIST and ACL_NOT_ALLOWED both hide the list, f and the error views and clear c
            // before showing their own state; every other state goes to the quality list.
            when (it.d()) {
                MediaDownloadListStateType.EXIST -> {
                    setViewsVisibility(
                        View.GONE,
                        binding.n,
                        binding.f,
                        binding.i
                    )
                    binding.c.text = ""
                    // Fills c with string S and shows f again after it was hidden just above.
                    showNoDownloads()
                }

                MediaDownloadListStateType.ACL_NOT_ALLOWED -> {
                    setViewsVisibility(
                        View.GONE,
                        binding.n,
                        binding.f,
                        binding.i
                    )
                    binding.c.text = ""
                    // a() becomes the error title and e() the message.
                    showErrorMessage(it.a(), it.e())
                }

                else -> {
                    // Only the error views are hidden here; showVideoQualities then shows the list
                    // and hides f.
                    binding.i.isVisible = false
                    showVideoQualities(it)
                }
            }
        }
    }

    private fun showNoDownloads() {
        val binding = this.binding ?: return
        binding.c.text = getString(com.microsoft.clarity.tk.h.S)
        binding.f.isVisible = true
    }

    private fun showVideoQualities(mediaInfo: com.microsoft.clarity.ym.a) {
        val binding = this.binding ?: return
        // If b() or its videos are null, nothing is set, so the list stays hidden and c keeps its
        // earlier text.
        mediaInfo.b()?.videos?.let { videos ->
            val videoQualityAdapter =
                p(videos) { item: w0 ->
                    obtainViewModel().selectedMedia?.let {
                        // Not enough free space for the chosen quality: offer the low storage sheet instead
                        if (s.g(
                                storageInfo,
                                obtainViewModel().totalDownloadedSize(),
                                item.totalSize
                            )
                        ) {
                            // In this branch no download item is added.
                            val lowStorageSheet = LowStorageBottomSheetKid.newInstance()
                            lowStorageSheet.show(parentFragmentManager, lowStorageSheet.tag)
                        } else {
                            val downloadRequest = buildDownloadRequest(it, item)
                            obtainViewModel().addDownloadItem(downloadRequest)
                            // The same request object is logged that was handed to the view model.
                            EventLoggerImpl.instance.logDownload(downloadRequest)
                        }
                        // The sheet closes after either branch, but only if selectedMedia was
                        // still set when the item was tapped.
                        dismiss()
                    }
                }
            binding.c.text = getString(com.microsoft.clarity.tk.h.T)
            binding.n.isVisible = true
            binding.f.isVisible = false

            binding.n.adapter = videoQualityAdapter
            binding.n.layoutManager = LinearLayoutManager(context)
            // A new adapter and layout manager are installed on every updateContent call.
            binding.n.setHasFixedSize(true)
        }
    }

    private fun showErrorMessage(title: String?, message: String?) {
        val binding = this.binding ?: return
        binding.j.text = title
        binding.k.text = message
        // The error views are shown without hiding the list; updateContent hides it before calling
        // this.
        binding.i.isVisible = true
    }

    // Collects subtitle, thumbnail and audio tracks plus the chosen video into one download item
    private fun buildDownloadRequest(mediaInfo: com.microsoft.clarity.ym.a, video: w0) =
        l(
            mediaInfo.c(),
            mediaInfo.b(),
            mediaInfo.b()?.media?.imageURL.orEmpty(),
            mediaInfo.b()?.media?.caption.orEmpty(),
            null,
            System.currentTimeMillis(),
            null,
            null,
            video.totalSize,
            video.height,
            mediaInfo.b()?.media?.mediaDuration ?: 0,
            n(buildList {
                // Tracks whose kind matches "captions" ignoring case become subtitles; two such
                // tracks give ids "<c()>_subtitle_0" and "<c()>_subtitle_1", and a label "English"
                // gives the file name "English.srt". absolutePath, fileSize and label must be
                // non-null or the !! throws a NullPointerException.
                mediaInfo.b()?.tracks?.filter { it.kind.equals("captions", true) }
                    ?.forEachIndexed { index, track ->
                        add(
                            m(
                                "${mediaInfo.c()}_subtitle_$index",
                                DownloadTrackType.Subtitle,
                                track.absolutePath!!,
                                "${track.label!!}.srt",
                                0L,
                                track.fileSize!!,
                                DownloadStatusType.InProgress,
                                track.label!!,
                                track.default ?: false,
                                track.languageCode.toSafeString(),
                                track.displayLabel.toSafeString()
                            )
                        )
                    }
                // Thumbnail indexes restart at 0 independently of the subtitles; the file name is
                // guessed from the URL, and kind, absolutePath, fileSize and label are asserted
                // non-null.
                mediaInfo.b()?.tracks?.filter { it.kind!!.equals("thumbnail", true) }
                    ?.forEachIndexed { index, track ->
                        add(
                            m(
                                "${mediaInfo.c()}_thumbnail_$index",
                                DownloadTrackType.Thumbnail,
                                track.absolutePath!!,
                                URLUtil.guessFileName(track.absolutePath!!, null, null),
                                0L,
                                track.fileSize!!,
                                DownloadStatusType.InProgress,
                                track.label!!,
                                track.default ?: false,
                                track.languageCode.toSafeString(),
                                track.displayLabel.toSafeString()
                            )
                        )
                    }
                // Every audio entry is added, with its name as the label and the default flag
                // always false.
                mediaInfo.b()?.audios?.forEachIndexed { index, track ->
                    add(
                        m(
                            "${mediaInfo.c()}_audio_$index",
                            DownloadTrackType.Audio,
                            track.absolutePath!!,
                            URLUtil.guessFileName(track.absolutePath!!, null, null),
                            0L,
                            track.fileSize!!,
                            DownloadStatusType.InProgress,
                            track.name!!,
                            false,
                            track.languageCode.toSafeString(),
                            track.displayLabel.toSafeString()
                        )
                    )
                }
                // Exactly one video entry is added last, for the quality the user tapped, with an
                // empty label, language and display label.
                add(
                    m(
                        "${mediaInfo.c()}_video",
                        DownloadTrackType.Video,
                        video.absolutePath!!,
                        URLUtil.guessFileName(video.absolutePath!!, null, null),
                        0L,
                        video.fileSize!!,
                        DownloadStatusType.InProgress,
                        "",
                        false,
                        "",
                        ""
                    )
                )

            }),
            1,
            DownloadStatusType.InProgress,
            0L
        )

    override fun configureWindow() {
        super.configureWindow()
        // The style and theme are set after the base configuration.
        setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.j)
    }


    override fun onDestroyView() {
        binding = null
        // The view model outlives this sheet, so its loading and download-enabled flags are reset
        // here instead of staying set for the host screen.
        if (obtainViewModel().isLoading) obtainViewModel().isLoading = false
        // isDownloadEnabled is cleared on every view destruction, whether or not a download was
        // started.
        obtainViewModel().isDownloadEnabled = false
        super.onDestroyView()
    }


    private fun obtainViewModel(): DownloadListKidsViewModel = viewModel

}
