/*
 * Fragment base that calls the subclass's initialize during onCreate and caches child views found
 * under the fragment's root view. The cache is dropped in onDestroyView so that a recreated view
 * is searched afresh. finishWithResult sets OK or CANCELED on the host activity and then finishes
 * it.
 */
package com.lanlania.garlador.mobile.mvvm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanlania.garlador.mobile.ui.fragments.BaseFragment;

import java.util.HashMap;

abstract public class MvvmFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    abstract public void initialize();

    public void clearCachedViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Without this step, cached views would point into the destroyed hierarchy once the
        // fragment gets a new view.
        clearCachedViews();
    }

    private HashMap viewCache;

    public final void finishWithResult(boolean isSuccessful) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(isSuccessful ? FragmentActivity.RESULT_OK : FragmentActivity.RESULT_CANCELED);
        }
        // getActivity is read again for the finish; each step is skipped if the fragment is not
        // attached.
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    /**
     * Returns null, caching nothing, while the fragment has no root view. Otherwise a stored null
     * counts as a miss and is looked up again.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
