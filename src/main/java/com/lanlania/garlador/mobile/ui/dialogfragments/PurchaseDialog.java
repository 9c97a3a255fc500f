/*
 * A bottom-sheet base that shows a list of purchasable items as radio buttons and routes the
 * payment buttons to hooks in subclasses. Subclasses supply the items through isEmpty, getCount,
 * getItemTitle, getItemTag and getItems, and carry out payment in payByCredit and payOnline. Each
 * radio button's id is its item index, so the checked id handed to the hooks is an index into the
 * subclass's list. onCreateDialog inflates and binds the views and captures the sheet behavior,
 * and onActivityCreated later fills the group, so it relies on both being set. The checked index
 * and the item list are saved in the state bundle, and requests tagged with the class's simple
 * name are cancelled on stop.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlania.garlador.common.repository.api.b.ApiRequest;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.R;

import java.util.ArrayList;

abstract class PurchaseDialog extends BottomSheetDialogFragment implements
        View.OnClickListener {

    /**
     * Starts at -1, which no radio button id matches because ids begin at 0, so the first tap on
     * any button only records it.
     */
    private int lastClickedId = -1;

    /**
     * Set in onCreateDialog and used in onActivityCreated to open the sheet expanded.
     */
    private BottomSheetBehavior behavior;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.credit_payment)
    AppCompatButton mCreditPayment;

    @BindView(R.id.online_payment)
    AppCompatButton mOnlinePayment;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the checked index, which onActivityCreated reads back; RadioGroup reports -1 when
        // nothing is checked.
        outState.putInt("SELECTED", getCheckedId());
        // Saved under "LIST" so a subclass can read its items back in onCreate after recreation,
        // before the group is rebuilt.
        outState.putParcelableArrayList("LIST", getItems());
        // The subclass adds its extras before the framework stores the fragment's own state.
        super.onSaveInstanceState(addStateExtras(outState));
    }

    /**
     * Receives the bundle already holding "SELECTED" and "LIST" and returns the bundle to hand to
     * the framework.
     */
    protected abstract Bundle addStateExtras(Bundle outState);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog)
                super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_purchase, null);
        ButterKnife.bind(this, contentView);

        // Arguments must be set before the dialog is created; without a "TITLE" entry, or with an
        // empty one, the layout's own title text stays.
        String title = getArguments().getString("TITLE", "");
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        // The credit button is hidden, so only the online button is shown in this sheet.
        mCreditPayment.setVisibility(View.GONE);

        dialog.setContentView(contentView);
        // The behavior belongs to the sheet container, which is the content view's parent and
        // exists only after setContentView; the container is also made transparent.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        ((View) contentView.getParent()).setBackgroundColor(
                ContextCompat.getColor(getContext(), android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Dismisses before building any buttons, so the default selection below never looks for a
        // child that does not exist.
        if (isEmpty()) {
            //means we don't have to open this dialog at all
            dismiss();
            return;
        }

        // Clears any buttons left in the group from the layout or an earlier pass, so child
        // positions match item indices.
        mRadioGroup.removeAllViews();
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.iran_sans);
        // The wrapper gives the inflated radio buttons this accent style rather than the dialog's
        // theme.
        ContextThemeWrapper theme = new ContextThemeWrapper(getContext(), R.style.AppTheme_Light_BlueAccent);
        for (int i = 0; i < getCount(); i++) {
            RadioButton button = (RadioButton) LayoutInflater.from(theme)
                    .inflate(R.layout.item_credit, mRadioGroup, false);
            // The id is the item index: the third item gets id 2, and getCheckedId then returns 2
            // for the subclass to look up.
            button.setId(i);
            button.setTypeface(font);
            button.setOnClickListener(this);
            button.setText(getItemTitle(i));
            // The tag carries the subclass's per-item value, such as a product code.
            button.setTag(getItemTag(i));

            mRadioGroup.addView(button);
        }

        //first item to be selected by default
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);


        //show expanded by default
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Runs after the default selection so a restored choice replaces it; if the saved index
        // has no button (for example -1), findViewById returns null and the first item stays
        // checked.
        if (savedInstanceState != null) {
            int selectedId = savedInstanceState.getInt("SELECTED");
            RadioButton button = (RadioButton) mRadioGroup.findViewById(selectedId);
            if (button != null) {
                button.setChecked(true);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every queued request tagged with this class's simple name, the same tag
        // subclasses give their request objects.
        Garlador.getRequestQueue().cancelAll(getClass().getSimpleName());
    }

    @OnClick({R.id.credit_payment, R.id.online_payment})
    void onButtonClick(View view) {
        if (view.getId() == R.id.credit_payment) {
            payByCredit(getCheckedId());
        } else if (view.getId() == R.id.online_payment) {
            payOnline(getCheckedId());
        }
    }

    protected abstract void payByCredit(int checkedId);

    protected abstract void payOnline(int checkedId);

    /**
     * Always an item index, because each radio button's id was set to its position.
     */
    public int getCheckedId() {
        return mRadioGroup.getCheckedRadioButtonId();
    }

    /**
     * Disables each radio button and both payment buttons while a request runs; the progress bar
     * becomes visible and hideLoading reverses all of it.
     */
    protected void showLoading() {
        setRadioGroupEnabled(false);
        mCreditPayment.setEnabled(false);
        mOnlinePayment.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        setRadioGroupEnabled(true);
        mCreditPayment.setEnabled(true);
        mOnlinePayment.setEnabled(true);
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Enabling a RadioGroup does not reach its children, so each button is set separately.
     */
    private void setRadioGroupEnabled(boolean enabled) {
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            mRadioGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void onClick(View v) {
        // A second consecutive tap on the same radio button starts online payment for it: tap item
        // 1 and lastClickedId becomes 1; tap item 1 again and payOnline(1) runs. The value is not
        // reset afterwards, so a third tap pays again.
        int clickedId = v.getId();
        if (lastClickedId == clickedId) {
            payOnline(clickedId);
        } else {
            lastClickedId = clickedId;
        }
    }

    /**
     * Cancels each given request and skips null entries, for subclasses to call on dismiss.
     */
    static void closeAll(ApiRequest... requests) {
        for (ApiRequest request : requests) {
            if (request != null) {
                request.cancel();
            }
        }
    }

    /**
     * When true, onActivityCreated dismisses the dialog without building the list.
     */
    protected abstract boolean isEmpty();

    protected abstract int getCount();

    protected abstract CharSequence getItemTitle(int index);

    protected abstract Object getItemTag(int index);

    /**
     * Must hold Parcelable elements so the list can be put in the saved-state bundle.
     */
    protected abstract ArrayList<? extends Parcelable> getItems();
}
