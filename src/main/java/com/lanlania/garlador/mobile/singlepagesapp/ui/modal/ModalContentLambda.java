/*
 * Captures a modifier, a title text, a message text and a change-flag word, then renders them
 * through one of three composables picked by the kind field. kind 0 goes to
 * ModalScreensKt.QualitySizeLabel, kind 1 to ProfileWidgets.QualitySizeContent, and any other
 * value to TimeLabelKt.QualitySizeHeader. All three receive the same argument order: re-encoded
 * flags, Composer, modifier, title, message.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.modal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import countdown.TimeLabelKt;

import functions.ComposeFunction2;

import kotlin.Unit;

import app.profile.widgets.ProfileWidgets;

public final class ModalContentLambda implements ComposeFunction2 {

    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ String $messageText;
    public final /* synthetic */ String $titleText;
    public final /* synthetic */ int $$changed;
    /**
     * Selects the target composable in the typed invoke; it is fixed at construction.
     */
    public final /* synthetic */ int kind;

    /**
     * This constructor always sets kind to 1, so its instances render through
     * ProfileWidgets.QualitySizeContent.
     */
    public ModalContentLambda(int changed, Modifier modifier, String titleText, String messageText) {
        this.kind = 1;
        this.$modifier = modifier;
        this.$titleText = titleText;
        this.$messageText = messageText;
        this.$$changed = changed;
    }

    /**
     * The caller chooses kind here; 0 and 1 pick specific targets, and every other value picks
     * QualitySizeHeader.
     */
    public ModalContentLambda(Modifier modifier, String titleText, String messageText, int changed, int kind) {
        this.kind = kind;
        this.$modifier = modifier;
        this.$titleText = titleText;
        this.$messageText = messageText;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // All three branches make the same typed call, so kind only takes effect inside the typed
        // invoke below.
        switch (this.kind) {
            case 0:
                return invoke((Composer) p1, ((Number) p2).intValue());
            case 1:
                return invoke((Composer) p1, ((Number) p2).intValue());
            default:
                return invoke((Composer) p1, ((Number) p2).intValue());
        }
    }

    public final Object invoke(Composer composer, int i) {
        // Example: with kind 2, or any value other than 0 and 1, control falls to default and
        // calls TimeLabelKt.QualitySizeHeader. The int i is unused in every branch, and each
        // branch sets the lowest flag bit before re-encoding.
        switch (this.kind) {
            case 0:
                ModalScreensKt.QualitySizeLabel(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
                    composer, this.$modifier, this.$titleText, this.$messageText);
                return Unit.INSTANCE;
            case 1:
                ProfileWidgets.QualitySizeContent(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
                    composer, this.$modifier, this.$titleText, this.$messageText);
                return Unit.INSTANCE;
            default:
                TimeLabelKt.QualitySizeHeader(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
                    composer, this.$modifier, this.$titleText, this.$messageText);
                return Unit.INSTANCE;
        }
    }
}
