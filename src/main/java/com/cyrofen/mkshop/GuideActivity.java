/*
 * Shows the first-run guide as a ViewPager of four GuideFragment pages and can be opened through
 * the router under the name "guide". The adapter builds each page on demand from its position, and
 * PAGES fixes how many there are.
 */
package com.cyrofen.mkshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cyrofen.mkshop.base.BaseActivity;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 引导页：四页 GuideFragment，最后一页有“立即体验”按钮
 */
@Router("guide")
public class GuideActivity extends BaseActivity {
    /**
     * getItem receives positions 0 to PAGES - 1, so GuideFragment.newInstance must accept each of
     * these.
     */
    private static final int PAGES = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        vpGuide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment manager holds no fragment
                // for the position yet; after that the same instance is reused.
                return GuideFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return PAGES;
            }
        });
    }
}
