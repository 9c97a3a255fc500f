/*
 * Shows a bottom sheet with a VPN message and a play label for a media item, configured entirely
 * from the arguments bundle that newInstance builds. onViewCreated builds the view binding by
 * hand, readArguments fills the message and label text from that bundle, and setupViews attaches
 * the click listener to the play label. The binding is held only between onViewCreated and
 * onDestroyView, and readArguments does nothing if it runs while no binding is held.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.adult

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.R
import contracts.ActivityNavigator
import app.sydalor.ui.BottomSheetClickListener
import org.koin.android.ext.android.inject
import com.lanlania.garlador.common_app.databinding.ReleaseNoteBinding

class VpnBottomSheetFragment : BaseBottomSheetFragment() {
    companion object {
        /**
         * Packs the arguments under the keys that readArguments reads back. mediaId must be
         * non-null because of the !! on it. mediaDetailType is stored by enum name so that the
         * string match in readArguments can map it back.
         */
        fun newInstance(
            mediaId: Long?,
            message: String?,
            hidePlay: Boolean = false,
            mediaDetailType: MediaDetailType = MediaDetailType.Movie
        ): VpnBottomSheetFragment {
            return VpnBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putLong("vpnMediaId", mediaId!!)
                    putString("vpnMessage", message)
                    putBoolean("vpnHidePlay", hidePlay)
                    putString("MediaDetailType", mediaDetailType.name)
                }
            }
        }
    }

    override val layoutRes: Int?
        get() = R.layout.release_note

    private var binding: ReleaseNoteBinding? = null

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun readArguments() {
        // Without a binding there are no views to fill, so the arguments are not read at all and
        // mediaId keeps its default of 0.
        binding ?: return
        arguments?.apply {
            mediaId = getLong("vpnMediaId")
            mediaDetailType = getString("MediaDetailType")
            binding?.messageView?.text = getString("vpnMessage")
            val hidePlay = getBoolean("vpnHidePlay")
            // INVISIBLE rather than GONE, so the hidden label and button still take up their
            // layout space; the label text below is set either way.
            if (hidePlay) {
                binding?.playLabelView?.visibility = View.INVISIBLE
                binding?.actionButton?.visibility = View.INVISIBLE
            }

            // Falls back to Movie when no type was stored; any name other than the four listed
            // also shows the movie label.
            val mediaDetailType = mediaDetailType ?: MediaDetailType.Movie.name
            binding?.playLabelView?.text = when (mediaDetailType) {
                "Series" -> getString(R.string.play_series)
                "Live" -> getString(R.string.play_live_stream)
                "Movie" -> getString(R.string.play_movie)
                "Episode" -> getString(R.string.play_episode)
                else -> getString(R.string.play_movie)
            }
        }
    }

    override fun setupViews() {
        binding?.let {
            val listener = BottomSheetClickListener(this, 2)
            it.playLabelView.setOnClickListener(listener)
        }
    }

    override fun setupObservers() = Unit
    override fun setupListeners() = Unit
    override fun onAfterCreate() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.GarladorBottomSheetTheme)
    }

    private val injectedService: ActivityNavigator by inject<ActivityNavigator>()

    private var mediaId = 0L

    private var mediaDetailType: String? = MediaDetailType.Movie.name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.vpn_message
        val messageView = ViewBindings.findChildViewById<TextView>(view, R.id.vpn_message)
        if (messageView != null) {
            missingId = R.id.vpn_play
            val playButton = ViewBindings.findChildViewById<Button>(view, R.id.vpn_play)
            if (playButton != null) {
                missingId = R.id.vpn_play_label
                val playLabelView = ViewBindings.findChildViewById<TextView>(view, R.id.vpn_play_label)
                if (playLabelView != null) {
                    missingId = R.id.vpn_icon
                    // The icon only has to exist; it is not passed into the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.vpn_icon) != null) {
                        binding = ReleaseNoteBinding(playButton, messageView, playLabelView, view as ConstraintLayout)
                        super.onViewCreated(view, savedInstanceState)
                        return
                    }
                }
            }
        }
        // For example, if vpn_play is absent, missingId was last set to R.id.vpn_play, so that
        // resource name appears in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
