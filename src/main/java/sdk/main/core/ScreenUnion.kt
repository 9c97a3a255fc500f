/*
 * Wraps one screen source: an Activity or Fragment held through a weak reference, or a plain name.
 * Identity, title and type all come from fromAll. It asks the activity, then the fragment, then
 * the name, and returns the first non-null answer. equals and hashCode compare the unwrapped
 * object, so two unions over the same Activity instance are equal.
 */
package sdk.main.core

import android.app.Activity
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import sdk.main.core.inappmessaging.CustomScreenTitle

class ScreenUnion {

    /**
     * Weak so a wrapped Activity can still be garbage collected; once cleared, get() yields null
     * and fromAll falls through to the next source.
     */
    private var activity: WeakReference<Activity>? = null
    private var fragment: WeakReference<Fragment>? = null
    private var customScreen: String? = null

    /**
     * Private so every instance comes from a public constructor, each setting exactly one source
     * field.
     */
    private constructor()

    constructor(activity: Activity) : this() {
        this.activity = WeakReference(activity)
    }

    constructor(fragment: Fragment) : this() {
        this.fragment = WeakReference(fragment)
    }

    constructor(customScreen: String) : this() {
        this.customScreen = customScreen
    }

    // Tries the activity first, then the fragment, then the custom screen name.
    private fun <T> fromAll(
        fromActivity: (Activity) -> T?,
        fromFragment: (Fragment) -> T?,
        fromCustomScreen: (String) -> T?
    ): T? {
        var result: T? = null
        val act = activity
        if (act != null) {
            val a = act.get()
            if (a != null) {
                result = fromActivity(a)
                if (result != null) {
                    return result
                }
            }
        }
        val frag = fragment
        val f = frag?.get()
        result = if (f != null) {
            fromFragment(f)
        } else {
            null
        }
        if (result == null && customScreen != null) {
            result = fromCustomScreen(customScreen!!)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is ScreenUnion && filledItem == other.filledItem
    }

    val filledItem: Any? get() {
        return fromAll(
            { it },
            { it },
            { it }
        )
    }

    /**
     * A CustomScreenTitle with a non-null title wins; otherwise com.app.MainActivity gives
     * "MainActivity" with short names on, "com.app.MainActivity" off, and an empty string when
     * nothing resolves.
     */
    val screenTitle: String get() {
        return fromAll(
            { act: Activity ->
                val customScreenTitle = (act as? CustomScreenTitle)?.customScreenTitle
                if (customScreenTitle != null) customScreenTitle
                else if (shouldUseShortNames) act.javaClass.simpleName
                else act.javaClass.name
            },
            { frag: Fragment ->
                val customScreenTitle = (frag as? CustomScreenTitle)?.customScreenTitle
                if (customScreenTitle != null) customScreenTitle
                else if (shouldUseShortNames) frag.javaClass.simpleName
                else frag.javaClass.name
            },
            { customScreen: String -> customScreen }
        ) ?: ""
    }

    /**
     * Falls back to Activity when nothing resolves, such as after a referenced object was
     * collected.
     */
    val trackingScreenType: TrackingScreenType
        get() {
            return fromAll(
                { TrackingScreenType.Activity },
                { TrackingScreenType.Fragment },
                { TrackingScreenType.NamedScreen }
            ) ?: TrackingScreenType.Activity
        }

    override fun hashCode(): Int {
        return filledItem?.hashCode() ?: 0
    }

    /**
     * If no source resolves, the null is appended as the text "null", giving ScreenUnion{null}.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("ScreenUnion")
            .append('{')
            .append(
                fromAll(
                    { "Activity=$it" },
                    { "Fragment=$it" },
                    { "CustomScreen=$it" }
                )
            )
            .append('}').toString()
    }

    /**
     * False when the core instance or its config is absent, so titles default to qualified names.
     */
    private val shouldUseShortNames: Boolean
        get() = CoreInternal.sharedInstance()?.getConfig()?.autoTrackingUseShortName ?: false

}
