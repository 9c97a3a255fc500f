/*
 * Decorates a Content: invoking it hands the inner content to wrapper, which decides where and
 * whether it runs.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.Composable

class WrappedContent(
    private val wrapper: @Composable (Content) -> Unit,
    private val content: Content,
) : Content {
    @Composable
    override fun invoke() {
        wrapper(content)
    }
}
