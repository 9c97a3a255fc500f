package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.common.utils.ImageUrlUtils
import com.lanlania.garlador.common_app.navigation.openLink

class MediaDetailContentTrailerClick(private val fragment: MediaDetailFragment) : (String) -> Unit {
    override operator fun invoke(url: String) =
        with(fragment) {
            // Relative paths go through resolveUrl before opening. requireActivity throws if the
            // fragment is not attached.
            linkOpenerModel.openLink(
                context = requireActivity(),
                link = ImageUrlUtils.resolveUrl(url),
            )
        }
}
