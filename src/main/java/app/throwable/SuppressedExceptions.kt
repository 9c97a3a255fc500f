/*
 * Adds and reads suppressed exceptions on a Throwable through methods looked up by reflection once
 * in ReflectedMethods; when a lookup finds nothing, adding does nothing and reading returns an
 * empty list.
 */
package app.throwable

import com.lanlania.garlador.mobile.multiprofile.profilePinCode.asFixedList
import java.lang.reflect.Method

open class SuppressedExceptions {
        open fun addSuppressed(
            cause: Throwable,
            exception: Throwable,
        ) {
            // Skips the call when no addSuppressed method was found.
            ReflectedMethods.addSuppressed?.invoke(cause, exception)
        }

         /**
          * A missing method or a null array yields an empty list through orEmpty.
          */
         open fun getSuppressed(
            exception: Throwable,
        ): List<Throwable> = (
                ReflectedMethods.getSuppressed?.invoke(exception)
                        as Array<Throwable>?
                )?.asFixedList().orEmpty()

    // Throwable's suppression methods, looked up by reflection once.
    object ReflectedMethods {
        @JvmField
        val addSuppressed: Method?

        @JvmField
        val getSuppressed: Method?

        init {
            val methods = Throwable::class.java.methods
            // Matches only the overload with exactly one Throwable parameter.
            addSuppressed = methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.let { params ->
                            params.size == 1 && params[0] == Throwable::class.java
                        }
            }
            // Takes the first method with this name, without checking its parameters.
            getSuppressed = methods.firstOrNull {
                it.name == "getSuppressed"
            }
        }
    }

}
