/*
 * Packs the arguments of six different composable or fragment calls into one class, chosen by
 * kind, so one type can stand for several replayable calls. The fields are typed Object, and what
 * modifier, text and payload hold depends on kind; invoke casts them back to the types its target
 * expects. Every branch reads the Composer from the first argument. All branches except case 1
 * pass changedFlags with bit 0 set through R0_2.a and return Unit.
 */
package app.compose.lambdas;

import androidx.compose.runtime.R0_2;

import com.lanlania.garlador.mobile.appcomment.ui.ReportFormComponentsKt;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveComponentsKt2;
import com.lanlania.garlador.mobile.fragments.error_fragments.no_internet.NoInternetScreenKt;
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetContainerKt;
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetState;

public final class MultiCaseComposableLambda implements functions.ComposeFunction2 {
	// Selects which composable invoke() restarts.
	public final int kind;
	public final Object text;
	public final Object payload;
	public final int changedFlags;
	public final Object modifier;

	/**
	 * The caller chooses kind and must supply objects whose runtime types match that branch's
	 * casts, or invoke throws ClassCastException.
	 */
	public MultiCaseComposableLambda(Object modifier, Object text, Object payload, int changedFlags, int kind) {
		this.kind = kind;
		this.modifier = modifier;
		this.text = text;
		this.payload = payload;
		this.changedFlags = changedFlags;
	}

	/**
	 * Fixes kind to 3, the EmailField branch, where text is the field value and payload the
	 * Function1.
	 */
	public MultiCaseComposableLambda(androidx.compose.ui.Modifier modifier, String text, functions.Function1 payload, int changedFlags) {
		this.kind = 3;
		this.text = text;
		this.payload = payload;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		// Any kind outside 0 to 5, for example 9 or -1, falls through to PosterImage in default.
		switch (kind) {
			case 0: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
				LabelKt.Label((androidx.compose.ui.Modifier) modifier, (String) text, (LabelStyle) payload, composer, R0_2.a(changedFlags | 1));
				return kotlin.Unit.INSTANCE;
			}
			case 1: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
				// Only this branch reads p2. It is unboxed from Integer, so a null second argument
				// throws NullPointerException.
				int i = (Integer) p2;
				// Here modifier holds a LifecycleOwner. Unlike the other branches, changedFlags is
				// passed unmodified next to the unboxed int, and the result of p_2.m is returned
				// instead of Unit.
				return androidx.lifecycle.compose.p_2.m((androidx.lifecycle.LifecycleOwner) modifier, (androidx.lifecycle.compose.s_2) text, (functions.Function1) payload, changedFlags, composer, i);
			}
			case 2: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
				MultiAnchorSheetContainerKt.MultiAnchorSheetContainer((androidx.compose.ui.Modifier) modifier, (MultiAnchorSheetState) text, (androidx.compose.runtime.internal.ComposableLambdaImpl) payload, composer, R0_2.a(changedFlags | 1));
				return kotlin.Unit.INSTANCE;
			}
			case 3: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
				ReportFormComponentsKt.EmailField((String) text, (functions.Function1) payload, (androidx.compose.ui.Modifier) modifier, composer, R0_2.a(changedFlags | 1));
				return kotlin.Unit.INSTANCE;
			}
			case 4: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
				// This target takes the flags and Composer first, and here text and payload both
				// hold Callback0 values.
				NoInternetScreenKt.showNoInternetScreen(R0_2.a(changedFlags | 1), composer, (androidx.compose.ui.Modifier) modifier, (functions.Callback0) text, (functions.Callback0) payload);
				return kotlin.Unit.INSTANCE;
			}
			case 5: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
				((com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment) modifier).updateDownloadingEpisodesProgressEffect((com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel) text, (com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel) payload, composer, R0_2.a(changedFlags | 1));
				return kotlin.Unit.INSTANCE;
			}
			default: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
				SingleLiveComponentsKt2.PosterImage((androidx.compose.ui.Modifier) modifier, (String) text, (SingleLiveStyles) payload, composer, R0_2.a(changedFlags | 1));
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
