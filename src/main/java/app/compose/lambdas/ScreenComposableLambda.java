/*
 * Repeats one of seven composable or fragment calls, selected by kind, using three Object slots
 * (first, second and third) whose meaning differs per branch. invoke casts the slots back and
 * passes changedFlags with bit 0 set through R0_2.a. The Composer always comes from the first
 * invoke argument, and the second argument is never read. Two constructors take kind from the
 * caller with different parameter orders, and one fixes kind to 5.
 */
package app.compose.lambdas;

import androidx.compose.runtime.R0_2;

import app.compose.MenuItem2;
import app.download2.DownloadButtons;
import app.download2.DownloadScreenDimens;
import com.lanlania.garlador.cover_trailer_player.CoverTrailerOverlayKt;
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper;
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionDimensions;
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionScreenKt;
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistScreenKt;

public final class ScreenComposableLambda implements functions.ComposeFunction2 {
	// Selects which composable invoke() restarts.
	public final int kind;
	public final int changedFlags;
	public final Object first;
	public final Object second;
	public final Object third;

	public ScreenComposableLambda(int changedFlags, int kind, Object first, Object second, Object third, boolean unused) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.changedFlags = changedFlags;
	}

	/**
	 * Fixes kind to 5, the PlaylistMenuSheet branch; the Modifier goes into second and the
	 * callback into third.
	 */
	public ScreenComposableLambda(MenuItem2.Group first, functions.Function1 third, androidx.compose.ui.Modifier second, int changedFlags) {
		this.kind = 5;
		this.first = first;
		this.third = third;
		this.second = second;
		this.changedFlags = changedFlags;
	}

	public ScreenComposableLambda(Object second, Object first, Object third, int changedFlags, int kind) {
		this.kind = kind;
		this.second = second;
		this.first = first;
		this.third = third;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		// The cast happens before the switch, so a first argument that is not a Composer fails for
		// every kind.
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
		// A kind above 5 or below 0, for example 6, reaches DownloadRemoveButton in default.
		return switch (kind) {
			case 0 -> {
				StyledTextKt.StyledText((androidx.compose.ui.Modifier) second, (String) first, (ChipStyle) third, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			case 1 -> {
				CoverTrailerOverlayKt.CoverTrailerOverlay((androidx.compose.ui.Modifier) second, (String) first, (CoverTrailerHelper) third, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			case 2 -> {
				// This branch reads second as CollectionDimensions rather than a Modifier, and
				// passes first ahead of it.
				CollectionScreenKt.CoverTrailer((String) first, (CollectionDimensions) second, (CoverTrailerHelper) third, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			case 3 -> {
				((com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment) second).addCommentSuccessMessageEffect((com.lanlania.garlador.mobile.appcomment.CommentViewModel) first, (com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidViewModel) third, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			// Here first holds the fragment the method runs on and second the Modifier, the
			// reverse of case 3, where second is the fragment.
			case 4 -> {
				((com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment) first).mediaDetailContent((androidx.compose.ui.Modifier) second, (androidx.compose.foundation.ScrollState) third, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			case 5 -> {
				UserPlaylistScreenKt.PlaylistMenuSheet((MenuItem2.Group) first, (functions.Function1) third, (androidx.compose.ui.Modifier) second, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			default -> {
				DownloadButtons.DownloadRemoveButton((androidx.compose.ui.Modifier) second, (DownloadScreenDimens) first, (functions.Callback0) third, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
		};
	}
}
