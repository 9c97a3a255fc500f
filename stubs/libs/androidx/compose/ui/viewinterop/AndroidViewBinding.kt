package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

/**
 * Stand-in for androidx.compose.ui:ui-viewbinding (not served): inflates the binding into a host
 * frame with the context's inflater (so a FragmentContainerView in the layout gets its fragment
 * from the activity's fragment manager) and runs update after inflation and on recomposition.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context: Context ->
            val host = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), host, false)
            host.addView(binding.root)
            host.tag = binding
            host
        },
        modifier = modifier,
        update = { view: View ->
            @Suppress("UNCHECKED_CAST")
            (view.tag as T).update()
        }
    )
}
