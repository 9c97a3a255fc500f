/*
 * Packs many small no-argument actions into one Callback0 type. The constructor stores an integer
 * kind and two untyped slots, and invoke hands off to dispatch. Dispatch switches on kind, casts
 * receiver and argument to the types that case expects, and runs that action. Kinds 0 to 12 each
 * have their own case, and any other value falls to the branch that calls onLikeStory. Most
 * branches return Unit.INSTANCE, but kinds 1, 4 and 12 return a computed value, so callers of
 * those kinds read the result of invoke.
 */
package app.compose.lambdas;

import androidx.compose.runtime.l0_2;
import androidx.compose.runtime.n0;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.focus.m_2;
import androidx.compose.ui.platform.I0_2;

import app.download2.DownloadScreenDimens;
import app.mediarow.SelectedMediaItem;
import app.subscription.SubscriptionPlan;

import com.garlador.model.media.UserAnnouncementDataModel;
import com.garlador.model.media.enums.MediaRowType;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment;
import com.lanlania.garlador.own_list_mo.adult.watched.WatchHistoryFragment;
import com.lanlania.garlador.own_list_mo.kid.myList.MyListKidsFragment;
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.StoryUiModel;

import detail.DetailTabUiModel;

import filters.FilterItem;

import functions.Callback0;
import functions.Function1;

import items.ItemUiModel;

import kotlin.Unit;
import kotlin.collections.C_2;
import kotlin.collections.x_2;

import ranges.YearRange;

import ui.detailinfo.DetailInfoData;

import units.Density;

import java.util.ArrayList;
import java.util.Collection;

// ============================ ActionDispatcher ============================
// Shared no-argument lambda; the kind index selects which captured action runs.
public final class ActionDispatcher implements Callback0 {

    // ============================ Fields ============================
    public final int kind;
    /**
     * Typed only by the case that reads it; if the runtime type does not match that kind's cast,
     * invoke throws ClassCastException.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * Parameter order is receiver, kind, argument, which differs from the field order. Nothing is
     * checked here, so a mismatched kind and payload only fails when invoked.
     */
    public ActionDispatcher(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    private Object dispatch() {
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1)this.receiver;
                SubscriptionPlan plan = (SubscriptionPlan)this.argument;
                callback.invoke(plan);
                return Unit.INSTANCE;
            }
            case 1: {
                // Maps each number in the picker's values through the Function1 held by the
                // argument. It returns a new list of labels in the same order, and empty values
                // give an empty list.
                Iterable values = (Iterable)((NumberPickerState)this.receiver).values;
                Collection labels = new ArrayList(x_2.b0(values, 10));
                for(Object value: values) {
                    int number = ((Number)value).intValue();
                    // The function is fetched through getValue for every element, so each element
                    // uses the value current at that moment.
                    labels.add(((Function1)((n0)this.argument).getValue()).invoke(number));
                }
                return labels;
            }
            case 2: {
                // Builds the selection with id -1, the announcement row type and the WebView click
                // type. The three middle slots are null and 14 is passed as the final argument.
                SelectedMediaItem selectedItem = new SelectedMediaItem(-1L, null, null, null, MediaRowType.UserAnnouncement, MediaClickType.WebView, ((UserAnnouncementDataModel)this.argument), 14);
                ((Function1)this.receiver).invoke(selectedItem);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Callback0)this.receiver).invoke();
                ((m_2)this.argument).u(false);
                return Unit.INSTANCE;
            }
            case 4: {
                // Returns null instead of a dimens object while the fragment's view model holds no
                // window size class. Otherwise the size class is paired with the captured Density.
                AppWindowSizeClass sizeClass = (AppWindowSizeClass)((DownloadListKidsFragment)this.receiver).getViewModel().windowSizeClass.getValue();
                return sizeClass == null ? null : new DownloadScreenDimens(sizeClass, ((Density)this.argument));
            }
            case 5: {
                ((Function1)this.receiver).invoke(((ItemUiModel)this.argument));
                return Unit.INSTANCE;
            }
            case 6: {
                I0_2 controller = (I0_2)this.receiver;
                // A null receiver is allowed: b() is skipped, but the password is still submitted.
                if(controller != null) {
                    controller.b();
                }
                ((CheckPasswordFragment)this.argument).getViewModel().submit();
                return Unit.INSTANCE;
            }
            case 7: {
                DetailTabUiModel tab = (DetailTabUiModel)this.argument;
                ((Function1)this.receiver).invoke(new DetailInfoData(tab.title, tab.subtitle, tab.label, tab.value));
                return Unit.INSTANCE;
            }
            case 8: {
                ((ComposeDialogController)((WatchHistoryFragment)this.receiver).watchHistoryDialog.getValue()).show(DialogTypeKt.toDialogType(((AppWindowSizeClass)this.argument), false, null, 7), null);
                return Unit.INSTANCE;
            }
            case 9: {
                ((ComposeDialogController)((MyListKidsFragment)this.receiver).removeItemsDialog.getValue()).show(DialogTypeKt.toDialogType(((AppWindowSizeClass)this.argument), false, null, 7), null);
                return Unit.INSTANCE;
            }
            case 10: {
                ((Function1)this.receiver).invoke(((FilterItem)this.argument));
                return Unit.INSTANCE;
            }
            case 11: {
                FilterCategoryUiState.ProductionYear productionYear = (FilterCategoryUiState.ProductionYear)this.receiver;
                // Reading isAllSelected before writing flips the flag: true becomes false and
                // false becomes true.
                boolean allSelected = !productionYear.isAllSelected();
                productionYear.allSelectedState.setValue(allSelected);
                // The range state is rebuilt from currentRange with the fixed arguments 0, 0,
                // false, 7. Then the argument's stored YearRange is rebuilt with the new flag in
                // the fourth position.
                productionYear.rangeState.setValue(YearRange.withBounds$default(productionYear.currentRange(), 0, 0, false, 7));
                ((n0)this.argument).setValue(YearRange.withBounds$default(((YearRange)((n0)this.argument).getValue()), 0, 0, allSelected, 3));
                return Unit.INSTANCE;
            }
            case 12: {
                // Reads the index from the l0_2 argument and passes it, with the receiver list, to
                // C_2.A0, returning that result as a StoryUiModel.
                return (StoryUiModel)C_2.A0(((l0_2)this.argument).getIntValue(), ((SnapshotStateList)this.receiver));
            }
            default: {
                // Every kind outside 0 to 12 lands here and likes the captured story.
                StoryActionListener storyActionListener = (StoryActionListener)this.receiver;
                StoryUiModel story = (StoryUiModel)this.argument;
                storyActionListener.onLikeStory(story);
                return Unit.INSTANCE;
            }
        }
    }

    @Override  // functions.Callback0
    public Object invoke() {
        return this.dispatch();
    }
}
