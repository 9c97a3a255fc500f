package androidx.compose.material3.internal

// Shared empty stack trace array.
internal object EmptyStackTrace {
    @JvmField val emptyStackTrace: Array<StackTraceElement> = emptyArray()
}
