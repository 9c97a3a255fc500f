/*
 * Dialog that presents the first subscription promotion passed to show, with the user id and
 * discount amount enlarged and coloured inside a formatted description, plus the promotion's end
 * date. show stores the list in the arguments, adds the fragment through a transaction and then
 * attaches the purchase callback directly to the instance. Views are bound by ButterKnife in
 * onCreateView and unbound in onDestroy; onViewCreated builds the spans and wires the close and
 * purchase buttons. The purchase button only dismisses the dialog and calls the listener for a
 * user who is logged in and subscribed.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlania.garlador.common.domain.models.CustomerSubscriptionPromotionModel;
import com.lanlania.garlador.common.repository.preferences.AccountManager;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.AppInfo;

import java.util.ArrayList;

public class PromotionDialog extends DialogFragment {

    @BindView(R.id.text) TextView textView;
    @BindView(R.id.due_date) TextView dueDate;
    @BindView(R.id.close) ImageView close;
    @BindView(R.id.purchase) Button purchase;

    private Unbinder unbinder;

    /**
     * Held only on this instance, not in the arguments; while it is null, purchase clicks do
     * nothing.
     */
    private PurchaseListener purchaseListener;

    public interface PurchaseListener {

        void onPurchaseRequest();
    }

    public static void show(Activity activity,ArrayList<CustomerSubscriptionPromotionModel> promotions
            , PurchaseListener listener) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("promotions", promotions);

        PromotionDialog dialog = new PromotionDialog();
        dialog.setArguments(args);

        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(dialog, null);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();

        dialog.purchaseListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.PromotionDialogTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Removes the title bar and makes the window background transparent so only the layout's
        // own shape shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Context context = getDialog().getContext();

        Bundle args = getArguments();
        // Without arguments there is nothing to show, so the dialog closes.
        if (args == null) {
            dismiss();
        }
        else {

            ArrayList<CustomerSubscriptionPromotionModel> promotions = args.getParcelableArrayList("promotions");

            String userIdString = String.valueOf(AccountManager.get(context).getUserId());
            // Only the first promotion is used; an empty list throws here.
            CustomerSubscriptionPromotionModel selectedPromotion = promotions.get(0);
            String discountNumber;
            // PERCENT turns an amount of 20 into "20%"; any other type formats the amount with the
            // price string resource.
            if (selectedPromotion.getDiscountType().equals("PERCENT"))
                discountNumber = selectedPromotion.getAmount() + "%";
            else {
                discountNumber = context.getString(R.string.price_toman_string
                        , selectedPromotion.getAmount());
            }

            String string = getString(R.string.discount_promotion_desc, userIdString, discountNumber);
            // Spans are placed at the first occurrence of each value in the formatted text.
            int userIdStartIndex = string.indexOf(userIdString);
            int userIdEndIndex = string.indexOf(userIdString) + userIdString.length();
            int discountNumberStartIndex = string.indexOf(discountNumber);
            int discountNumberEndIndex = string.indexOf(discountNumber) + discountNumber.length();

            // End of the second line: the first newline found from two characters past the first
            // newline. For "A\nB\nC" the first newline is at 1, the search starts at 3 and finds
            // 3. The format needs at least two line breaks.
            int secondLineEndIndex = string.indexOf("\n", string.indexOf("\n") + 2);

            SpannableString span = new SpannableString(string);
            // The user id is drawn at twice the size in red, and the discount at 2.1 times the
            // size in bold green.
            span.setSpan(new RelativeSizeSpan(2f), userIdStartIndex, userIdEndIndex, 0);
            span.setSpan(new RelativeSizeSpan(2.1f),
                    discountNumberStartIndex, discountNumberEndIndex, 0);

            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getDialog().getContext(), R.color.red)),
                    userIdStartIndex, userIdEndIndex, 0);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getDialog().getContext(), R.color.green)),
                    discountNumberStartIndex, discountNumberEndIndex, 0);

            // Relative sizes multiply where spans overlap, so a value on the first two lines grows
            // by both factors.
            span.setSpan(new RelativeSizeSpan(1.5f), 0, secondLineEndIndex, 0);
            span.setSpan(new RelativeSizeSpan(1.2f), secondLineEndIndex, span.length(), 0);

            span.setSpan(new StyleSpan(Typeface.BOLD), discountNumberStartIndex, discountNumberEndIndex, 0);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, secondLineEndIndex, 0);

            textView.setText(span);

            // Keeps the part before "T" and swaps dashes for slashes, so YYYY-MM-DDThh:mm becomes
            // YYYY/MM/DD.
            String date = promotions.get(0).getSubscriptionEnd().split("T")[0].replace("-", "/");
            dueDate.setText(context.getString(R.string.promotion_due_date, date));

            close.setOnClickListener(this::onCloseClick);
            purchase.setOnClickListener(this::onPurchaseClick);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onPurchaseClick(View view) {

        // Clicks from users who are not logged in or not subscribed are ignored, and the dialog
        // stays open.
        if (!AppInfo.isLoggedIn() || !AppInfo.isSubscribed()) {
            return;
        }

        if (purchaseListener != null) {
            // The dialog is dismissed before the listener is notified.
            dismiss();
            purchaseListener.onPurchaseRequest();
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the Unbinder is kept so onDestroy can
        // release the bindings.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_promotion,
                container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onDestroy() {

        // unbind throws if the bindings were already cleared.
        unbinder.unbind();

        super.onDestroy();
    }
}
