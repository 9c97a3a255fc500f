/*
 * Runs one of seventeen no-argument actions on the single captured receiver, chosen by kind. Some
 * cases read state, such as counts, pager values or view-model flags, and the rest update view
 * models, preferences or an activity and return Unit. The receiver's type must match the case, or
 * invoke throws ClassCastException.
 */
package app.lambdas;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.internal.AnchoredDraggableState;
import androidx.compose.runtime.n1_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import callbacks.Callback0;

import com.garlador.model.media.SingleDataModel;
import com.lanlania.garlador.common_app.navigation.AuthNavigator;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabStateHandler;
import com.lanlania.garlador.mobile.slider_mo.SliderHelper;
import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel;
import com.lanlania.garlador.search_mo.filter.CheckList;
import com.lanlania.garlador.story.HighlightFragment;
import com.lanlania.garlador.story.logic.HighlightViewModel;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuItemTextFactory;
import com.lanlania.garlador.utils.pagination.PagingConfig;
import com.lanlania.garlador.webview_mo.WebViewActivity;

import formatting.NumberText;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

import preferences.PreferenceWriter;

import app.storage.usage.StorageUsageState;

import strings.StringResolver;

/** Groups several no-argument lambdas; {@link #kind} selects which one runs. */
public final class SwitchedSupplier implements Callback0 {
  /**
   * Values 0 to 15 select explicit cases; any other value treats the receiver as a List and
   * returns its size.
   */
  public final int kind;
  public final Object receiver;

  public SwitchedSupplier(Object receiver, int kind) {
    this.kind = kind;
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    switch (kind){
      case 0:
        return ((Fragment) receiver).M();
      case 1:
        {
          AnchoredDraggableState state = (AnchoredDraggableState) receiver;
          // A non-null stored value is returned without using the float state at all.
          Object value = state.l.getValue();
          if (value == null) {
            // Without a stored value, compute one from the float state unless that is NaN.
            float offset = state.j.getFloatValue();
            n1_2 current = state.g;
            // With a NaN offset the current value is returned unchanged; otherwise c is called
            // with the offset, 0 and that current value.
            value = !Float.isNaN(offset) ? state.c(offset, 0.0F, current.getValue()) : current.getValue();
          }
          return value;
        }
      case 2:
        return io.sentry.config.b_2.y((KidsMediaListFragment) receiver);

      case 3:
        return ((ProfileListFragment) receiver).getViewModel().flagState.getValue();

      case 4:
        {
          final var viewModel = (MediaDetailBaseViewModel) receiver;
          // Each call creates a new handler from the view model's scope, repository, media id and
          // the data currently selected.
          return new DetailTabStateHandler(ViewModelKt.getViewModelScope(viewModel), viewModel.mediaRepository, viewModel.mediaId, (SingleDataModel) viewModel.selectedDataFlow.state.getValue());
        }

      case 5:
        ((MediaDetailKidFragment) receiver).getViewModel().setFlag(true);
        return Unit.INSTANCE;

      case 6:
        // Returns the slider's item count, boxed as an Integer.
        return ((SliderHelper) receiver).pagerData.items.size();
      case 7:
        return  ((PagerState) receiver).j();

      case 8:
        {
          var self = (MyListViewModel) receiver;
          Integer pageIndex = self.pageIndex;
          // With no page index nothing is loaded; otherwise that page is requested with the fixed
          // config values and false.
          if (pageIndex != null) {
            self.pagination.load(new PagingConfig<>(1, pageIndex, 3, 3), false);
          }
          return Unit.INSTANCE;
        }
      case 9:
        {
          int size = ((CheckList) receiver).selectedItems.size();
          // Three selected items give NumberText.format("3"); zero gives an empty string rather
          // than "0".
          return size > 0 ? NumberText.format(String.valueOf(size)) : "";
        }
      case 10:
        {
          HighlightViewModel viewModel = ((HighlightFragment) receiver).getViewModel();
          Boolean dismissed = Boolean.TRUE;
          var preferences = viewModel.preferences;
          // The gesture-guide flag is persisted as TRUE under the resolved key before the view
          // model's visible and shown states are updated.
          String key = preferences.resolveKey("STORY_GESTURE_GUIDE");
          PreferenceWriter.write(preferences.prefs, key, dismissed);
          viewModel.gestureGuideVisible.setValue(Boolean.FALSE);
          viewModel.gestureGuideShown.setValue(dismissed);
          return Unit.INSTANCE;
        }
      case 11:
        ((HighlightViewModel) receiver).highlightNotFound.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 12:
        return new UserMenuItemTextFactory(((UserMenuFragment) receiver).z0());
      case 13:
        {
          WebViewActivity activity = (WebViewActivity) receiver;
          // The URL is switched to the login page before the back-navigation state flow gets
          // f(null, FALSE).
          activity.pageUrl = AuthNavigator.Page.Login.getUrl() ;
          StateFlowImpl backNavigation = activity.getViewModel().backNavigationState;
          backNavigation.f(null, Boolean.FALSE);
          return Unit.INSTANCE;
        }

      case 14:
        // The label's value must be a Number; it is returned as a boxed float.
        return ((Number) ((StorageUsageState) receiver).freeLabel.getValue()).floatValue();

      case 15 :
        // Looks up a fixed string resource through the resolver's context.
        return ((StringResolver) receiver).context.getString(2132083658);

      default:
        return ((List)receiver).size();
    }

  }
}
