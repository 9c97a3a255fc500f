/*
 * Shows quality options passed in through fragment arguments and hands each pick to the view
 * model, then forwards the observed result to the host activity. newInstance stores the option
 * list and a bitrate string under two bundle keys. initView reads the list back, builds the
 * adapter from it and wires the close button. observeViewModel clears and refills that same list
 * field on every emission before refreshing the adapter.
 */
package com.lanlania.garlador.mobile.videoQuality

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.common.MediaPlayerSettingItemModel
import com.lanlania.garlador.mobile.videoPlayer.VideoOptions
import com.lanlania.garlador.mobile.videoPlayer.databinding.FragmentVideoQualitySelectorBinding
import com.microsoft.clarity.nn.g
import com.microsoft.clarity.rq.d
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoQualitySelectorFragment :
    BaseBindingFragment<FragmentVideoQualitySelectorBinding>() {

    private var adapter: g? = null
    /**
     * Starts empty and is replaced by the argument list in initView.
     */
    private var qualities: MutableList<MediaPlayerSettingItemModel> = ArrayList()

    companion object {
        fun newInstance(
            qualities: List<MediaPlayerSettingItemModel>,
            bitrate: String
        ) = VideoQualitySelectorFragment().apply {
            // These keys must match the ones read in initView, and the list must be serializable
            // for getSerializable to return it.
            arguments =
                bundleOf("MEDIA_PLAYER_QUALITY_SETTING" to qualities, "MEDIA_PLAYER_QUALITY_SELECTED" to bitrate)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVideoQualitySelectorBinding
        get() = FragmentVideoQualitySelectorBinding::inflate


    override fun showsToolbar(): Boolean =
        false

    override fun initView() {

        binding?.apply {
            qualityList.layoutManager = LinearLayoutManager(context)

            closeButton.setOnClickListener {
                // Closing pops the activity's back stack.
                activity?.supportFragmentManager?.popBackStack()
            }

            // With no arguments, no adapter is attached and the list stays empty.
            arguments?.let {
                qualities =
                    it.getSerializable("MEDIA_PLAYER_QUALITY_SETTING") as MutableList<MediaPlayerSettingItemModel>

                val currentSelected = it.getString("MEDIA_PLAYER_QUALITY_SELECTED")

                // Each click passes the clicked item's quality together with the current list to
                // the view model.
                adapter = g(qualities) {
                    viewModel.D(it.quality, qualities)
                }
                qualityList.adapter = adapter
            }
        }
    }


    override val viewModel: d by viewModel()

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun observeViewModel() {
        viewModel.C().observe(this) {
            // Refills in place rather than reassigning, so the field keeps the same list object.
            qualities.clear()
            qualities.addAll(it.b())
            adapter?.notifyDataSetChanged()
            // The host activity must implement VideoOptions, or this cast throws
            // ClassCastException.
            activity?.let { host -> (host as VideoOptions).setQuality(it.a()) }
        }
    }
}
