/*
 * Hosts two tabs, products and brands, in a ViewPager with a MagicIndicator title strip, and owns
 * the edit toggle for both. Tapping the edit label flips its text and posts MessageEvent, which
 * the fragments receive over EventBus. The fragments post MessageEvent1 with their row counts, and
 * the activity hides or shows the edit label from that count. EventBus registration is held only
 * between onStart and onStop.
 */
package com.cyrofen.mkshop.me.collect;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this activity with the activity router under the name "collect", so it can be opened
 * by route instead of by class.
 */
@Router("collect")
public class CollectActivity extends BaseBarActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_collect)
    ViewPager vpCollect;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    private List<BaseFragment> lists;

    private List<String> mTitleDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        // initData must run before initIndicator, because the navigator adapter reads
        // mTitleDataList for its count and titles. initViewPager must precede
        // ViewPagerHelper.bind, so the indicator tracks an adapter-backed pager.
        initData();
        initViewPager();
        initIndicator();
        ViewPagerHelper.bind(magicIndicator, vpCollect);
    }

    private void initData() {
        // Title order must match the fragment order in initViewPager: index 0 is products and
        // index 1 is brands.
        mTitleDataList = Arrays.asList("商品", "品牌");
    }

    private void initViewPager() {
        lists = new ArrayList<>();

        lists.add(ProductCollectFragment.newInstance());
        lists.add(BrandCollectFragment.newInstance());
        vpCollect.setAdapter(new CollectFragmentPagerAdapter(getSupportFragmentManager(), lists));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        // Adjust mode spreads the two titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mk_corner_mark));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                // Tapping a title moves the pager to the same index, and ViewPagerHelper then
                // keeps the indicator in sync.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpCollect.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.mk_corner_mark));
                indicator.setMode(1);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @OnClick(R.id.tv_edit)
    public void onClick() {
        // The label text itself holds the edit state. Showing "完成" means edit mode is on, and each
        // tap posts the new state to both fragments.
        if (tvEdit.getText().toString().equals("编辑")) {
            tvEdit.setText("完成");
            EventBus.getDefault().post(new MessageEvent(true));

        } else {
            tvEdit.setText("编辑");
            EventBus.getDefault().post(new MessageEvent(false));
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent1 event) {

        Log.e("tag", "aaa");
        // A count of 0 makes the label INVISIBLE rather than GONE, so the title bar layout keeps
        // its space.
        if (event.num == 0) {
            tvEdit.setVisibility(View.INVISIBLE);
        } else {
            tvEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Carries a tab's current row count from a fragment to this activity.
     */
    public static class MessageEvent1 {
        public final int num;

        public MessageEvent1(int num) {
            this.num = num;
        }
    }

    /**
     * Carries the edit-mode flag from this activity to the collect fragments.
     */
    public static class MessageEvent {
        public final boolean isEdit;

        public MessageEvent(boolean isEdit) {
            this.isEdit = isEdit;
        }
    }
}
