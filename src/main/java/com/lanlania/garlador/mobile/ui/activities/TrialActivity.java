/*
 * Shows a swipe-card screen with a button that requests a trial through TrialPresenter. A click
 * disables the button and shows progress until the presenter reports back. Activation shows a
 * success message and closes the screen; an error re-enables the button and shows the error text.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlania.garlador.common.repository.api.a.TrialPresenter;
import com.lanlania.garlador.common.repository.api.b.TrialContract;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.b.ToastUtils;
import com.lanlania.garlador.mobile.ui.adapters.TrialAdapter;

import in.arjsna.swipecardlib.SwipeCardView;

public class TrialActivity extends BaseActivity implements TrialContract.Listener, SwipeCardView.b_2 {
    private static final String TAG = TrialActivity.class.getSimpleName();

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.swipe_card_view)
    SwipeCardView mSwipeCardView;
    @BindView(R.id.get_trial)
    Button mGetTrialButton;

    private TrialPresenter trialPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial);
        ButterKnife.bind(this);
        trialPresenter = new TrialPresenter(this, this, TAG);
        TrialAdapter mAdapter = new TrialAdapter(this);
        mSwipeCardView.setAdapter(mAdapter);
        mSwipeCardView.a(this);
        // After 1.5 seconds, this handler on the main thread's looper runs stopSwipeCards, which
        // calls mSwipeCardView.c().
        new Handler().postDelayed(this::stopSwipeCards, 1500);
    }

    private void stopSwipeCards() {
        mSwipeCardView.c();
    }

    /**
     * Undoes the click's loading state on both outcomes.
     */
    private void enableTrialButton() {
        mGetTrialButton.setEnabled(true);
        mProgressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.get_trial)
    public void onGetGiftClicked() {
        // Clicks while a request is already loading are ignored, so only one request runs at a
        // time.
        if (!trialPresenter.isLoading()) {
            mGetTrialButton.setEnabled(false);
            mProgressBar.setVisibility(View.VISIBLE);
            trialPresenter.fetch();
        }
    }

    /**
     * SwipeCardView callback that reveals the trial card.
     */
    @Override
    public final void b() {
        findViewById(R.id.trial_card).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTrialActivated() {
        enableTrialButton();
        ToastUtils.showMessage(getActivityContext(), R.string.trial_activate_success);
        finish();
    }

    @Override
    public final void onError(String errorMessage, int errorCode, int errorType) {
        enableTrialButton();
        ToastUtils.showText(getActivityContext(), errorMessage);
    }

    /**
     * Cancels any pending trial request when the activity finishes.
     */
    @Override
    final void onFinish() {
        super.onFinish();
        cancelAll(trialPresenter);
    }

}
