/*
 * Declares three drawable callbacks: start and error may receive null, while success always gets a
 * drawable.
 */
package app.image

import android.graphics.drawable.Drawable

interface DrawableCallback {

    fun onStart2(placeholder: Drawable?)

    fun onSuccess(result: Drawable)

    fun onError(error: Drawable?)
}
