/*
 * Keeps the modifier, the three strings and the style of one LabelledRowLayouts.ItemRow call, so
 * invoke can repeat that call with the Composer taken from its first argument.
 */
package app.compose.lambdas;

import androidx.compose.runtime.R0_2;

public final class StringComposableLambda implements functions.ComposeFunction2 {
	public final androidx.compose.ui.Modifier modifier;
	public final String subtitle;
	public final String title;
	public final int changedFlags;
	public final int flags;
	public final String label;
	public final CardStyle2 style;

	public StringComposableLambda(androidx.compose.ui.Modifier modifier, String title, String subtitle, String label, CardStyle2 style, int changedFlags, int flags) {
		this.modifier = modifier;
		this.title = title;
		this.subtitle = subtitle;
		this.label = label;
		this.style = style;
		this.changedFlags = changedFlags;
		this.flags = flags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
		// The strings are passed in title, subtitle, label order. changedFlags gets bit 0 set
		// before R0_2.a, and flags does not.
		LabelledRowLayouts.ItemRow(modifier, title, subtitle, label, style, composer, R0_2.a(changedFlags | 1), flags);
		return kotlin.Unit.INSTANCE;
	}
}
