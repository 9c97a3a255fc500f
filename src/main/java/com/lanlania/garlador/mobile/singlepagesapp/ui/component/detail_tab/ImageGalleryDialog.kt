/*
 * Shows a full-screen image gallery dialog whose content is drawn in Compose. The start index and
 * the list of strings travel through the fragment arguments rather than through fields, so a
 * dialog recreated by the framework reads the same values back. The hosted view calls
 * `ImageGallery`, which wraps `GalleryContent` in the app theme.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme

class ImageGalleryDialog(startIndex: Int, modelList: SnapshotStateList<String>) : DialogFragment() {

    init {
        // The list is copied into an `ArrayList` because the arguments bundle needs a list type it
        // can store.
        arguments = bundleOf("startIndex" to startIndex, "modelList" to ArrayList(modelList))
    }

    /**
     * Read from the arguments on every access, so it reflects the saved bundle.
     */
    val startIndex: Int get() = requireArguments().getInt("startIndex")

    /**
     * Built once on first use. A missing list gives an empty state list instead of null.
     */
    val modelList: SnapshotStateList<String> by lazy { requireArguments().getStringArrayList("modelList").orEmpty().toMutableStateList() }

    /**
     * The fragment framework uses this no-arg constructor when it recreates the dialog, then hands
     * it the arguments saved above, so a recreated dialog keeps its start index and list.
     */
    constructor() : this(0, SnapshotStateList())

    /**
     * Passes the dialog itself to the gallery content, so that content can reach `startIndex` and
     * `modelList`.
     */
    @Composable
    fun ImageGallery(modifier: Modifier = Modifier) = ApplicationTheme(this, true) {
        GalleryContent(dialog = this, modifier = modifier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // framework style resource id
        setStyle(STYLE_NORMAL, 16973833)
    }

    /**
     * Returns a Compose host, so the dialog has no XML layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ImageGallery()
            }
        }
    }
}
