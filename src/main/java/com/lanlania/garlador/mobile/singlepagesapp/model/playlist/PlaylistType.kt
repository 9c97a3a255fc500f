/*
 * Lists the kinds of playlist: Normal and Recent.
 */
package com.lanlania.garlador.mobile.singlepagesapp.model.playlist

enum class PlaylistType {
    Normal, Recent;
}
