/*
 * Shows release notes in a bottom sheet that opens fully expanded. onViewCreated checks for each
 * required child view and builds the binding, throwing with the missing view's resource name if
 * any is absent. readArguments puts a formatted version in the title and renders the "changeLog"
 * argument as HTML, with links reduced to their text and bullet spans swapped for a custom
 * leading-margin span. Without that argument the sheet dismisses itself.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BulletSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanlania.garlador.dialog_manager.base.DMBottomSheetFragment
import com.lanlania.garlador.utils.helper.CircleLeadingMarginSpan
import com.lanlania.garlador.common_app.databinding.ReleaseNoteBinding
import dimens.DimensionUtils
import util.ModuleRegistry

class ReleaseNoteBottomSheet : DMBottomSheetFragment() {

    private var binding: ReleaseNoteBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Each time the dialog is shown, the sheet is set to expanded and left draggable; if no
        // design_bottom_sheet view is found, the default state stays.
        d.setOnShowListener { dialog ->
            val bottomSheet =
                (dialog as com.google.android.material.bottomsheet.BottomSheetDialog)
                    .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = true
            }
        }
        return d
    }

    override fun onAfterCreate() {
        setStyle(DialogFragment.STYLE_NORMAL, 2132149876)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind every required child view; report the first missing one by its resource name
        var id = 2131427580
        val dismissButton = ModuleRegistry.findChildViewById(view, 2131427580) as Button?
        if (dismissButton != null) {
            id = 2131427681
            if ((ModuleRegistry.findChildViewById(view, 2131427681) as ConstraintLayout?) != null) {
                id = 2131427981
                if ((ModuleRegistry.findChildViewById(view, 2131427981) as Guideline?) != null) {
                    id = 2131427982
                    if ((ModuleRegistry.findChildViewById(view, 2131427982) as Guideline?) != null) {
                        id = 2131428602
                        if ((ModuleRegistry.findChildViewById(view, 2131428602) as NestedScrollView?) != null) {
                            id = 2131428872
                            val contentView = ModuleRegistry.findChildViewById(view, 2131428872) as TextView?
                            if (contentView != null) {
                                id = 2131428903
                                val titleView = ModuleRegistry.findChildViewById(view, 2131428903) as TextView?
                                if (titleView != null) {
                                    // Only the button and the two text views go into the binding;
                                    // the other four lookups just confirm that those views exist.
                                    // super.onViewCreated runs only once the binding exists.
                                    binding = ReleaseNoteBinding(view as CoordinatorLayout, dismissButton, contentView, titleView)
                                    super.onViewCreated(view, savedInstanceState)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so if only the title view is missing, the error
        // gives the title view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        binding?.dismissButton?.setOnClickListener { dismiss() }
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

    }

    override fun getLayoutRes(): Int {
        return 2131623974
    }

    override fun readArguments() {
        val header = getString(2132082896)
        // split always returns at least one part, so index 0 is the text before "(" with its
        // trailing space kept, here "3.6.2 ", and that text is passed to formatVersion.
        val version = "3.6.2 (8mh1)".split("(").getOrNull(0)?.let { ModuleRegistry.formatVersion(it) } ?: ""
        val versionName = String.format(header, version)
        // A missing changeLog dismisses the sheet and returns before the title or the body is set.
        val changeLog = arguments?.getString("changeLog") ?: run {
            dismiss()
            return
        }
        // Anchor tags become their inner text, so <a href="x">notes</a> turns into notes. The
        // match is non-greedy, and because . does not cross line breaks, a link whose text spans
        // lines is left as it is.
        val html = changeLog.replace(Regex("<a\\b[^>]*>(.*?)</a>"), "$1")
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }
        // trim drops leading and trailing whitespace, such as the newlines fromHtml leaves after
        // block elements.
        val span = spanned.trim()
        binding?.titleView?.text = versionName
        binding?.let {
            val indent = DimensionUtils.toPx(3)
            val gap = DimensionUtils.toPx(10)
            // Replace the default bullet spans with the app's own leading margin span
            val builder = SpannableStringBuilder(span)
            // getSpans returns an array up front, so removing spans inside the loop does not
            // disturb the iteration. Each bullet's range then gets a CircleLeadingMarginSpan built
            // from the two pixel sizes computed above.
            val spans = builder.getSpans(0, builder.length, BulletSpan::class.java)
            for (bullet in spans) {
                val spanStart = builder.getSpanStart(bullet)
                val spanEnd = builder.getSpanEnd(bullet)
                builder.removeSpan(bullet)
                builder.setSpan(CircleLeadingMarginSpan(indent, gap), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            it.contentView.text = SpannedString.valueOf(builder)
        }
    }
}
