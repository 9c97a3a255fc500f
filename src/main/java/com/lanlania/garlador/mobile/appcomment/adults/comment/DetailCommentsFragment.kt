/*
 * Shows the comments for one media item as a list that loads 10 at a time, using a
 * CommentViewModel shared through Koin's sharedViewModel. The media id, type and series id are
 * passed in as arguments and handed to the view model. The list observer fills the adapter. The
 * fields page and pendingRefresh link paging and sending: after a send, the next list delivery
 * clears the adapter and starts again from page 1. Login and sign-up buttons open the auth flow
 * tagged with this media.
 */
package com.lanlania.garlador.mobile.appcomment.adults.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.adapter.CommentAdapter
import com.lanlania.garlador.mobile.appcomment.databinding.FragmentDetailCommentBinding
import com.microsoft.clarity.mapper.toForProgram
import com.microsoft.clarity.util.runGuarded
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.appcomment.common.CommentViewModel
import com.lanlania.garlador.too_many_req_bottom_sheet_mo.adult.TooManyRequestsBottomSheetFragment
import com.lanlania.garlador.utils.extension.collectFlow
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailCommentsFragment : BaseBindingFragment<FragmentDetailCommentBinding>() {

    companion object {
        /**
         * Packs the arguments under the keys that initView reads back; seriesId may be null.
         */
        fun newInstance(
            mediaId: Long,
            mediaType: MediaDetailType,
            seriesId: Long?
        ) = DetailCommentsFragment().apply {
            arguments = bundleOf(
                "MEDIA_ID" to mediaId,
                "SERIES_ID" to seriesId,
                "MEDIA_TYPE" to mediaType
            )
        }
    }

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the hosting activity rather than to
     * this fragment.
     */
    override val viewModel: CommentViewModel by sharedViewModel()

    private var adapter: CommentAdapter? = null
    /**
     * Set when a comment is sent so the next list delivery replaces the adapter contents instead
     * of appending to them.
     */
    private var pendingRefresh = false

    private var mediaType: MediaDetailType = MediaDetailType.Movie
    private var mediaId: Long = 0
    private var seriesId: Long? = null
    /**
     * One-based page number: loadNextPage increments it and a sent comment resets it to 1.
     * updateCommentsVisibility reads it to tell "no comments at all" from "no more comments".
     */
    private var page = 1

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDetailCommentBinding
        get() = FragmentDetailCommentBinding::inflate

    override fun isFullScreen(): Boolean = false

    override fun clickListeners() {
        binding?.run {
            addButton.setOnClickListener(::showCommentSheet)
            loadMoreBtn.setOnClickListener(::loadNextPage)
            loginView?.loginButton?.setOnClickListener(::onLoginClick)
            loginView?.signUpButton?.setOnClickListener(::onSignUpClick)
        }
    }

    override fun executeInitialTasks() {
        context?.runGuarded {
            viewModel.loadCommentList(1, 10)
            viewModel.loadCurrentProfileInfo()
        }
    }

    override fun initView() {
        binding?.run {
            // getLong returns the default 0 when the key is absent, and the elvis covers missing
            // arguments.
            mediaId = arguments?.getLong("MEDIA_ID", 0) ?: 0
            // getLong returns a primitive, so when arguments exist a missing or null series id
            // comes back as 0, not null; it is null only when arguments itself is null.
            seriesId = arguments?.getLong("SERIES_ID", 0)
            val errorLogger = ErrorLoggerImpl.getInstance()
            try {
                // If the value is missing or not a MediaDetailType, the cast throws, the exception
                // is logged and mediaType keeps its Movie default.
                mediaType = arguments?.getParcelable<MediaDetailType>("MEDIA_TYPE") as MediaDetailType
            } catch (e: Exception) {
                errorLogger.logException(e, "fun : tryWithReport - exception for report send exception log")
            }
            // Pushes the media info into the view model before any list is requested from this
            // screen.
            viewModel.setMediaInfo(mediaType, mediaId, seriesId)

            // A like is sent only while isDislikeThrottled is false, and a dislike only while
            // isLikeThrottled is false.
            adapter = CommentAdapter(
                dateFormatter = viewModel::mapTime,
                onLikeClick = { btn, id ->
                    if (!viewModel.isDislikeThrottled()) viewModel.likeComment(id, btn)
                },
                onDislikeClick = { btn, id ->
                    if (!viewModel.isLikeThrottled()) viewModel.dislikeComment(id, btn)
                },
                onReportClick = { commentId, commentDesc, id ->
                    ReportBottomSheetFragment.newInstance(commentId, commentDesc, id)
                        .show(childFragmentManager, null)
                },
                viewModel = viewModel
            )
            commentsRv.adapter = adapter
            commentsRv.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun subscribeViews() {
        viewModel.commentListLiveData.observeEvent(this) { items ->
            if (pendingRefresh) {
                // Clearing happens before addItems below, so after a send the refreshed first page
                // is shown alone.
                adapter?.clearItems()
                pendingRefresh = false
            }
            binding?.run {
                // An empty delivery goes to updateCommentsVisibility, which chooses between the
                // empty view and the existing list.
                if (items.isEmpty()) {
                    updateCommentsVisibility()
                } else {
                    // Fewer than 10 items means this was the last page. For example, a page of 4
                    // hides the load-more button, while a full page of 10 keeps it visible.
                    if (items.size < 10) {
                        setViewsVisibility(View.VISIBLE, commentsRv)
                        setViewsVisibility(View.GONE, loadMoreBtn, pendingCommentView?.root)
                    } else {
                        setViewsVisibility(View.VISIBLE, loadMoreBtn, commentsRv)
                    }
                }
                adapter?.addItems(items)
            }
        }

        viewModel.reactionEvents.observe(this) {
            // Runs an empty block whenever a reaction event arrives.
            context?.runGuarded {}
        }

        viewModel.tooManyRequestsEvents.observe(this) {
            // Shown on the parent's fragment manager under a fixed tag.
            TooManyRequestsBottomSheetFragment()
                .show(parentFragmentManager, "tooManyRequestDialog")
        }

        // After a comment is sent, paging restarts at 1 and the first page is fetched again,
        // relying on pendingRefresh to clear old rows.
        collectFlow(viewModel.commentSendEvents) {
            context?.runGuarded {
                pendingRefresh = true
                page = 1
                viewModel.loadCommentList(1, 10)
            }
        }

        collectFlow(viewModel.avatarEvents) { url ->
            binding?.run {
                ImageLoaderHelper.loadImage(
                    context,
                    url,
                    userProfilePic,
                    isEnabledCircle = true,
                    width = userProfilePic.layoutParams?.width,
                    height = userProfilePic.layoutParams?.height
                )
            }
        }

        viewModel.loadingLiveData.observe(this) { loading ->
            binding?.run {
                // Adding a comment is blocked while a load is in progress.
                addButton.isEnabled = !loading
                addCommentLayout.isEnabled = !loading
            }
        }

        // Login state is read once, when subscriptions are set up.
        updateProfileVisibility()
    }

    private fun updateCommentsVisibility() {
        binding?.run {
            setViewsVisibility(View.GONE, commentsRv, loadMoreBtn)
            // On page 1 an empty result means no comments, so the empty view shows. On later pages
            // it only means no more comments, so the list already loaded stays visible.
            if (page == 1) {
                pendingCommentView?.root?.visibility = View.VISIBLE
            } else {
                pendingCommentView?.root?.visibility = View.GONE
                commentsRv.visibility = View.VISIBLE
            }
        }
    }

    private fun updateProfileVisibility() {
        binding?.run {
            if (viewModel.isUserLoggedIn()) {
                loginView?.root?.visibility = View.GONE
                addButton.visibility = View.VISIBLE
                userProfilePic.visibility = View.VISIBLE
            } else {
                loginView?.root?.visibility = View.VISIBLE
                addButton.visibility = View.GONE
                userProfilePic.visibility = View.GONE
            }
        }
    }

    private fun showCommentSheet(view: View) {
        CommentBottomSheetFragment.newInstance().show(childFragmentManager, null)
    }

    private fun loadNextPage(view: View) {
        // Incremented before the request, e.g. from 1 to 2, so the view model receives the page to
        // fetch next.
        page++
        context?.runGuarded {
            viewModel.loadCommentList(page, 10)
        }
    }

    private fun onLoginClick(view: View) {
        // The auth args carry the media type, mapped by toForProgram, and the media id.
        get<AuthNavigator>().navigateToAuth(
            context = context,
            deeplink = AuthNavigator.Args(
                forProgram = mediaType.toForProgram(), mediaId = mediaId
            )
        )
    }

    /**
     * Same as onLoginClick, but also sets the SignUp action.
     */
    private fun onSignUpClick(view: View) {
        get<AuthNavigator>().navigateToAuth(
            context = context,
            deeplink = AuthNavigator.Args(
                signup = AuthAction.SignUp,
                forProgram = mediaType.toForProgram(),
                mediaId = mediaId
            )
        )
    }
}
