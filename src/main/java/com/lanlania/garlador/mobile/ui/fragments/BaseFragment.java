package com.lanlania.garlador.mobile.ui.fragments;

import android.support.v4.app.Fragment;

import com.lanlania.garlador.common.repository.api.requests.ApiRequest;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.util.ErrorCallbacks;

/**
 * Base Fragment
 */

public class BaseFragment extends Fragment {

    /**
     * Check if fragment is cancelable
     */
    public boolean isCancelable() {
        return true;
    }
    /**
     * Cancel loading requests on onStop
     */
    @Override
    public void onStop() {
        // Cancels every queued request with this fragment's tag, including those of other
        // instances that share the tag.
        super.onStop();
        // Cancel requests for this TAG
        Garlador.getRequestQueue().cancelAll(getRequestTag());
    }

    /**
     * Request tag for this fragment
     */
    String getRequestTag() {
        // The plain class name, so all instances of one class share a tag unless a subclass
        // extends it.
        return getClass().getSimpleName();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Check if fragment is being destroyed then cancel loading requests
        boolean isRemoving = (getParentFragment() != null && getParentFragment().isRemoving()) ||
                isRemoving() || getActivity().isFinishing();
        // Only a real removal or a finishing activity releases resources, so a rotation keeps
        // loaders alive.
        if (isRemoving) {
            releaseResources();
        }
    }

    /**
     * Clear all resources such as loaders in child classes
     */
    void releaseResources() { }

    /**
     * Cancel loaders for canceling APi requests
     */
    static void cancelAll(ApiRequest... loaders) {
        // Check loaders are not null
        for (ApiRequest loader : loaders) {
            // Nulls are skipped, so loaders that were never created can be passed.
            if (loader != null)
                loader.cancel();
        }
    }

    /**
     * Display an error Message
     */
    final void showError(ErrorCallbacks.RetryCallback reTryCallback, String message, int tag) {
        ErrorCallbacks.showError(getContext(), reTryCallback, message, tag);
    }

    /**
     * Check if this fragment is added
     */
    final boolean isActive() {
        return getActivity() != null && isAdded();
    }

}
