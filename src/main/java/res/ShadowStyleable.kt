package res

import com.lanlania.garlador.mobile.R

/**
 * SmoothShadow's attributes in the order it reads them: color, step count, direction, strength,
 * blur mode.
 */
object ShadowStyleable {
    val smoothShadowAttrs: IntArray get() = R.styleable.SmoothShadow
}
