package androidx.compose.foundation.layout;

public final class s0 {
    // Intentionally does nothing.
    public static void d() {}
}
