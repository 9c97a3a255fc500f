/*
 * A contract for any component that reacts to an incoming Android Intent.
 */
package app.intent

import android.content.Intent

interface IntentHandler {
    fun handle(intent: Intent)
}
