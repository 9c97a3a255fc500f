/*
 * Keeps one H_2 instance, created when the object first initializes.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.H_2

object ModifierHolder {
    @JvmField
    val modifier = H_2();
}
