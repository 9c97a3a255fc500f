package vectors

import androidx.compose.ui.graphics.vector.c_2

object VectorHolder {
    /**
     * Stays null until assigned; this one shared slot has no synchronization.
     */
    var vector: c_2? = null
}
