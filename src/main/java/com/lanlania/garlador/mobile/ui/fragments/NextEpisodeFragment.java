/*
 * Bottom-sheet content that counts down and then starts playback of a movie through
 * PlayerActivity. The movie comes from the "movie" argument read in onCreate or from bindMovie,
 * which also fills the title and cover. startCountdown runs a CountDownTimer that rewrites the
 * countdown text each second and, if the fragment is still active, calls playNextEpisode at the
 * end. Cancel and stop end the timer, and cancel also notifies the registered OnCancelListener.
 * The next-episode button starts playback at once.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.activities.PlayerActivity;

/**
 * Bottom sheet to start next episode
 */
public class NextEpisodeFragment extends BaseFragment {
    private static final String TAG = NextEpisodeFragment.class.getSimpleName();


    /**
     * Views
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.countdown)
    TextView countdown;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.stop)
    Button stop;
    @BindView(R.id.next_episode)
    Button nextEpisode;

    @BindView(R.id.cover)
    ImageView cover;

    /**
     * Movie to start next episode
     */
    private MovieInfoModel movie;
    /**
     * Cancel listener
     */
    private OnCancelListener cancelListener;
    /**
     * Timer
     */
    private CountDownTimer countdownTimer;
    /**
     * Total countdown length in milliseconds; with the 1000 ms interval in startCountdown the
     * shown seconds start near 15.
     */
    private long countdownMillis = 15000;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    private Unbinder unbinder;


    /**
     * Bind movie info to the views
     *
     * @param movie Movie to bind
     */
    public final void bindMovie(MovieInfoModel movie) {
        // title and cover are dereferenced here, so this must be called while the view is bound,
        // between onCreateView and onDestroyView.
        this.movie = movie;
        title.setText(this.movie.getName());
        Glide.with(this).load(this.movie.getImageUrl()).into(cover);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Read movie from arguments if present
        if (getArguments() != null) {
            // Read only when arguments exist; otherwise movie stays null until bindMovie sets it,
            // and until then playNextEpisode does nothing.
            movie = getArguments().getParcelable("movie");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied.
        View view = View.inflate(getContext(), R.layout.layout_next_episode_bottom_sheet, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.cancel, R.id.stop, R.id.next_episode})
    public void onViewClicked(View view) {
        // cancel stops the timer and notifies the listener, stop only stops the timer, and
        // next_episode plays right away.
        switch (view.getId()) {
            case R.id.cancel:
                cancelTimer();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.stop:
                cancelTimer();
                break;
            case R.id.next_episode:
                playNextEpisode();
                break;
        }
    }

    /**
     * Cancel the timer if found
     */
    final void cancelTimer() {
        // countdownTimer is null until startCountdown first runs, so the check lets cancel and
        // stop be pressed at any time.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    /**
     * @param cancelListener {@link OnCancelListener listener} notified when the cancel button is clicked
     */
    public final void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Start countdown to play the next episode
     */
    public final void startCountdown() {
        // Ticks every 1000 ms for countdownMillis in total; calling this replaces the field with a
        // new timer.
        countdownTimer = new CountDownTimer(countdownMillis, 1000) {

            public final void onTick(long millisUntilFinished) {
                // Once the fragment is inactive, the timer cancels itself on the next tick instead
                // of touching the views.
                if (!isActive()) {
                    cancelTimer();
                    return;
                }
                // Integer division floors the remainder: 14980 ms shows 14, and 9500 ms shows 9.
                Long value = (millisUntilFinished / 1000);
                SpannableString span = new SpannableString(getString(R.string.next_episode_until_seconds, value.intValue()));
                // The red span runs from index 12 to 20 for two-digit values and to 19 for one
                // digit.
                span.setSpan(new ForegroundColorSpan(Color.RED), 12, value >= 10 ? 20 : 19, 0);
                countdown.setText(span);
            }

            public final void onFinish() {
                // Playback starts only if the fragment is still active when the time runs out.
                if (!isActive()) {
                    return;
                }
                playNextEpisode();
            }
        };
        countdownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void playNextEpisode() {
        // Does nothing when no movie was provided.
        if (movie != null) PlayerActivity.start(getContext(), movie);
    }

    /**
     * Stop the countdown
     */
    public final void stopCountdown() {
        cancelTimer();
    }

    /**
     * Implemented by the host to react to the cancel button; registered through setCancelListener.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
