/*
 * Stores the arguments of one ContentColumnKt.ContentColumn call and repeats that call when
 * invoked with a Composer; the second invoke argument is not read.
 */
package app.compose.lambdas;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SizedComposableLambda implements functions.ComposeFunction2 {
	public final androidx.compose.ui.Modifier modifier;
	public final long color;
	public final float startPadding;
	public final float endPadding;
	public final int changedFlags;
	public final int flags;
	public final ComposableLambdaImpl content;

	public SizedComposableLambda(androidx.compose.ui.Modifier modifier, float startPadding, float endPadding, long color, ComposableLambdaImpl content, int changedFlags, int flags) {
		this.modifier = modifier;
		this.startPadding = startPadding;
		this.endPadding = endPadding;
		this.color = color;
		this.content = content;
		this.changedFlags = changedFlags;
		this.flags = flags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
		// color stays a raw long and both paddings stay floats, forwarded unchanged. Only
		// changedFlags is ORed with 1 before R0_2.a, while flags passes as is.
		ContentColumnKt.ContentColumn(modifier, startPadding, endPadding, color, content, composer, R0_2.a(changedFlags | 1), flags);
		return kotlin.Unit.INSTANCE;
	}
}
