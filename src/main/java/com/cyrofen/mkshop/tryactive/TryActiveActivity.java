/*
 * Shows a two-tab page in a FragmentTabHost whose fragments fill fl_content. Each tab is tagged
 * with its own label text, and a tab-change listener copies that tag into the title bar. The int
 * extra "type" picks the starting tab after both tabs and the listener are in place.
 */
package com.cyrofen.mkshop.tryactive;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.tryactive.fragment.TryActiveHomeFragment;
import com.cyrofen.mkshop.tryactive.fragment.TryActiveMyFragment;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 试用中心：试用首页与申请记录两个 tab，"type" 为先显示的 tab 的下标（syfirstpage?type=1 即申请记录）。
 */
@Router(value = {"syfirstpage", "syfirstpage?type=1"}, intParams = "type")
public class TryActiveActivity extends BaseBarActivity {

    @BindView(R.id.fth_main_tab)
    FragmentTabHost mTabHost;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_active);
        ButterKnife.bind(this);
        // setup must run before any addTab, since FragmentTabHost needs the fragment manager and
        // container id to attach tab fragments.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        mTabHost.getTabWidget().setDividerDrawable(R.drawable.line_vertical);
        addTab(R.string.try_tab_home, R.drawable.tab_try_home, TryActiveHomeFragment.class);
        addTab(R.string.try_tab_my, R.drawable.tab_try_my, TryActiveMyFragment.class);
        // 标题即所选 tab 的名字
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // tabId is the tab's tag, which addTab sets to the label string, so the title
                // shows the tab's name.
                tvTitle.setText(tabId);
            }
        });
        // This runs after the listener is set, so switching to the requested tab also updates the
        // title; a missing extra defaults to 0, the first tab.
        mTabHost.setCurrentTab(getIntent().getIntExtra("type", 0));
    }

    private void addTab(int name, int icon, Class<?> clz) {
        // Each tab gets its own indicator view, inflated from the shared layout with its own label
        // and icon.
        View indicator = View.inflate(this, R.layout.tab_crowdfunding_indicator, null);
        ((TextView) indicator.findViewById(R.id.tab_title)).setText(name);
        ((ImageView) indicator.findViewById(R.id.iv_icon)).setImageResource(icon);
        // The spec's tag is the label text itself, and onTabChanged reads it back as the title; no
        // arguments bundle is passed to the fragment.
        mTabHost.addTab(mTabHost.newTabSpec(getString(name)).setIndicator(indicator), clz, null);
    }
}
