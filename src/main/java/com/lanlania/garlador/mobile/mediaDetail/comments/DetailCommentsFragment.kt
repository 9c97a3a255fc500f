/*
 * Shows a media item's comments page by page, with like, dislike and report actions and a composer
 * entry shown only to logged-in users. Loading and sending go through a DetailViewModel shared
 * with the parent fragment: loadComments requests pages of 10, and the comments LiveData hands
 * each result to the adapter. Tapping the composer opens CommentBottomSheetFragment as a child.
 * When the view model reports a sent comment, the page counter resets and a flag makes the next
 * delivered list clear the adapter first. Submit start and finish disable and then re-enable the
 * composer.
 */
package com.lanlania.garlador.mobile.mediaDetail.comments

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import core.app.user.data.auth.session.AuthServiceHolder
import com.google.android.material.snackbar.Snackbar
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.runWithContext
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mediaDetail.DetailViewModel
import kotlinx.android.synthetic.main.fragment_detail_comment.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Detail comments fragment for displaying and managing media comments
 */
class DetailCommentsFragment : BaseFragment() {

    /**
     * Same view model the parent fragment and the comment bottom sheet use.
     */
    private val viewModel: DetailViewModel by sharedViewModel(from = { parentFragment!! })

    /**
     * Set when a comment is sent, then consumed and reset by the next onCommentsLoaded so the
     * adapter is cleared once.
     */
    private var pendingReload: Boolean = false

    private var commentsAdapter: CommentsAdapter? = null

    /**
     * 1-based page number of the last requested page; readable from outside, written only here.
     */
    var pageIndex = 1
        private set

    override fun getLayoutId(): Int? {
        return R.layout.fragment_detail_comment
    }

    override fun initData() {
        context?.runWithContext {
            // Requests the first page, 10 comments.
            viewModel.loadComments(1, 10)
        }
    }

    override fun initViews() {
        // Users who are not logged in get no composer entry at all.
        if (!AuthServiceHolder.authService.isLoggedIn()) {
            composerLayout.visibility = View.GONE
        } else {
            composerLayout.visibility = View.VISIBLE
        }

        // Like and dislike taps are ignored while the view model reports a request of that kind in
        // progress. Report opens a ReportBottomSheetFragment with the comment's id, description
        // and date.
        commentsAdapter = CommentsAdapter(likeCallBack = { isLiked, commentId ->
            if (!viewModel.isLiking()) {
                viewModel.like(commentId, isLiked)
            }
        }, dislikeCallback = { isDisliked, commentId ->
            if (!viewModel.isDisliking()) {
                viewModel.dislike(commentId, isDisliked)
            }
        }, reportCallback = { commentId, description, date ->
            ReportBottomSheetFragment.FACTORY.create(
                commentId = commentId,
                commentDescription = description,
                date = date
            ).show(childFragmentManager, null)
        })

        commentsList.apply {
            adapter = commentsAdapter
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
        }
    }

    override fun setupObservers() {
        // Observers are bound to this fragment's lifecycle, so updates stop when it is destroyed.
        viewModel.comments.observe(this, ::onCommentsLoaded)
        viewModel.toastRequest.observe(this, ::onToastRequest)
        viewModel.commentSent.observe(this, ::onCommentSent)
        viewModel.submitStarted.observe(this, ::onSubmitStarted)
    }

    override fun setupListeners() {
        composerLayout.setOnClickListener(::onOpenComposer)
        loadMoreButton.setOnClickListener(::onLoadMoreClick)
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    /**
     * Handles click on composer layout to open bottom sheet
     */
    private fun onOpenComposer(v: View) {
        // Uses childFragmentManager because the sheet finds the shared view model through
        // parentFragment.parentFragment.
        CommentBottomSheetFragment.FACTORY.create().show(childFragmentManager, null)
    }

    private fun onLoadMoreClick(view: View) {
        // Increments before requesting, so from page 1 a tap calls loadComments(2, 10).
        pageIndex++
        context?.runWithContext {
            viewModel.loadComments(pageIndex, 10)
        }
    }

    /**
     * Handles submit start state
     */
    private fun onSubmitStarted(isStarted: Void?) {
        // Stays disabled until onCommentSent re-enables it.
        composerLayout.isEnabled = false
        commentSubmitText.isEnabled = false
    }

    /**
     * Handles comment sent confirmation
     */
    private fun onCommentSent(isSent: String?) {
        // Re-enabled whether or not a value arrived. Only a non-null value triggers the reload and
        // the snackbar.
        composerLayout.isEnabled = true
        commentSubmitText.isEnabled = true
        isSent?.let {
            context?.runWithContext {
                // Set before loadComments so the response it produces clears the old list.
                pendingReload = true
                pageIndex = 1
                viewModel.loadComments(1, 10)
            }
            showSentSnackbar()
        }
    }

    /**
     * Handles toast request
     */
    private fun onToastRequest(isRequest: Boolean?) {
        context?.runWithContext {
        }
    }

    /**
     * Handles loaded comments list
     */
    private fun onCommentsLoaded(response: List<Any>) {
        if (pendingReload) {
            commentsAdapter?.clear()
            pendingReload = false
        }

        // A full page suggests more may exist: 10 items show the button, 7 hide it.
        if (response.isNotEmpty() && response.size >= 10) {
            loadMoreButton.visibility = View.VISIBLE
        } else {
            loadMoreButton.visibility = View.GONE
        }

        commentsAdapter?.setComments(response)
    }

    private fun showSentSnackbar() {
        // Attached to the root view, with a green background on API 21 and above.
        val snackbar = Snackbar.make(
            view!!.rootView,
            getString(R.string.your_comment_sent_successfully),
            Snackbar.LENGTH_LONG
        )

        val snackView: View = snackbar.view

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            snackView.background = context!!.getDrawable(R.drawable.snackbar_background_green)
        }

        // snackbar_text is the Material Snackbar's message view; it is given white, right-to-left
        // text in the app font.
        val textView = snackView.findViewById<View>(R.id.snackbar_text) as TextView

        textView.setTextColor(Color.WHITE)
        textView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        textView.typeface = ResourcesCompat.getFont(
            context!!, R.font.iran_yekan_web_regular
        )

        snackbar.show()
    }

    companion object {
        /**
         * Shared factory for creating DetailCommentsFragment instances.
         */
        val FACTORY = Factory()
    }

    /**
     * Factory class for creating DetailCommentsFragment instances.
     */
    class Factory {
        fun create(): DetailCommentsFragment {
            // Built with no arguments; all data comes from the shared view model.
            return DetailCommentsFragment()
        }
    }
}
