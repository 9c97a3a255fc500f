/*
 * Shows a bottom sheet suggesting a VPN. newInstance packs a media id, a message, a hide-play flag
 * and the media type name into the arguments. initViews copies the id and type into fields, shows
 * the message, and labels the play button from the type. Pressing play hands the stored id to the
 * host ParentActivityKids, as a live stream when the type is Live and as a movie URL request
 * otherwise, then dismisses the sheet.
 */
package com.lanlania.garlador.mobile.appcommon.bottomShits

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appcommon.R
import com.lanlania.garlador.mobile.appcommon.navigation.ParentActivityKids

class VpnBottomSheetFragmentKids : BaseBottomSheetFragment() {
    /**
     * A value of 0 also stands for a null id passed to newInstance, because the factory stores
     * null as 0.
     */
    private var mediaId:Long = 0L
    /**
     * Starts as Movie but is replaced in initViews by the argument value, which is null if the key
     * is missing.
     */
    private var mediaType:String? = MediaDetailType.Movie.name

    companion object {
        fun newInstance(mediaId: Long?,message:String?,hidePlay: Boolean = false, mediaDetailType: Enum<MediaDetailType> = MediaDetailType.Movie) : VpnBottomSheetFragmentKids{
            val fragment = VpnBottomSheetFragmentKids()
            val args = Bundle()
            args.putLong("vpnMediaId", mediaId?:0L)
            args.putString("vpnMessage", message)
            args.putBoolean("vpnHidePlay", hidePlay)

            // Only the enum constant's name is stored; later code compares it as a string against
            // MediaDetailType names.
            args.putString("MediaDetailType", mediaDetailType.name)
            fragment.arguments = args

            return fragment
        }
    }

    private fun onPlayClick(view: View) {
        val isLive = mediaType == MediaDetailType.Live.name
        // Any type other than Live, including null, Series and Movie, takes the movie path.
        if(!isLive){
            context?.let { _context->
                (getActivity() as? ParentActivityKids)?.let {
                    it.getMovieSuspendUrl(
                        _context,getMediaId())
                }
            }
        }else{
            context?.let{ _context->
                (getActivity() as? ParentActivityKids)?.let {
                    it.playLive(
                        _context,getMediaId()
                    )
                }
            }
        }

        dismiss()
    }

    private fun updatePlayButtonText(type:String?) {
        if(type == MediaDetailType.Series.name){
            requireView().findViewById<Button>(R.id.btn_play_vpn).text = getString(R.string.play_series)
        }else if(type == MediaDetailType.Movie.name){
            requireView().findViewById<Button>(R.id.btn_play_vpn).text = getString(R.string.play_movie)
        }else if(type == MediaDetailType.Live.name){
            requireView().findViewById<Button>(R.id.btn_play_vpn).text = getString(R.string.live_from_beginning)
        }else{
            requireView().findViewById<Button>(R.id.btn_play_vpn).text = getString(R.string.play_series)
        }
    }

    fun getMediaType():String?{
        return mediaType
    }

    fun getMediaId():Long{
        return mediaId
    }
    fun setMediaType(type:String?){
        mediaType = type
    }

    fun setMediaId(_mediaId:Long){
        mediaId = _mediaId
    }
    override fun setupObservers() {
        requireView().findViewById<Button>(R.id.btn_play_vpn).setOnClickListener(::onPlayClick)
    }

    override val layoutId: Int? get() = R.layout.dialog_suggest_vpn
    override fun setupListeners() {

    }

    override fun initData() {

    }

    override fun initViews() {
        arguments?.let{
            setMediaId(it.getLong("vpnMediaId"))
            setMediaType(it.getString("MediaDetailType"))
            requireView().findViewById<TextView>(R.id.vpn_suggestion_txt).text =  it.getString("vpnMessage")
            val hidePlay = it.getBoolean("vpnHidePlay")
            if(hidePlay){
                // INVISIBLE keeps the hidden views' space in the layout, unlike GONE.
                requireView().findViewById<Button>(R.id.btn_play_vpn).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.txt_vpn_plz_web).visibility = View.INVISIBLE
            }
            // A null type is labelled as Movie here, which matches onPlayClick treating null as
            // non-live.
            updatePlayButtonText(getMediaType()?:MediaDetailType.Movie.name)
        }
    }

}
