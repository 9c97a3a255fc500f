/*
 * Holds a settable current MethodSet and a shared EMPTY set whose three methods are all null.
 */
package app.reflect

import java.lang.reflect.Method

object ReflectionCache {
    var current: MethodSet? = null

    val EMPTY: MethodSet = MethodSet(null, null, null)

    class MethodSet(val primary: Method?, val secondary: Method?, val tertiary: Method?)
}
