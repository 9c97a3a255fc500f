package valnora

import androidx.media3.exoplayer.ExoPlayer

/**
 * The analytics plugin's adapter for a Media3 player: the plugin holds it while the player lives.
 */
class Media3ValnoraAdapter(val player: ExoPlayer)
