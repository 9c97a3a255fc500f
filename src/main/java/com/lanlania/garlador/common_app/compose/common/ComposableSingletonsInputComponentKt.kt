/*
 * Holds one cached decoration lambda, created by b.b with key 2147166962 and false, that receives
 * an inner text field plus a composer and change flags and only invokes that inner field.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.d

import com.microsoft.clarity.ew.s
import com.microsoft.clarity.rw.p
import com.microsoft.clarity.rw.q
import com.microsoft.clarity.x1.b

object `ComposableSingletons$InputComponentKt` {
    // Decoration content that only draws the inner text field
    val innerTextFieldLambda: q<p<in androidx.compose.runtime.b, in Int, s>, androidx.compose.runtime.b, Int, s> =
        b.b(
            2147166962,
            false,
            q<p<in androidx.compose.runtime.b, in Int, s>, androidx.compose.runtime.b, Int, s> { innerTextField, composer, changed ->
                var dirty = changed
                // When bits 0xe of changed are all clear, dirty gains 4 if
                // composer.C(innerTextField) is true and 2 otherwise, so changed 0 becomes 4 or 2.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or (if (composer.C(innerTextField)) 4 else 2)
                }
                // Only when dirty's 0x5b bits are exactly 2 and 16 (bits 1, 8 and 64 clear) and
                // composer.i() is true does it call composer.K() and skip invoking the inner
                // field.
                if ((dirty and 0x5b) == 18 && composer.i()) {
                    composer.K()
                } else {
                    // d.S and d.R bracket the invocation only when d.J() is true, using the same
                    // key 2147166962.
                    if (d.J()) {
                        d.S(2147166962, dirty, -1, "com.lanlania.garlador.common_app.compose.common.ComposableSingletons\$InputComponentKt.lambda-1.<anonymous> (InputComponent.kt:44)")
                    }
                    // Only bits 0xe of dirty are forwarded as the inner field's change flags.
                    innerTextField.invoke(composer, dirty and 0xe)
                    if (d.J()) {
                        d.R()
                    }
                }
                s.a
            }
        ) as q<p<in androidx.compose.runtime.b, in Int, s>, androidx.compose.runtime.b, Int, s>
}
