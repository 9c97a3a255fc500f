/*
 * Intro screen that cycles through three images in an image switcher and offers enter, login and
 * register buttons. onActivityCreated sets the switcher's fade animations and view factory and
 * builds a repeating timer around the slide runnable. onResume starts that timer and onPause stops
 * it. Each button records that the intro was shown, then starts its activity as part of a task
 * stack built from MainActivity's declared parents.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlania.garlador.common.repository.preferences.IntroPreferences;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.components.RepeatingTimer;
import com.lanlania.garlador.mobile.ui.activities.LoginActivity;
import com.lanlania.garlador.mobile.ui.activities.MainActivity;
import com.lanlania.garlador.mobile.ui.activities.PhoneRegisterActivity;

/**
 * Class to implement functions and handle user interaction of {@link IntroActivity}
 */
public class IntroAccountFragment extends BaseFragment {

    @BindView(R.id.image_switcher)
    ImageSwitcher mImageSwitcher;

    /**
     * Interval read from an integer resource and handed to the slide timer.
     */
    @BindInt(R.integer.slider_interval)
    int mImageInterval;

    /**
     * Null until onActivityCreated runs, which is why onResume and onPause check it first.
     */
    private RepeatingTimer sliderTimer;

    private Runnable slideRunnable = new Runnable() {
        // Index of the next image. It starts at 0 and belongs to the fragment's runnable, so a
        // timer rebuilt later continues from where the cycle stopped.
        private int step;

        @Override
        public void run() {
            // Each tick shows one image and moves on. After mobile3 the step goes back to 0, so
            // the images repeat in the order 1, 2, 3, 1, and so on.
            switch (step) {
                case 0:
                    mImageSwitcher.setImageResource(R.drawable.mobile1);
                    step++;
                    break;
                case 1:
                    mImageSwitcher.setImageResource(R.drawable.mobile2);
                    step++;
                    break;
                case 2:
                    mImageSwitcher.setImageResource(R.drawable.mobile3);
                    step = 0;
                    break;
            }
        }
    };


    public static IntroAccountFragment newInstance() {
        return new IntroAccountFragment();
    }


    /* Lifecycle Methods
     * *************************************/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_intro_account, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mImageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        mImageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        // The switcher uses this factory to create the views it swaps between, so it must be set
        // before the timer first sets an image.
        mImageSwitcher.setFactory(() -> createImageView());

        // Building the timer does not start it; slides begin in onResume.
        sliderTimer = new RepeatingTimer(slideRunnable, mImageInterval);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sliderTimer != null) {
            sliderTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sliderTimer != null) {
            // Stopping on pause keeps the images from changing while the screen is not in the
            // foreground.
            sliderTimer.stop();
        }
    }


    /* Private Methods
     * *************************************/

    private View createImageView() {
        ImageView imageView = new ImageView(getContext());
        // FIT_CENTER scales each image to fit inside the switcher while keeping its whole area
        // visible.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        return imageView;
    }


    /* UI Events
     * *************************************/

    @OnClick({R.id.enter, R.id.login, R.id.register})
    public void onClick(View view) {
        Intent intent;

        // All three branches go through launchActivity. An id outside these three starts nothing
        // and leaves the intro flag unchanged.
        switch (view.getId()) {
            case R.id.login:
                intent = new Intent(getContext(), LoginActivity.class);
                launchActivity(intent);
                break;

            case R.id.register:
                intent = new Intent(getContext(), PhoneRegisterActivity.class);
                launchActivity(intent);
                break;

            case R.id.enter:
                intent = new Intent(getContext(), MainActivity.class);
                launchActivity(intent);
                break;
        }
    }

    private void launchActivity(Intent intent) {
        // The flag is written before anything starts, for whichever of the three buttons was
        // chosen.
        IntroPreferences.getInstance(getContext()).setIntroShown(true);

        // Adds the parent activities declared for MainActivity, then the target's own declared
        // parents and the target itself, and starts them all as one stack.
        TaskStackBuilder
                .create(getContext())
                .addParentStack(MainActivity.class)
                .addNextIntentWithParentStack(intent)
                .startActivities();

        // Replaces the default activity transition with a fade out of this screen and a fade in of
        // the next.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
