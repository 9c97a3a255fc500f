/*
 * First intro page: it inflates and binds its layout and, when the next button is tapped, asks the
 * hosting IntroActivity to apply the Farsi locale.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.activities.IntroActivity;

/**
 * Class to implement functions and handle user interaction of {@link IntroActivity}
 */
public class IntroMainFragment extends BaseFragment {

    public static IntroMainFragment newInstance() {
        return new IntroMainFragment();
    }


    /* Lifecycle Methods
     * *************************************/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_intro_main, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /* UI Events
     * *************************************/

    @OnClick(R.id.next)
    void onNext() {
        // getActivity returns null once the fragment is detached, and a late tap then does
        // nothing. Otherwise the host must be an IntroActivity, or the cast throws
        // ClassCastException.
        if (getActivity() != null) {
            ((IntroActivity) getActivity()).applyFarsiLocale();
        }
    }
}
