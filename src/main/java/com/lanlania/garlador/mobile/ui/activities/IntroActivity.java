/*
 * Shows a landing screen as a pager of intro slides with a circle indicator, and opens on the last
 * slide. onCreate binds the views before touching the pager, sets the adapter before attaching the
 * indicator, and then installs a ParallaxPagerTransformer built from three view ids with factors
 * 1.0, 0.5 and -0.5. applyFarsiLocale steps the pager back one slide.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.pageradapters.IntroPagerAdapter;
import com.lanlania.garlador.mobile.ui.widgets.LockableViewPager;
import com.viewpagerindicator.CirclePageIndicator;
import com.xgc1986.parallaxPagerTransformer.ParallaxPagerTransformer;

/**
 * A activity for showing nice landing screen!
 */

public class IntroActivity extends BaseActivity {

    @BindView(R.id.view_pager) LockableViewPager mViewPager;
    @BindView(R.id.indicator) CirclePageIndicator mIndicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        /// initialize view pager
        mViewPager.setAdapter(new IntroPagerAdapter(getSupportFragmentManager()));

        // The indicator is attached after the adapter is set, so it can read the page count from
        // the pager.
        mIndicator.setViewPager(mViewPager);
        /// go to last slide
        mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() - 1);
        /// animate views
        ParallaxPagerTransformer transformer = new ParallaxPagerTransformer.a_2()
                .a(R.id.platforms, 1.0f)
                .a(R.id.from_valronor, 0.5f)
                .a(R.id.logo_text, -0.5f)
                .a();

        // Passing false keeps the normal child drawing order, and the transformer is applied to
        // each page as it scrolls.
        mViewPager.setPageTransformer(false, transformer);
    }

    public final void applyFarsiLocale()
    {
        // A call made before the pager is bound or has an adapter does nothing, and so does a call
        // on slide 0; from slide 3, for example, it animates to slide 2.
        if ((mViewPager != null) && (mViewPager.getAdapter() != null))
        {
            int currItem = mViewPager.getCurrentItem();
            if (currItem > 0)
                mViewPager.setCurrentItem(currItem - 1, true);
        }
    }
}
