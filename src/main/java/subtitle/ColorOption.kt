package subtitle

import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes

/**
 * One subtitle color in the style maker list; it is matched against the saved color by
 * colorType.value.
 */
data class ColorOption(val colorType: SubtitleColorTypes)
