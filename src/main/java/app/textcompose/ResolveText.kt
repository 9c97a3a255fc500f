package app.textcompose

import androidx.compose.runtime.Composable
import zb.ErrorMessage
import zb.asString

/** The text of [text] as the composition shows it. */
@Composable
fun resolveText(text: ErrorMessage): String = text.asString()
