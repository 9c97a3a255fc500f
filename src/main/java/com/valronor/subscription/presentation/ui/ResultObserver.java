/*
 * A String observer for two fragments, selected by classId. For the order-detail fragment it opens
 * UrlConstants.baseUrl plus the received value with a VIEW intent, then sets the activity result
 * to OK and finishes the activity. For the user menu fragment it shows the value in an error
 * snackbar.
 */
package com.valronor.subscription.presentation.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.lanlania.garlador.usermenu_mo.UserMenuFragment;

import com.lanlania.garlador.common_app.extension.FragmentErrorExtKt;
import netutils.UrlConstants;

public final class ResultObserver implements Observer {
    public final int classId;
    public final Fragment fragment;

    public ResultObserver(Fragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.classId;
        String value = (String) obj;
        switch (i) {
            case 0:
                OrderDetailFragment orderDetailFragment = (OrderDetailFragment) this.fragment;
                Context context = orderDetailFragment.getContext();
                // The value is appended as is, so it must bring its own separator, such as the
                // ?meta=... query built on the pay click.
                StringBuilder url = new StringBuilder(UrlConstants.baseUrl).append(value);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url.toString()));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Only a missing handler is caught; it shows a short toast, and the activity
                    // still gets a result and finishes below.
                    Toast.makeText(context, "خطا", 0).show();
                    e.printStackTrace();
                }
                Activity activity = orderDetailFragment.getActivity();
                if (activity != null) {
                    // -1 is RESULT_OK, and it is set even when no app could open the link.
                    activity.setResult(-1);
                }
                Activity activity2 = orderDetailFragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                }
                break;
            default:
                // String.valueOf turns a null value into the text null instead of throwing.
                FragmentErrorExtKt.showErrorSnackbar((UserMenuFragment) this.fragment, String.valueOf(value));
                break;
        }
    }
}
