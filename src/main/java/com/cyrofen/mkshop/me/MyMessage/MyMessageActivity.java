/*
 * Hosts three MeMessageFragment pages in a ViewPager with a tab indicator above it, and opens on
 * the page given by the "position" intent extra. Tab index 0 gets type "2", index 1 gets "1" and
 * index 2 gets "0", matching the order of the titles in mTitleDataList. The activity implements
 * MeMessageFragment.MyListener, which each fragment requires of its host, and receives every
 * loaded page through sendData. CommonNavigator builds the indicator from the same title list, and
 * the indicator is bound to the pager so that swiping and tapping stay in step. The route name
 * "me_message" lets Routers open this screen.
 */
package com.cyrofen.mkshop.me.MyMessage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;
import com.cyrofen.mkshop.model.memessage.MessageListModel;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

@Router("me_message")
public class MyMessageActivity extends BaseBarActivity implements MeMessageFragment.MyListener {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_message_type)
    ViewPager vpMessageType;

    /**
     * The title list sets the number of tabs and pages. initViewPager and the navigator both size
     * themselves from it.
     */
    private List<String> mTitleDataList;
    private List<BaseFragment> lists;
    MessageListModel messageListModel;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Views must be bound before the pager and the indicator are set up below.
        ButterKnife.bind(this);
        initData();
        initViewPager();
        initIndicator();
        // Bound only after both the pager adapter and the navigator exist, so that page changes
        // drive the indicator.
        ViewPagerHelper.bind(magicIndicator, vpMessageType);
        // If the extra is missing, the first tab is used. ViewPager clamps an index beyond the
        // last page.
        int pos = getIntent().getIntExtra("position",0);
        vpMessageType.setCurrentItem(pos);
    }

    private void initData() {
        mTitleDataList = Arrays.asList("交易物流", "投诉意见", "系统消息");
    }

    private void initViewPager() {
        lists = new ArrayList<>();
        for (int i = 0; i < mTitleDataList.size(); i++) {
            // Example: i = 1 creates the type "1" fragment, so the second title shows that
            // category.
            switch (i) {
                case 0:
                    lists.add(MeMessageFragment.newInstance("2"));
                    break;
                case 1:
                    lists.add(MeMessageFragment.newInstance("1"));
                    break;
                case 2:
                    lists.add(MeMessageFragment.newInstance("0"));
                    break;
            }
        }
        vpMessageType.setAdapter(new CollectFragmentPagerAdapter(getSupportFragmentManager(), lists));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title is wrapped in a BadgePagerTitleView so that its badge can be cleared
                // for that tab alone.
                final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mk_text1));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mk_corner_mark));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(position));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpMessageType.setCurrentItem(position);
                        // Tapping a title both switches the page and removes that tab's badge.
                        // Swiping to the page leaves the badge in place.
                        badgePagerTitleView.setBadgeView(null);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.mk_corner_mark));
                // The underline width follows the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, inset by 15dp at each end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
    }
    /**
     * Required by the cast in MeMessageFragment.onAttach. Each fragment calls it after every
     * successful load.
     */
    @Override
    public void sendData(MessageListModel data) {

    }




}
