/*
 * Repeats either GiftCodeSheet (kind 0) or RelatedMovieCard (kind 1); each has its own
 * constructor, which sets kind. The field names fit the gift sheet, while for the movie card
 * listener holds dimensions, onClick a second Modifier and onDismiss a Function1. invoke casts the
 * fields back, takes the Composer from its first argument, and passes changedFlags with bit 0 set
 * through R0_2.a.
 */
package app.compose.lambdas;

import androidx.compose.runtime.R0_2;

import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel;
import com.lanlania.garlador.mobile.fragments.relatedMovie.screen.RelatedMovieCardKt;
import com.lanlania.garlador.mobile.fragments.relatedMovie.screen.RelatedMovieDimens;

public final class ToggleComposableLambda implements functions.ComposeFunction2 {
	// Selects which composable invoke() restarts.
	public final int kind;
	public final int changedFlags;
	public final boolean selected;
	public final androidx.compose.ui.Modifier modifier;
	public final Object item;
	public final Object listener;
	public final Object onClick;
	/**
	 * Typed as kotlin.Function so it can hold either the Callback0 of kind 0 or the Function1 of
	 * kind 1.
	 */
	public final kotlin.Function onDismiss;

	public ToggleComposableLambda(androidx.compose.ui.Modifier modifier, GiftCodeStyle item, String listener, boolean selected, functions.Callback0 onClick, functions.Callback0 onDismiss, int changedFlags) {
		this.kind = 0;
		this.modifier = modifier;
		this.item = item;
		this.listener = listener;
		this.selected = selected;
		this.onClick = onClick;
		this.onDismiss = onDismiss;
		this.changedFlags = changedFlags;
	}

	public ToggleComposableLambda(androidx.compose.ui.Modifier modifier, RelatedMovieUiModel item, RelatedMovieDimens listener, androidx.compose.ui.Modifier onClick, boolean selected, functions.Function1 onDismiss, int changedFlags) {
		this.kind = 1;
		this.modifier = modifier;
		this.item = item;
		this.listener = listener;
		this.selected = selected;
		this.onClick = onClick;
		this.onDismiss = onDismiss;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
		// Only the two constructors set kind, to 0 or 1, so default is reached only by objects
		// built with the RelatedMovieCard constructor.
		return switch (kind) {
			case 0 -> {
				GiftCodeSheetKt.GiftCodeSheet(modifier, (GiftCodeStyle) item, (String) listener, selected, (functions.Callback0) onClick, (functions.Callback0) onDismiss, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			default -> {
				RelatedMovieCardKt.RelatedMovieCard(modifier, (RelatedMovieUiModel) item, (RelatedMovieDimens) listener, (androidx.compose.ui.Modifier) onClick, selected, (functions.Function1) onDismiss, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
		};
	}
}
