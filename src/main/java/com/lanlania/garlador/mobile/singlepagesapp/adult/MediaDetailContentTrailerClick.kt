package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.common.utils.fullUrl

class MediaDetailContentTrailerClick(private val fragment: MediaDetailFragment) {
    operator fun invoke(url: String) =
        with(fragment) {
            // Relative paths go through fullUrl before opening. requireActivity throws if the
            // fragment is not attached.
            linkOpener.open(
                activity = requireActivity(),
                url = url.fullUrl(),
            )
        }
}
