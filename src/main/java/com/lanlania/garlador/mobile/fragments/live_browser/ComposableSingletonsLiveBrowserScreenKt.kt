/*
 * Holds reusable composable lambdas for the live browser: two emit a spacer whose height comes
 * from liveBrowserSpacerHeight(), and two render LiveBrowserScreen with fixed data. The data
 * lambdas wrap a list with paginate and a supplier returning LoadingState.Idle(1). They pass empty
 * callbacks for play and pagination, so the screen shows its content without reacting to taps or
 * load requests.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.microsoft.clarity.xo.a
import com.lanlania.garlador.common_app.compose.utils.paging.paginate
import com.lanlania.garlador.utils.pagination.LoadingState

/**
 * Because this is an object, each lambda is created once and shared by every caller rather than
 * rebuilt on each recomposition.
 */
internal object ComposableSingletonsLiveBrowserScreenKt {
    /**
     * Adds a vertical gap as a lazy list item, with its height read from liveBrowserSpacerHeight()
     * each time it composes.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(liveBrowserSpacerHeight()))
    }

    /**
     * Has the same body as lambda1 but is a separate value, so the two are distinct instances that
     * render identically.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(liveBrowserSpacerHeight()))
    }

    // Screen filled with sample live items
    val lambda3: @Composable () -> Unit = {
        LiveBrowserScreen(
            data = paginate(
                listOf(
                    a(
                        1L,
                        "1",
                        "اسنوکر حسین وفایی - دیلان امری (گزارش فارسی)",
                        "اسنوکر قهرمانی بین المللی چین",
                        null,
                        "",
                        true,
                        null
                    ),
                    a(
                        2L,
                        "2",
                        "فوتبال پرسپولیس - الغرافه (گزارش فارسی)",
                        "لیگ نخبگان آسیا",
                        null,
                        "",
                        true,
                        null
                    ),
                    a(
                        3L,
                        "3",
                        "فوتبال پرسپولیس - الغرافه (گزارش فارسی)",
                        "لیگ نخبگان آسیا",
                        null,
                        "",
                        true,
                        null
                    )
                )
            ) { LoadingState.Idle(1) },
            onPlayClick = { },
            onPaginationInvoked = {}
        )
    }

    // Screen without any live items
    val lambda4: @Composable () -> Unit = {
        LiveBrowserScreen(
            data = paginate(emptyList<a>()) { LoadingState.Idle(1) },
            onPlayClick = { },
            onPaginationInvoked = {}
        )
    }
}
