/*
 * Bundles a modifier or receiver and two further values, state and callback, for one of nine calls
 * chosen by kind, and repeats that call when invoked with a Composer as the first argument.
 * Whatever the names suggest, the three Object slots hold whatever each branch casts them to, such
 * as a fragment, a ScrollState, a String or a style. Every branch passes changedFlags with bit 0
 * set through R0_2.a and yields Unit, and the second invoke argument is never read.
 */
package app.compose.lambdas;

import androidx.compose.runtime.R0_2;

import app.collections.immutable.ImmutableList2;
import app.download2.DownloadInfoSection;
import app.download2.DownloadItemUiModel;
import app.download2.DownloadScreenDimens;
import app.ui.components.AgeRestrictionCardKt;
import app.ui.model.AgeRestrictionCardUiModel;
import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState;
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper;
import com.lanlania.garlador.mobile.fragments.media_question.MediaQuestionAnswersKt;
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleDefaults;
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsComposables;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar.CoverTopBarKt;
import com.lanlania.garlador.own_list_mo.common.lists_screen.AddListItemKt;
import com.lanlania.garlador.own_list_mo.common.lists_screen.AddListItemStyle;

public final class TabComposableLambda implements functions.ComposeFunction2 {
	public final Object modifier;
	// Selects which composable invoke() restarts.
	public final int kind;
	public final int changedFlags;
	public final Object state;
	public final Object callback;

	/**
	 * The caller's kind must match the runtime types of the three objects, or the cast in that
	 * branch throws ClassCastException.
	 */
	public TabComposableLambda(Object modifier, Object state, Object callback, int changedFlags, int kind) {
		this.kind = kind;
		this.modifier = modifier;
		this.state = state;
		this.callback = callback;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
		// Kinds 0 to 7 select the named branches; any other value, for example 8 or 12, reaches
		// AgeRestrictionCard.
		return switch (kind) {
			case 0 -> {
				PromoViewsKt.StyledCard((androidx.compose.ui.Modifier) modifier, (CardStyle) state, (app.subscription.SubscriptionPlan) callback, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			case 1 -> {
				// AnswersColumn takes the flags and Composer first and the callback before the
				// list, so state and callback are passed in the reverse of their field order.
				MediaQuestionAnswersKt.AnswersColumn(R0_2.a(changedFlags | 1), composer, (androidx.compose.ui.Modifier) modifier, (functions.Function1) callback, (ImmutableList2) state);
				yield kotlin.Unit.INSTANCE;
			}
			case 2 -> {
				SubtitleSettingsComposables.ThreeOptionRow((androidx.compose.ui.Modifier) modifier, (SubtitleDefaults) state, (functions.Function1) callback, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			// In cases 3 and 4, modifier is the fragment instance the method runs on, not a
			// Modifier.
			case 3 -> {
				((HomeFragment) modifier).Toolbar((functions.Callback0) state, (androidx.compose.runtime.n1_2) callback, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			// Here state is a ScrollState and callback an UpdatablePagerState; neither slot holds
			// a callback.
			case 4 -> {
				((MediaDetailFragment) modifier).listenToScrollToTabPosition((androidx.compose.foundation.ScrollState) state, (UpdatablePagerState) callback, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			case 5 -> {
				CoverTopBarKt.CoverTrailer((androidx.compose.ui.Modifier) modifier, (String) state, (CoverTrailerHelper) callback, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			case 6 -> {
				AddListItemKt.AddListItem((androidx.compose.ui.Modifier) modifier, (AddListItemStyle) state, (functions.Callback0) callback, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			case 7 -> {
				DownloadInfoSection.DownloadInfo((androidx.compose.ui.Modifier) modifier, (DownloadItemUiModel) state, (DownloadScreenDimens) callback, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
			default -> {
				AgeRestrictionCardKt.AgeRestrictionCard((androidx.compose.ui.Modifier) modifier, (AgeRestrictionCardUiModel) state, (functions.Callback0) callback, composer, R0_2.a(changedFlags | 1));
				yield kotlin.Unit.INSTANCE;
			}
		};
	}
}
