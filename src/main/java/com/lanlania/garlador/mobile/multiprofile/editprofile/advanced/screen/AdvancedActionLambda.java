/*
 * Packs one of two click actions behind a single Callback0, chosen by the id given at
 * construction, with three untyped slots whose meaning depends on that id. Id 0 reads the selected
 * entry of two number pickers and, when both are present, sends them as a PickedTimeModel to the
 * callback in the third slot. Any other id dismisses the first slot and hands the next episode to
 * the kid media detail view model.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import com.garlador.model.media.NextEpisode;
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;

import app.lambdas.Dismissible;
import app.media.download.DispatchingAction;
import functions.Callback0;
import functions.Function1;
import app.model2.PickedTimeModel;

import kotlin.Unit;
import kotlin.collections.C_2;

public final class AdvancedActionLambda implements Callback0 {
    /**
     * Only 0 has its own case, so every other value takes the default branch, and the three slots
     * must hold the types that branch casts to or invoke throws ClassCastException.
     */
    public final int $id;
    public final Object first;
    public final Object second;
    public final Object third;

    public AdvancedActionLambda(Object first, int id, Object second, Object third) {
        this.$id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                NumberPickerState firstPicker = (NumberPickerState) this.first;
                // Each picker's current selected index is used to look up an entry in that
                // picker's own items, and the lookup result is treated as possibly null.
                Integer firstValue = (Integer) C_2.A0(((Number) firstPicker.selectedIndex.getValue()).intValue(), firstPicker.items);
                NumberPickerState secondPicker = (NumberPickerState) this.second;
                Integer secondValue = (Integer) C_2.A0(((Number) secondPicker.selectedIndex.getValue()).intValue(), secondPicker.items);

                // If either lookup yields null, the callback is not called and the action returns
                // Unit without any effect.
                if (firstValue != null && secondValue != null) {
                    PickedTimeModel pickedTimeModel = new PickedTimeModel(firstValue, secondValue);


                    ((Function1) this.third).invoke(pickedTimeModel);
                }


                return Unit.INSTANCE;
            // Every id other than 0 lands here. The first value is dismissed before playback of
            // the next episode is queued under "SydaLor".
            default:
                ((Dismissible) this.first).dismiss();

                MediaDetailKidFragment mediaDetailKidFragment = (MediaDetailKidFragment) this.second;
                mediaDetailKidFragment.getViewModel().runOrQueue("SydaLor", new DispatchingAction(mediaDetailKidFragment, 6, ((NextEpisode) this.third)));

                return Unit.INSTANCE;
        }
    }
}
