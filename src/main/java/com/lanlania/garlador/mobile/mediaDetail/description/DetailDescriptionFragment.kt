/*
 * Fills a media detail screen from the detail LiveData of a view model that it shares with the
 * parent fragment. Each detail that is not null passes through onDetailChanged, which builds album
 * items with trailers first and slide images after them, then binds the text details and the cast
 * sections. Cast members are sorted by role lists into trailer actors, crew plus others, and voice
 * actors, and each group is shown in its own section. Tapping an album item either starts the
 * video player or opens a gallery dialog at an index adjusted for the trailers placed before it.
 */
package com.lanlania.garlador.mobile.mediaDetail.description

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.CastRoles
import com.lanlania.garlador.common.repository.media.model.Cast
import com.lanlania.garlador.common.repository.media.model.EpisodeInfo
import com.lanlania.garlador.common.repository.media.model.SlideImage
import com.lanlania.garlador.common.repository.media.model.Subtitle
import com.lanlania.garlador.common.repository.media.model.Voice
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.cast.CastMediasFragment
import com.lanlania.garlador.mobile.mediaDetail.DetailViewModel
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import kotlinx.android.synthetic.main.fragment_detail_description.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailDescriptionFragment : BaseFragment() {

    // Shares the view model of the parent detail fragment
    private val viewModel: DetailViewModel by sharedViewModel(from = { requireParentFragment() })

    companion object {
        fun newInstance(): DetailDescriptionFragment = DetailDescriptionFragment()
    }

    override fun getLayoutId(): Int? = R.layout.fragment_detail_description

    override fun setupObservers() {
        viewModel.detail.observe(viewLifecycleOwner){ detail ->
            onDetailChanged(detail)
        }
    }

    /**
     * A null detail does nothing, so the views keep whatever they showed before.
     */
    private fun onDetailChanged(detail: EpisodeInfo?) {
        detail?.let {
            val albumImages: MutableList<AlbumItem> = mutableListOf()
            // A trailer is kept only if it has both an image url and a video url. Trailers must be
            // added before images, because the gallery index in bindSlideImages subtracts the
            // trailer count.
            it.trailerList?.forEach { trailer->
                val imageUrl = trailer.imageUrl ?: return@forEach
                val videoUrl = trailer.videoUrl ?: return@forEach
                albumImages.add(AlbumItem(imageUrl = imageUrl, videoUrl = videoUrl))
            }
            it.slideImageList.forEach { img->
                val url = img.url ?: return@forEach
                albumImages.add(AlbumItem(imageUrl = url))
            }
            // This filter keeps the same images that went into the album, so an album position
            // minus the trailer count points at the matching entry in this list.
            bindSlideImages(it.slideImageList.filter { img -> img.url != null },albumImages)

            bindDetails(it)

            bindCasts(it.casts)
        }
    }

    /**
     * The first matching role list wins, so a role listed in both trailerCrew and crew goes to the
     * trailer actors. Roles in no list go to others, which are shown after crew in the circular
     * row.
     */
    private fun bindCasts(data: List<Cast>) {

        val trailerActors: MutableList<Cast> = mutableListOf()
        val crew: MutableList<Cast> = mutableListOf()
        val voiceActors: MutableList<Cast> = mutableListOf()
        val others : MutableList<Cast> = mutableListOf()

        data.forEach {
            if(CastRoles.trailerCrew.contains(it.castRole)) trailerActors.add(it)
            else if(CastRoles.crew.contains(it.castRole)) crew.add(it)
            else if(CastRoles.dubbingCrew.contains(it.castRole)) voiceActors.add(it)
            else others.add(it)
        }

        bindCastRow(trailerActors, actorsRcl, actorsTitleTxt, isCircle = false)

        val crewMembers = crew + others
        bindCastRow(crewMembers, castRcl, castTitleTxt, isCircle = true)

        val dubbers = voiceActors
        bindDubbing(dubbers)
    }

    private fun bindSlideImages(data: List<SlideImage>, albumImages: List<AlbumItem>){
        // Items with a non-empty videoUrl are treated as trailers. For example, with 2 trailers
        // and 3 images, tapping position 3 opens the gallery at index 1, which is the second
        // image.
        layoutRecyclerView.adapter = AlbumAdapter(albumImages){ albumItem, position ->
            if(albumItem.videoUrl.isNotEmpty()){
                //play the video
                context?.let {
                    // The video url is appended to a fixed host prefix, so it is expected to be a
                    // path.
                    VideoPlayerActivity.startWithUrl(it,"https://static.example" + albumItem.videoUrl)
                }
            }else {
                // Gallery positions exclude the trailer items placed before the images
                val videoCount = albumImages.count { it.videoUrl.isNotEmpty() }
                // If the position or the fragment manager is null, no dialog opens.
                position?.let { pos ->
                    fragmentManager?.let { manager ->
                        GalleryViewerDialog(pos - videoCount, data, manager).show()
                    }
                }
            }
        }
        // The album is laid out as a vertical grid of two columns.
        layoutRecyclerView.layoutManager = GridLayoutManager(context , 2 , RecyclerView.VERTICAL,false)
    }

    /**
     * A null or empty list returns without touching visibility, so the section stays as the layout
     * left it.
     */
    private fun bindCastRow(
        actors: List<Cast>?,
        actorsRecyclerView: RecyclerView,
        actorsTextView: TextView,
        isCircle: Boolean
    ) = if(actors.isNullOrEmpty()) Unit else {
        setVisibilityForViews(View.VISIBLE, actorsRecyclerView, actorsTextView)
        actorsRecyclerView.adapter = createCastAdapter(actors, isCircle)
        actorsRecyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
    }

    /**
     * Tapping a cast member opens CastMediasFragment for that member through addFragment.
     */
    private fun createCastAdapter(data: List<Cast>, isCircle: Boolean): CastAdapter {
        return CastAdapter(data, context, isCircle) {
            val fragment = CastMediasFragment.newInstance(it)
            addFragment(fragment)
        }
    }

    private fun bindDubbing(dubbers: List<Cast>?) {
        // With no dubbers the dubbing views keep their layout visibility.
        if(dubbers.isNullOrEmpty()) return
        setVisibilityForViews(View.VISIBLE, dubTitleTxt, dubDescriptionTxt)
        val builder = StringBuilder()
        dubbers.forEach {
            // The "MovieTalkers" role shows only the name. Other roles show the name followed by
            // the role from CastRoles.findRole in parentheses.
            if(it.castRole == "MovieTalkers"){
                builder.append(it.castName)
            }else{
                builder.append("${it.castName}(${CastRoles.findRole(it.castRole)})")
            }
            // The separator is skipped for any entry equal to the last one.
            if(dubbers.last() != it) builder.append("، ")
        }
        dubDescriptionTxt.text = builder.toString()
    }

    /**
     * An unknown or null type gives an empty label, which is still passed into the title strings.
     */
    private fun getMediaTypeLabel(mediaType: String?): String = when {
        mediaType == MediaDetailType.Movie.name || mediaType == MediaDetailType.PurchasableMovie.name -> "فیلم"
        mediaType == MediaDetailType.Series.name || mediaType == MediaDetailType.Episode.name -> "سریال"
        else -> ""
    }

    private fun bindDetails(detail: EpisodeInfo) {
        val mediaType = detail.type
        val title = detail.caption

        englishMediaTitleText.text = detail.movieLatinName

        showVoiceList(detail.voiceList)
        bindSubtitles(detail.subtitleList)

        bindTitles(getMediaTypeLabel(mediaType), title)

        val desc = detail.about
        // A null description leaves the description views unchanged. The text is parsed as HTML,
        // and LinkMovementMethod makes its links clickable.
        if (desc != null) {
            mediaDescriptionText.movementMethod = LinkMovementMethod.getInstance()
            descriptionTitle.text = getString(R.string.media_desc_title, getMediaTypeLabel(mediaType), title)
            // API 24 and above use the overload that takes a flag, and older versions use the
            // deprecated single-argument form.
            mediaDescriptionText.text = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(desc)
            }
        }
    }

    /**
     * Each section title is formatted with the type label and the media title.
     */
    private fun bindTitles(mediaType: String? , title: String?){
        actorsTitleTxt.text = getString(R.string.actors , mediaType , title)
        castTitleTxt.text = getString(R.string.crow , mediaType , title)
        dubTitleTxt.text = getString(R.string.voiceActorsTeam)
    }

    private fun bindSubtitles(subtitles: List<Subtitle>?) {
        if (subtitles.isNullOrEmpty()) {
            subtitlesText.visibility = View.GONE
            return
        }
        // Names are joined with a Persian comma, so ["A","B"] becomes "زیرنویس: A، B".
        var text = ""
        subtitles.forEach {
            text += it.name
            if (subtitles.last() != it) text += "، "
        }
        subtitlesText.text = "زیرنویس: $text"
    }

    private fun showVoiceList(data: List<Voice>?) {
        // The voice line is hidden when there are no voices, and otherwise it is joined the same
        // way as the subtitles.
        if(data.isNullOrEmpty()){
            voiceListTextView.visibility = View.GONE
            return
        }
        var text = ""
        data.forEach {
            text += it.name
            if(data.last() != it) text += "، "
        }
        voiceListTextView.text = "صدا: $text"
    }

    override fun setupListeners() {
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun handleBackPress(): Boolean = false
}
