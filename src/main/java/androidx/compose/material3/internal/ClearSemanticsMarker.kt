package androidx.compose.material3.internal

/**
 * Traverse key shared by all [ClearAndSetSemanticsNode]s.
 */
internal object ClearSemanticsMarker
