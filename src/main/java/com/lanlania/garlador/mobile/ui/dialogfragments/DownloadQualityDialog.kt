/*
 * Lets the user pick a download quality for one video and reports the choice to the hosting
 * activity. present packs the links model and title into arguments. onViewCreated builds a private
 * Volley queue and then calls populateQualities, which queues header requests for every audio
 * track and video profile and adds one radio button per profile. Audio responses accumulate into
 * totalSize, and each video response appends its own length plus the current totalSize to that
 * profile's label. Checking a button enables download, whose click passes the button's tag to
 * CallBack and dismisses, and onDestroyView cancels and stops the queue.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.android.volley.Header
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.lanlania.garlador.common.repository.api.requests.HeadersRequest
import com.lanlania.garlador.common.repository.api.models.DownloadLinksModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.utils.DownloadPaths
import java.io.File

class DownloadQualityDialog : DialogFragment() {


    private var downloadLinks: DownloadLinksModel? = null
    private var videoProfiles: List<DownloadLinksModel.VideoProfile>? = null
    /**
     * Set only when the activity implements CallBack; otherwise a chosen quality is dismissed
     * without being reported.
     */
    private var callBack: CallBack? = null
    private var requestQueue: RequestQueue? = null
    /**
     * Running sum in bytes of audio content-length headers received so far, reset in onViewCreated
     * before any request is queued.
     */
    private var totalSize: Long = 0L

    interface CallBack {
        fun onQualitySelected(videoUrl: String, qualityTag: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_download_quality, container) ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PromotionDialogTheme)
        activity?.setTheme(R.style.AppTheme_Light_BlueAccent)
        super.onCreate(savedInstanceState)

        if (activity is CallBack) {
            callBack = activity as CallBack
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title argument is formatted into the quality_title string; without a title the
        // heading keeps the text from the layout.
        arguments?.getString(videoTitleKey)?.apply {
            val titleTxt = view.findViewById<TextView>(R.id.qualityTitleTxt)
            titleTxt.text = getString(R.string.quality_title).format(this)

        }


        val cacheDirectory = File(activity?.cacheDir, "volley")
        val diskBaseCache = DiskBasedCache(cacheDirectory)
        val network = BasicNetwork(HurlStack())
        // Passing 1 gives the queue a single network thread, so header requests run one at a time
        // in the order added, audio ones first.
        requestQueue = RequestQueue(diskBaseCache, network, 1)
        requestQueue?.start()

        totalSize = 0L
        populateQualities()
        val dialog = this
        view.findViewById<Button>(R.id.qualityBackBtn).setOnClickListener {
            dialog.dismiss()
        }

        // Any check enables the download button and turns its text blue; nothing in this class
        // disables it again.
        view.findViewById<RadioGroup>(R.id.qualityRadioGroup).setOnCheckedChangeListener { radioGroup, _ ->
            view.findViewById<Button>(R.id.qualityDlBtn).apply {
                isEnabled = true
                    dialog.activity?.apply {
                        view.findViewById<Button>(R.id.qualityDlBtn).setTextColor(ContextCompat.getColor(this, R.color.blue))
                    }
            }
        }

        view.findViewById<Button>(R.id.qualityDlBtn).setOnClickListener {
            val radioButton = view.findViewById<RadioGroup>(R.id.qualityRadioGroup).findViewById<RadioButton>(
                view.findViewById<RadioGroup>(R.id.qualityRadioGroup).checkedRadioButtonId
            )

            // The tag holds the video address and its height
            val tag = radioButton.tag as Pair<*, *>
            // The tag pair built in populateQualities holds the address first and the height as
            // text second, the order onQualitySelected takes them in.
            callBack?.onQualitySelected(tag.first as String, tag.second as String)
            dialog.dismiss()
        }
    }


    private fun populateQualities() {
        downloadLinks = arguments?.getParcelable(downloadLinksKey)

        // Audio tracks get no button; their responses only add to totalSize.
        downloadLinks?.audios?.forEach {
            requestQueue?.add(HeadersRequest(
                it.remoteAddress,
                ContentLengthListener(this),
                AudioErrorListener.instance
            ))
        }

        videoProfiles = downloadLinks?.videoProfiles
        videoProfiles?.forEach {
            val radioButton = RadioButton(activity).apply {
                text = getString(R.string.quality_item).format(it.video.height.toString())
                // For a profile of height 720, the label is quality_item formatted with "720" and
                // the tag is (remoteAddress, "720").
                tag = Pair(it.video.remoteAddress, it.video.height.toString())
            }

            requestQueue?.add(HeadersRequest(
                it.video.remoteAddress,
                VideoSizeListener(this, radioButton),
                VideoErrorListener.instance
            ))

            radioButton.setTextColor(ContextCompat.getColor(radioButton.context, R.color.dark_text_color))
            radioButton.textSize = 16f

            // view!! requires the fragment view to exist, which holds when this runs from
            // onViewCreated.
            view!!.findViewById<RadioGroup>(R.id.qualityRadioGroup).addView(
                radioButton
            )
        }
    }

    companion object {

        private const val videoTitleKey = "videoTitle"
        private const val downloadLinksKey = "downloadLink"

        @JvmStatic
        fun present(fm: FragmentManager, downloadLinks: DownloadLinksModel, title: String) {
            val dialog = DownloadQualityDialog()

            // Local extension that builds a Bundle with the given block and sets it as the
            // fragment's arguments before show.
            fun Fragment.putArguments(builder: Bundle.() -> Unit) =
                Bundle().apply { builder() }.also { arguments = it }

            dialog.putArguments {
                putParcelable(downloadLinksKey, downloadLinks)
                putString(videoTitleKey, title)
            }

            dialog.show(fm, DownloadQualityDialog::class.java.name)
        }
    }

    override fun onDestroyView() {
        // Cancelling every request keeps late header responses from reaching listeners that would
        // edit buttons of a destroyed view.
        requestQueue?.cancelAll(RequestQueue.RequestFilter { true })
        requestQueue?.stop()
        requestQueue = null
        super.onDestroyView()
    }

    // Appends the size of the video plus the summed audio size to the quality label
    private class VideoSizeListener(private val dialog: DownloadQualityDialog, private val button: RadioButton) : Response.Listener<Any?> {

        override fun onResponse(response: Any?) {
            val headers = response as List<*>?
            headers?.forEach {
                val header = it as Header

                if (header.name.equals("content-length", true)) {
                    // With a video length of 10,000,000 and totalSize 3,000,000, formatSize
                    // receives 13,000,000. Audio responses arriving after this one are not counted
                    // in the label.
                    button.text = "${button.text}   [ ${DownloadPaths.formatSize(dialog.activity, header.value.toLong() + dialog.totalSize)} ] "
                }
            }
        }
    }

    // Adds the size of an audio track to the running total
    private class ContentLengthListener(private val dialog: DownloadQualityDialog) : Response.Listener<Any?> {

        override fun onResponse(response: Any?) {
            val headers = response as List<*>?
            headers?.forEach {
                val header = it as Header

                if (header.name.equals("content-length", true)) {
                    // Each content-length header in an audio response adds to the shared total
                    // that VideoSizeListener reads.
                    dialog.totalSize += header.value.toLong()
                }
            }
        }
    }

    /**
     * Both error listeners are shared singletons that do nothing, so a failed request leaves its
     * label without a size and totalSize unchanged.
     */
    private class AudioErrorListener private constructor() : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError?) {}

        companion object {
            val instance : AudioErrorListener = AudioErrorListener()
        }
    }

    private class VideoErrorListener private constructor() : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError?) {}

        companion object {
            val instance : VideoErrorListener = VideoErrorListener()
        }
    }
}
