package androidx.compose.ui.viewinterop

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * Stand-in for androidx.compose.ui:ui-viewbinding (not served): inflates the binding into a host
 * frame with the context's inflater (so a FragmentContainerView in the layout gets its fragment
 * from the activity's fragment manager), runs update after inflation and on recomposition, and
 * onRelease when the binding leaves the composition.
 * A binding inflated anew while the fragment of its FragmentContainerView lives on (the layout
 * around it switched, e.g. from a modal to a permanent drawer) takes that fragment's view over.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context: Context ->
            val host = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), host, false)
            host.addView(binding.root)
            adoptFragmentViews(binding.root)
            host.tag = binding
            host
        },
        modifier = modifier,
        onRelease = { view: View ->
            @Suppress("UNCHECKED_CAST")
            (view.tag as T).onRelease()
        },
        update = { view: View ->
            @Suppress("UNCHECKED_CAST")
            (view.tag as T).update()
        }
    )
}

private fun adoptFragmentViews(view: View) {
    if (view is FragmentContainerView) {
        var context = view.context
        while (context is ContextWrapper && context !is FragmentActivity) context = context.baseContext
        val fragmentView = (context as? FragmentActivity)?.supportFragmentManager?.findFragmentById(view.id)?.view
        val oldParent = fragmentView?.parent as? ViewGroup
        if (oldParent != null && oldParent !== view) {
            oldParent.removeView(fragmentView)
            view.addView(fragmentView)
        }
        return
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) adoptFragmentViews(view.getChildAt(i))
}
