/*
 * A tabbed screen that shows either the join or the training fragments in a FragmentTabHost,
 * chosen by how the router opened it. With a "type" extra of "join" or "train", it builds that tab
 * set and selects tab clicktype. Without one, it reads the last path segment of the raw URL
 * ("server_jm" or "server_px") and selects the first tab. Each tab's tag is the resolved name
 * string of its enum entry, and after the initial selection the tab-change listener copies that
 * tag into the title.
 */
package com.cyrofen.mkshop.joinandtrain;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

/**
 * There are two bare routes and two that carry type; type is delivered as a string extra and
 * clicktype as an int extra.
 */
@Router(value = {"server_jm", "server_px", "joinandtrain?:type", "joinandtrain?clicktype=1&:type"}, stringParams = {"type"}, intParams = {"clicktype"})
public class JoinAndTrainActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.fth_main_tab)
    FragmentTabHost mTabHost;
    // The index of the tab to open; it defaults to 0 when the extra is absent.
    private int clicktype;
    private String type;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_and_train);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        clicktype = getIntent().getIntExtra("clicktype", 0);

        // The raw URL the router used; it is only consulted when no type extra is present.
        String servertype = getIntent().getStringExtra(Routers.KEY_RAW_URL);
        Log.e("JoinAndTrainActivity",servertype);
        // setup must run before any tab is added; tab fragments are placed into fl_content.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        //设置分割线
        if (Build.VERSION.SDK_INT > 10) {
            mTabHost.getTabWidget().setDividerDrawable(R.drawable.line_vertical);
        }
        if (type != null) {
            switch (type) {
                case "join":

                    initJoinTabs();

                    // Both branches select tab clicktype. With clicktype 1 the title keeps the
                    // mk_icon_join2 text set by initJoinTabs, because the tab-change listener is
                    // not registered yet.
                    if (clicktype == 1) {
                        System.out.println("zhixing1");
                        mTabHost.setCurrentTab(clicktype);
                    } else {
                        mTabHost.setCurrentTab(clicktype);
                        tvTitle.setText(R.string.mk_icon_join1);
                    }

                    break;
                case "train":

                    initTrainTabs();
                    // The same rule applies here: with clicktype 1 the title stays at
                    // mk_icon_train2 from initTrainTabs.
                    if (clicktype == 1) {
                        mTabHost.setCurrentTab(clicktype);

                    } else {
                        mTabHost.setCurrentTab(clicktype);
                        tvTitle.setText(R.string.mk_icon_train1);
                    }
                    break;
            }
        }else{
            switch (servertype.substring(servertype.lastIndexOf("/")+1)) {
                case "server_jm":
                    initJoinTabs();
                    mTabHost.setCurrentTab(0);
                    tvTitle.setText(R.string.mk_icon_join1);
                    break;
                case "server_px":
                    initTrainTabs();
                    mTabHost.setCurrentTab(0);
                    tvTitle.setText(R.string.mk_icon_train1);
                    break;
            }


        }
        // The listener is registered after the initial selection, so it does not overwrite the
        // title chosen above. Later switches show the tab tag, which is the tab's name string.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                tvTitle.setText(tabId);

            }
        });
    }


    //初始化培训tabs
    private void initTrainTabs() {
        tvTitle.setText(R.string.mk_icon_train2);
        // One tab is added per enum constant in declaration order, so the indexes passed to
        // setCurrentTab follow that order.
        TrainMainTab[] values = TrainMainTab.values();
        for (TrainMainTab traintab : values) {
            //参数是用来识别未来的Fragment
            TabHost.TabSpec tab = mTabHost.newTabSpec(getString(traintab.getResName()));

            //设置tab 的视图
            View indicator = View.inflate(this, R.layout.tab_crowdfunding_indicator, null);

            TextView title = (TextView) indicator.findViewById(R.id.tab_title);
            ImageView icon = (ImageView) indicator.findViewById(R.id.iv_icon);
            Drawable trainDrawable = getResources().getDrawable(traintab.getResIcon());
            icon.setImageDrawable(trainDrawable);
            title.setText(traintab.getResName());

            //并且加载进当前tab视图
            tab.setIndicator(indicator);
            // The tab host creates the fragment from this class when the tab is shown, with null
            // arguments.
            mTabHost.addTab(tab, traintab.getClz(), null);
        }
    }

    //初始化加盟tabs
    private void initJoinTabs() {
        tvTitle.setText(R.string.mk_icon_join2);
        JoinMainTab[] values = JoinMainTab.values();
        // This builds the join tabs in the same way as initTrainTabs, from JoinMainTab in
        // declaration order.
        for (JoinMainTab jointab : values) {
            //参数是用来识别未来的Fragment
            TabHost.TabSpec tab = mTabHost.newTabSpec(getString(jointab.getResName()));

            Drawable joinDrawable = getResources().getDrawable(jointab.getResIcon());

            //设置tab 的视图
            View indicator = View.inflate(this, R.layout.tab_crowdfunding_indicator, null);

            TextView title = (TextView) indicator.findViewById(R.id.tab_title);
            ImageView icon = (ImageView) indicator.findViewById(R.id.iv_icon);

            icon.setImageDrawable(joinDrawable);

            title.setText(jointab.getResName());

            //并且加载进当前tab视图
            tab.setIndicator(indicator);

            mTabHost.addTab(tab, jointab.getClz(), null);
        }
    }
}
