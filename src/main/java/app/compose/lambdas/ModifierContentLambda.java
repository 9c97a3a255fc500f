/*
 * Captures the arguments of one ActionBarKt.ActionBar call and repeats that call when invoked with
 * a Composer as the first argument; the second argument is not read.
 */
package app.compose.lambdas;

import androidx.compose.runtime.R0_2;

public final class ModifierContentLambda implements functions.ComposeFunction2 {
	public final String title;
	public final androidx.compose.ui.Modifier modifier;
	public final ActionBarStyle style;
	public final int changedFlags;
	public final int flags;
	public final functions.Callback0 onAction;
	public final functions.ComposeFunction2 content;

	public ModifierContentLambda(androidx.compose.ui.Modifier modifier, ActionBarStyle style, String title, functions.Callback0 onAction, functions.ComposeFunction2 content, int changedFlags, int flags) {
		this.modifier = modifier;
		this.style = style;
		this.title = title;
		this.onAction = onAction;
		this.content = content;
		this.changedFlags = changedFlags;
		this.flags = flags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
		// Only changedFlags is altered: bit 0 is set before R0_2.a, so 6 becomes 7. flags is
		// forwarded untouched.
		ActionBarKt.ActionBar(modifier, style, title, onAction, content, composer, R0_2.a(changedFlags | 1), flags);
		return kotlin.Unit.INSTANCE;
	}
}
