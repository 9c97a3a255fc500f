/*
 * Fills the description tab of a media detail screen from a view model shared with the parent
 * fragment; nothing is loaded here, it only reacts to mediaDetail updates. Each update builds a
 * two-column grid with trailers first and then slide images, splits the cast into a main row, a
 * secondary row and a text line of makers, and writes the title, voices, subtitles, type labels
 * and HTML summary. Tapping a trailer opens its video URL. Tapping an image opens
 * ImageGalleryDialog at the matching slide.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.description

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.description.CastListAdapter
import com.microsoft.clarity.description.ImageAdapter
import com.microsoft.clarity.description.ImageModel
import com.microsoft.clarity.media.MediaDetail
import com.microsoft.clarity.media.SlideImage
import com.microsoft.clarity.media.Subtitle
import com.microsoft.clarity.media.Voice
import com.microsoft.clarity.navigation.MediaNavigator
import com.microsoft.clarity.navigation.UrlOpener
import com.microsoft.clarity.roles.CastRoleHelper
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.repository.media.model.Cast
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel
import com.lanlania.garlador.mobile.singlepagesapp.databinding.FragmentDetailDescriptionBinding
import com.lanlania.garlador.utils.R
import com.lanlania.garlador.utils.extension.fromHtml
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailDescriptionFragment :
    BaseBindingFragment<FragmentDetailDescriptionBinding>() {
    /**
     * Scoped to the parent fragment, so this fragment sees the same MediaDetailViewModel instance
     * and data as its host.
     */
    override val viewModel: MediaDetailViewModel by sharedViewModel(owner = { requireParentFragment() })

    override val bindingInflater = FragmentDetailDescriptionBinding::inflate

    companion object {
        fun newInstance() = DetailDescriptionFragment()
    }

    override val isLazyLoaded: Boolean
        get() = false

    override fun initView() {
    }

    override fun initListeners() {
    }

    override fun loadData() {
    }

    override fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once this fragment's view is destroyed.
        viewModel.mediaDetail.observe(viewLifecycleOwner) {
            onDetailChanged(it)
        }
    }

    private fun onDetailChanged(mediaDetail: MediaDetail?) {
        // A null detail is ignored, and views keep whatever the previous update wrote.
        if (mediaDetail != null) {
            val allImages = mutableListOf<ImageModel>()
            // A trailer is added only when it has both an image URL and a video URL.
            mediaDetail.trailerList?.forEach { trailer ->
                trailer.imageUrl?.let { imageUrl ->
                    trailer.videoUrl?.let { videoUrl ->
                        allImages.add(
                            ImageModel(
                                imageUrl = imageUrl,
                                videoUrl = videoUrl
                            )
                        )
                    }
                }
            }
            mediaDetail.slideImageList.forEach { slide ->
                slide.url?.let { url ->
                    allImages.add(ImageModel(imageUrl = url))
                }
            }
            // The gallery list holds only slides with a URL, in grid order, so gallery index
            // equals grid position minus trailer count: with 2 trailers and 3 slides, tapping
            // position 3 opens gallery index 1.
            setupImageGridRcl(
                images = mediaDetail.slideImageList.filter { slide -> slide.url != null },
                listToShow = allImages
            )
            bindMovieDetails(mediaDetail)
            showCasts(mediaDetail.casts)
        }
    }

    private fun showCasts(mediaCasts: List<Cast>) {
        val mainCasts = ArrayList<Cast>()
        val secondaryCasts = ArrayList<Cast>()
        val makerCasts = ArrayList<Cast>()
        val movieTalkers = ArrayList<Cast>()

        // Each cast goes to the first group whose role set contains its role, checked as main,
        // then secondary, then maker. Any other role joins the secondary row.
        for (cast in mediaCasts) {
            when {
                CastRoleHelper.mainRoles().contains(cast.castRole) -> {
                    mainCasts.add(cast)
                }
                CastRoleHelper.secondaryRoles().contains(cast.castRole) -> {
                    secondaryCasts.add(cast)
                }
                CastRoleHelper.makerRoles().contains(cast.castRole) -> {
                    makerCasts.add(cast)
                }
                else -> {
                    movieTalkers.add(cast)
                }
            }
        }

        // With a null binding both rows are skipped, but showCastNames still runs and does its own
        // binding checks.
        binding?.run {
            setupCastList(mainCasts, actorsRcl, actorsTitleTxt, false)
            setupCastList(
                secondaryCasts + movieTalkers,
                castRcl,
                castTitleTxt,
                true
            )
        }
        showCastNames(makerCasts)
    }

    private fun setupCastList(
        list: List<Cast>?,
        rvCast: RecyclerView,
        tvCastTitle: TextView,
        isShownActingRole: Boolean
    ) {
        // An empty group returns before anything is made visible, so its row and title are never
        // revealed.
        if (list.isNullOrEmpty()) return

        setViewsVisibility(View.VISIBLE, rvCast, tvCastTitle)
        // The adapter and layout manager are replaced on every detail update.
        rvCast.adapter = detailCastAdapter(list, isShownActingRole)
        rvCast.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
    }

    private fun detailCastAdapter(
        rolesList: List<Cast>?,
        isCastRoleVisible: Boolean
    ) = CastListAdapter(
        rolesList = rolesList,
        context = context,
        isCastRoleVisible = isCastRoleVisible,
        onCastClicked = { castId ->
            get<MediaNavigator>().navigateToCastDetail(findNavController(), castId)
        }
    )

    private fun setupImageGridRcl(
        images: List<SlideImage>,
        listToShow: List<ImageModel>
    ) {
        binding?.rvImages?.run {
            adapter = ImageAdapter(
                imageList = listToShow,
                onItemClick = { item, position ->
                    if (item.videoUrl.isNotEmpty()) {
                        context?.let { itemContext ->
                            this@DetailDescriptionFragment.get<UrlOpener>()
                                .open(itemContext, "https://static.vod.example" + item.videoUrl)
                        }
                    } else {
                        // Trailers come first in the grid, so the gallery index skips them
                        val videoCount = listToShow.count { imageModel ->
                            imageModel.videoUrl.isNotEmpty()
                        }
                        // Nothing opens when the adapter gives no position or the fragment has no
                        // activity.
                        position?.let { imagePosition ->
                            activity?.let {
                                ImageGalleryDialog(
                                    position = imagePosition - videoCount,
                                    images = images,
                                    context = it
                                ).show()
                            }
                        }
                    }
                }
            )
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * with(binding) makes this the nullable binding, so this?. and binding?. here refer to the
     * same object.
     */
    private fun bindMovieDetails(mediaDetail: MediaDetail) = with(binding) {
        binding?.tvTitle?.text = mediaDetail.movieLatinName
        showVoices(mediaDetail.voiceList)
        showSubtitles(mediaDetail.subtitleList)
        showTitles(
            type = getTypeTitle(mediaDetail.type),
            caption = mediaDetail.caption
        )
        // A null summary leaves the description and see-more text unchanged.
        mediaDetail.about?.let { summary ->
            this?.tvMovieDescription?.movementMethod = LinkMovementMethod.getInstance()
            this?.tvSeeMore?.text = getString(
                R.string.see_more_info_, getTypeTitle(mediaDetail.type), mediaDetail.caption
            )
            val formattedNumber = summary.fromHtml()
            this?.tvMovieDescription?.text = formattedNumber
        }
    }

    private fun showTitles(
        type: String,
        caption: String?
    ): Unit? = with(binding) {
        // Titles are set even for rows that stay hidden because their group was empty.
        this?.actorsTitleTxt?.text = getString(
            R.string.is_Type_of_Caption, type, caption
        )
        this?.castTitleTxt?.text = getString(
            R.string.is_Type_Detail, type, caption
        )
        this?.tvCastNameTitle?.text =
            getString(R.string.categories)
    }

    private fun showCastNames(makerCasts: List<Cast>?) {
        // Only makers are listed here. An empty list leaves the title and text hidden.
        if (makerCasts.isNullOrEmpty()) return

        binding?.run {
            setViewsVisibility(View.VISIBLE, tvCastNameTitle, tvCastName)
        }
        val names = StringBuilder()
        makerCasts.forEach { makerCast ->
            if (makerCast.castRole == "MovieTalkers") {
                names.append(makerCast.castName)
            } else {
                names.append("${makerCast.castName}(${CastRoleHelper.getRoleTitle(makerCast.castRole)})")
            }
            // The separator goes between entries, so three makers produce two separators.
            if (makerCasts.last() != makerCast) {
                names.append("، ")
            }
        }
        binding?.tvCastName?.text = names.toString()
    }

    private fun showVoices(voiceList: List<Voice>?) {
        // A null or empty list hides the view. Otherwise visibility is not touched here.
        if (voiceList.isNullOrEmpty()) {
            binding?.tvVoice?.visibility = View.GONE
            return
        }

        val allVoices = StringBuilder()
        voiceList.forEach {
            allVoices.append(it.name)
            if (voiceList.last() != it) {
                allVoices.append("، ")
            }
        }

        // The joined names follow a fixed label prefix.
        binding?.tvVoice?.text = "صدا: $allVoices"
    }

    private fun showSubtitles(subtitleList: List<Subtitle>?) {
        if (subtitleList.isNullOrEmpty()) {
            binding?.tvSubtitle?.visibility = View.GONE
            return
        }

        val allSubtitle = StringBuilder()
        subtitleList.forEach {
            allSubtitle.append(it.name)
            if (subtitleList.last() != it) {
                allSubtitle.append("، ")
            }
        }

        binding?.tvSubtitle?.text = "زیرنویس: $allSubtitle"
    }

    private fun getTypeTitle(mediaType: String?): String {
        // Movie and PurchasableMovie share one label, Series and Episode another; any other value,
        // including null, gives "", which then formats into the titles as an empty type.
        return when (mediaType) {
            MediaDetailType.Movie.name,
            MediaDetailType.PurchasableMovie.name -> {
                "فیلم"
            }

            MediaDetailType.Series.name,
            MediaDetailType.Episode.name -> {
                "سریال"
            }

            else -> ""
        }
    }
}
