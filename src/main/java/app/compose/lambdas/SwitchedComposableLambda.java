/*
 * Repeats one of three composables that share the parameter shape (flags, Composer, Modifier,
 * Callback0), chosen by kind. The Composer comes from invoke's first argument, and changedFlags is
 * ORed with 1 and passed through R0_2.a.
 */
package app.compose.lambdas;

import androidx.compose.runtime.R0_2;

public final class SwitchedComposableLambda implements functions.ComposeFunction2 {
	// Selects which composable invoke() restarts.
	public final int kind;
	public final int changedFlags;
	public final androidx.compose.ui.Modifier modifier;
	public final functions.Callback0 onAction;

	public SwitchedComposableLambda(int changedFlags, int kind, androidx.compose.ui.Modifier modifier, functions.Callback0 onAction) {
		this.kind = kind;
		this.modifier = modifier;
		this.onAction = onAction;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
		// Only 0 and 1 are matched; any other kind, such as 2 or 7, shows GestureGuide.
		return switch (kind) {
			case 0 -> {
				// All three targets take the flags and the Composer ahead of modifier and
				// onAction.
				ActionBarKt.PrimaryButton(R0_2.a(changedFlags | 1), composer, modifier, onAction);
				yield kotlin.Unit.INSTANCE;
			}
			case 1 -> {
				com.lanlania.garlador.mobile.fragments.error_fragments.logout.LogoutWarningContentKt.LogoutWarning(R0_2.a(changedFlags | 1), composer, modifier, onAction);
				yield kotlin.Unit.INSTANCE;
			}
			default -> {
				com.lanlania.garlador.story.StoryScreensKt.GestureGuide(R0_2.a(changedFlags | 1), composer, modifier, onAction);
				yield kotlin.Unit.INSTANCE;
			}
		};
	}
}
