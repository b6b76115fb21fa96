/*
 * Hosts a tab bar whose tabs come from the CrowdfundingMainTab enum, each showing its fragment
 * inside fl_content. onCreate binds the views, sets up the tab host, builds the tabs, then selects
 * the tab given by the routed int "type" (default 0). Afterwards the title bar text follows the
 * selected tab's tag.
 */
package com.cyrofen.mkshop.crowdfunding;

import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.github.mzule.activityrouter.annotation.Router;

@Router(value = {"zc", "zc?type=1"}, intParams = "type")
public class CrowdfundingActivity extends BaseBarActivity {
    private static final String TAG = CrowdfundingActivity.class.getSimpleName();

    @BindView(R.id.fth_main_tab)
    FragmentTabHost mTabHost;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_crowdfunding);
        ButterKnife.bind(this);
        // setup must come before any addTab, because it gives the host the fragment manager and
        // the container fl_content where tab fragments are placed.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);

        // Android 版本号大于2.3时
        if (Build.VERSION.SDK_INT > 10) {
            // 设置FragmentTabHost中分割线
            mTabHost.getTabWidget().setDividerDrawable(R.drawable.line_vertical);
        }


        int type = getIntent().getIntExtra("type", 0);

        initTabs();

        // Runs after initTabs so the index refers to an existing tab; type is the zero-based
        // position in enum order, so the "zc?type=1" route opens the second tab.
        mTabHost.setCurrentTab(type);

    }

    private void initTabs() {
        CrowdfundingMainTab[] tabs = CrowdfundingMainTab.values();
        final int size = tabs.length;

        for (int i = 0; i < size; i++) {
            CrowdfundingMainTab mainTab = tabs[i];
            // The tag is the resolved name string, which is also what onTabChanged receives and
            // copies into tvTitle.
            TabHost.TabSpec tab = mTabHost.newTabSpec(getString(mainTab.getResName()));


            // 设置Tab按钮的显示
            View indicator = View.inflate(this, R.layout.tab_crowdfunding_indicator, null);

            TextView title = (TextView) indicator.findViewById(R.id.tab_title);
            ImageView icon = (ImageView) indicator.findViewById(R.id.iv_icon);


            Drawable drawable = getResources().getDrawable(mainTab.getResIcon());
            icon.setImageDrawable(drawable);
            title.setText(getString(mainTab.getResName()));

            tab.setIndicator(indicator);

            mTabHost.addTab(tab, mainTab.getClz(), null);
        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                tvTitle.setText(tabId);
            }
        });
    }
}
