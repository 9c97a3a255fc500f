package io.sentry.android.navigation

import io.sentry.K_2
import io.sentry.V0_2
import io.sentry.W_2
import io.sentry.util.f_2

class a_2(
    val a: Any?,
    val c: Any?
) : V0_2.c_2, f_2.a_2 {

    override fun a(currentTransaction: W_2?) {
        val scope = a as K_2
        val transaction = c as W_2
        // The scope's current transaction is never replaced. D runs only when it has none.
        if (currentTransaction == null) {
            scope.D(transaction)
        }
    }

    override fun f(): Any {
        val id = c as String
        // The short empty id stands for the all-zero id; dashes are removed either way.
        return (if (id == "0000-0000") "00000000-0000-0000-0000-000000000000" else id).replace("-", "")
    }
}
