/*
 * Holds one map from p_2 keys to w_2 values, filled by K_2.Q().
 */
package androidx.navigation

import kotlin.collections.K_2
import kotlin.reflect.p_2

class n_2 {

    @JvmField
    val a: Map<p_2, w_2<*>> = K_2.Q()
}
