/*
 * Holds every argument of one SurfaceLayouts.Surface call so that the call can be repeated later
 * with only a Composer. invoke reads the Composer from its first argument and does not read the
 * second. It passes the stored values through unchanged, except changedFlags, which gets bit 0 set
 * and goes through R0_2.a; flags is passed as is.
 */
package app.compose.lambdas;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class BoxedComposableLambda implements functions.ComposeFunction2 {
	public final androidx.compose.ui.Modifier modifier;
	public final androidx.compose.foundation.layout.W_2 paddingValues;
	public final int changedFlags;
	public final int flags;
	public final float height;
	public final androidx.compose.ui.graphics.v_2 shape;
	public final androidx.compose.ui.graphics.W_2 brush;
	public final float width;
	public final functions.Callback0 onClick;
	public final ComposableLambdaImpl content;

	public BoxedComposableLambda(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.layout.W_2 paddingValues, functions.Callback0 onClick, androidx.compose.ui.graphics.v_2 shape, androidx.compose.ui.graphics.W_2 brush, float width, float height, ComposableLambdaImpl content, int changedFlags, int flags) {
		this.modifier = modifier;
		this.paddingValues = paddingValues;
		this.onClick = onClick;
		this.shape = shape;
		this.brush = brush;
		this.width = width;
		this.height = height;
		this.content = content;
		this.changedFlags = changedFlags;
		this.flags = flags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
		// Casting p1 throws ClassCastException if the caller passes anything but a Composer. ORing
		// with 1 turns a changedFlags of 0 into 1 before R0_2.a sees it, and leaves 5 as 5.
		SurfaceLayouts.Surface(modifier, paddingValues, onClick, shape, brush, width, height, content, composer, R0_2.a(changedFlags | 1), flags);
		return kotlin.Unit.INSTANCE;
	}
}
