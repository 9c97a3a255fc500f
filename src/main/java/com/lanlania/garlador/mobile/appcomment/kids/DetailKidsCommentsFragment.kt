/*
 * Shows a paged list of comments for one media item in a kids layout, backed by a CommentViewModel
 * that Koin shares with the host activity. initView reads the media id, series id and type from
 * the arguments, hands them to the view model and builds the list adapter. executeInitialTasks
 * then requests the first page of 10 and the profile info. subscribeViews wires the list,
 * throttling, send, avatar and loading events back into the views. The load-more button advances
 * pageNumber, while a sent comment resets paging to 1 and sets shouldRefresh so the adapter is
 * refreshed before the reloaded list is applied.
 */
package com.lanlania.garlador.mobile.appcomment.kids

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.et.a
import com.microsoft.clarity.pl.d
import com.microsoft.clarity.wm.j
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.appcomment.common.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.databinding.FragmentKidsDetailCommentBinding
import com.lanlania.garlador.too_many_req_bottom_sheet_mo.kid.TooManyRequestsBottomSheetFragmentKids
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.extension.collectFlow
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailKidsCommentsFragment : BaseBindingFragment<FragmentKidsDetailCommentBinding>() {
    private val viewModel: CommentViewModel by sharedViewModel()
    /**
     * Stays 0 when the argument is missing or the arguments bundle is null.
     */
    private var mediaId: Long = 0L
    private var seriesId: Long? = null
    private var mediaType: MediaDetailType = MediaDetailType.Movie
    /**
     * Last requested 1-based page; readable from outside but changed only here, on load-more
     * clicks and on comment-send resets.
     */
    var pageNumber = 1
        private set
    private var commentAdapter: j? = null
    /**
     * Set by a comment-send event and consumed by the next onCommentsLoaded, so R runs on the
     * adapter only once per send.
     */
    private var shouldRefresh = false


    override val viewModelBase: CommentViewModel
        get() = viewModel

    companion object Factory {
        fun newInstance(
            mediaId: Long,
            mediaType: MediaDetailType,
            seriesId: Long?,
        ): DetailKidsCommentsFragment {
            return DetailKidsCommentsFragment().apply {
                // The keys must match the ones read in initView, and MEDIA_TYPE is read back with
                // getParcelable.
                arguments = bundleOf(
                    "MEDIA_ID" to mediaId,
                    "SERIES_ID" to seriesId,
                    "MEDIA_TYPE" to mediaType
                )
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentKidsDetailCommentBinding {
        return FragmentKidsDetailCommentBinding::inflate
    }

    override fun setupListeners() {
        with(binding) {
            safeBinding {
                btnShowBottomDialog.setOnClickListener(this@DetailKidsCommentsFragment::onAddCommentClick)
                btnLoadNextPage.setOnClickListener(this@DetailKidsCommentsFragment::onLoadNextPageClick)
                binding?.layoutLoginSignup?.btnLogin?.setOnClickListener(this@DetailKidsCommentsFragment::onLoginClick)
                binding?.layoutLoginSignup?.btnSignUp?.setOnClickListener(this@DetailKidsCommentsFragment::onSignUpClick)
            }
        }
    }

    override fun executeInitialTasks() {
        context?.a {
            // The page size of 10 must match the size threshold in onCommentsLoaded that decides
            // whether the load-more button is shown.
            viewModelBase.loadCommentList(1, 10)
            viewModelBase.loadCurrentProfileInfo()

        }
    }

    override fun initView() {
        with(binding) {
            safeBinding {
                mediaId = arguments?.getLong("MEDIA_ID", 0L) ?: 0L
                // Bundle.getLong returns the default when the stored value is null, so a null
                // seriesId from newInstance arrives here as 0, not null.
                seriesId = arguments?.getLong("SERIES_ID", 0L)
                // A missing or invalid media type is reported and the default is kept
                val errorLogger = ErrorLoggerImpl.getInstance()
                try {
                    mediaType = arguments?.getParcelable<MediaDetailType>("MEDIA_TYPE") as MediaDetailType
                } catch (e: Exception) {
                    errorLogger.b(e, "fun : tryWithReport - exception for report send exception log")
                }
                // Runs after the type is resolved, so the view model receives either the parsed
                // type or the Movie default.
                viewModelBase.setMediaInfo(mediaType, mediaId, seriesId)

                // A like is sent only while isDislikeThrottled is false, and a dislike only while
                // isLikeThrottled is false. Report requests open a ReportBottomSheetFragment in
                // the parent fragment manager.
                commentAdapter = j(
                    viewModelBase::mapTime,
                    { isLike, id ->
                        if (!viewModelBase.isDislikeThrottled) viewModelBase.likeComment(id, isLike)
                    },
                    { isDislike, id ->
                        if (!viewModelBase.isLikeThrottled) viewModelBase.dislikeComment(id, isDislike)
                    },
                    { commentId, commentText, userId ->
                        ReportBottomSheetFragment.newInstance(
                            commentId,
                            commentText,
                            userId
                        ).show(parentFragmentManager, null)
                    },
                    this@DetailKidsCommentsFragment.viewModelBase
                )

                rvComments.adapter = commentAdapter
                rvComments.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
    }

    override fun usesToolbar(): Boolean = false

    override fun subscribeViews() {
        with(viewModelBase) {
            commentListLiveData.f(this@DetailKidsCommentsFragment, ::onCommentsLoaded)

            errorLiveData.observe(this@DetailKidsCommentsFragment, ::onErrorStateChanged)
            // Each event shows a fresh sheet in the child fragment manager under the same tag.
            tooManyRequestsEvent.observe(this@DetailKidsCommentsFragment) {
                TooManyRequestsBottomSheetFragmentKids().show(childFragmentManager, "tooManyRequestDialog")
            }
            // A sent comment restarts paging at page 1 so the new comment appears in a fresh first
            // page instead of being appended after older pages.
            this@DetailKidsCommentsFragment.collectFlow(commentSendEvents) {
                context?.a {
                    shouldRefresh = true
                    pageNumber = 1
                    viewModelBase.loadCommentList(1, 10)
                }
            }
            this@DetailKidsCommentsFragment.collectFlow(avatarEvents) { avatar ->
                safeBinding {
                    ImageLoaderHelper.loadImage(
                        context = context,
                        type = avatar,
                        imageView = userProfilePic,
                        isCircular = true,
                        width = userProfilePic.layoutParams?.width,
                        height = userProfilePic.layoutParams?.height
                    )
                }
            }
            loadingLiveData.observe(this@DetailKidsCommentsFragment, ::onSubmittingChanged)
            // Login state is read once here and is not observed, so the panel reflects the state
            // at the time subscribeViews runs.
            updateUserProfileVisibility()
        }
    }

    /**
     * Handles an empty page. On page 1 only the shimmer is shown. On a later page, for example an
     * empty page 3, the shimmer and button are hidden and the rows loaded earlier stay visible.
     */
    private fun updateProgressVisibility() {
        with(binding) {
            safeBinding {
                setVisibilityOf(View.GONE, rvComments, btnLoadNextPage)
                if (pageNumber == 1) vpShimmerComment.root.visibility = View.VISIBLE
                else {
                    vpShimmerComment.root.visibility = View.GONE
                    rvComments.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun updateUserProfileVisibility() {
        safeBinding {
            val isUserLogin = UserDataKeeper.instance.isLogin

            // A logged-out user sees the login and sign-up panel instead of the comment button and
            // avatar.
            layoutLoginSignup.root.visibility = if (isUserLogin) View.GONE else View.VISIBLE
            if (isUserLogin) {
                btnShowBottomDialog.visibility = View.VISIBLE
                userProfilePic.visibility = View.VISIBLE
            } else {
                btnShowBottomDialog.visibility = View.GONE
                userProfilePic.visibility = View.GONE
            }
        }
    }
    private fun onErrorStateChanged(isError: Boolean?) {
        context?.a { }
    }
    /**
     * A page shorter than 10 is treated as the last page. For example, 7 items hide the load-more
     * button. Exactly 10 items keep the button visible, and if the next tap returns 0 items,
     * updateProgressVisibility takes its later-page branch.
     */
    private fun onCommentsLoaded(transactions: List<CommentUi>) {
        if (shouldRefresh) {
            commentAdapter?.R()
            shouldRefresh = false
        }

        safeBinding {
            if (transactions.isEmpty()) {
                updateProgressVisibility()
            } else {
                when {
                    transactions.size < 10 -> {
                        setVisibilityOf(View.VISIBLE, rvComments)
                        setVisibilityOf(View.GONE, btnLoadNextPage, vpShimmerComment.root)
                    }

                    else -> {
                        // The shimmer's visibility is left unchanged in this branch.
                        setVisibilityOf(View.VISIBLE, btnLoadNextPage, rvComments)
                    }
                }
            }
            // Q receives every delivered list, empty ones included, after the visibility has been
            // updated.
            commentAdapter?.Q(transactions)
        }

    }

    /**
     * Both comment entry buttons are disabled while loadingLiveData reports true, which blocks a
     * second submission.
     */
    private fun onSubmittingChanged(isSubmitting: Boolean) {
        safeBinding {
            btnShowBottomDialog.isEnabled = !isSubmitting
            btnAddComment.isEnabled = !isSubmitting
        }
    }

    private fun onAddCommentClick(v: View) {
        CommentKidsBottomSheetFragment.newInstance().show(parentFragmentManager, null)
    }

    private fun onLoadNextPageClick(v: View) {
        // The counter is incremented before the request, so the first click asks for page 2.
        pageNumber++
        context?.a { viewModelBase.loadCommentList(pageNumber, 10) }
    }

    /**
     * Login passes only the media mapped through d.b and the id. Sign-up additionally passes
     * AuthAction.SignUp.
     */
    private fun onLoginClick(v: View) {
        get<AuthNavigator>().openAuth(
            context,
            AuthNavigator.AuthParams(Media = d.b(mediaType), MediaId = mediaId)
        )
    }

    private fun onSignUpClick(v: View) {
        get<AuthNavigator>().openAuth(
            context,
            AuthNavigator.AuthParams(AuthAction.SignUp, d.b(mediaType), mediaId)
        )
    }
}
