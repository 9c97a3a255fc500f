package com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme

/**
 * The gallery opens at startIndex within modelList.
 */
class ImageGalleryDialog(val startIndex: Int, val modelList: SnapshotStateList<String>) : DialogFragment() {

    /**
     * The fragment framework uses this no-arg constructor when it recreates the dialog. A
     * recreated dialog starts at index 0 with an empty list, because the arguments passed earlier
     * are not kept.
     */
    constructor() : this(0, SnapshotStateList())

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
     * Hosts the Compose gallery inside the dialog's view hierarchy.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ImageGallery()
            }
        }
    }
}
