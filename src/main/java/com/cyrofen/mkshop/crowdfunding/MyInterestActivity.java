/*
 * Shows followed crowdfunding projects in a view pager of four filtered pages, plus an edit toggle
 * kept in step with the pages through EventBus. The base activity calls the layout and data hooks;
 * initData fills the titles and initViewPager builds one fragment per title. Tapping the toggle
 * posts MessageEvent, and MessageEvent1 events received while the activity is started decide
 * whether the toggle shows and which label it has.
 */
package com.cyrofen.mkshop.crowdfunding;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.adapter.CrowdfundingViewPagerAdapter;
import com.cyrofen.mkshop.crowdfunding.base.BaseViewPagerActivity;
import com.cyrofen.mkshop.crowdfunding.fragment.CrowdfundingTypeFragment;
import com.cyrofen.mkshop.model.GlobalModel;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router("zcinterest")
public class MyInterestActivity extends BaseViewPagerActivity {

    private final String edit = "编辑";
    private final String complete = "完成";

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_interest;
    }

    @Override
    protected void initData() {
        mTitleDataList = Arrays.asList("全部", "进行中", "即将开始", "已结束");
    }

    @Override
    protected void initViewPager() {

        // Relies on initData having filled mTitleDataList; each position gets the filter paired
        // with its title, e.g. position 2 (即将开始) gets "0" and position 0 gets null.
        lists = new ArrayList<>();
        for (int i = 0; i < mTitleDataList.size(); i++) {
            switch (i) {
                case 0:
                    lists.add(CrowdfundingTypeFragment.newInstance(null));
                    break;
                case 1:
                    lists.add(CrowdfundingTypeFragment.newInstance("1"));
                    break;
                case 2:
                    lists.add(CrowdfundingTypeFragment.newInstance("0"));
                    break;
                case 3:
                    lists.add(CrowdfundingTypeFragment.newInstance("2,3,4,6"));
                    break;
            }

        }

        mViewPager.setAdapter(new CrowdfundingViewPagerAdapter(getSupportFragmentManager(), lists));
    }

    @Override
    protected boolean isSplitScreen() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The toggle is shown only when loginStatus returns "1"; INVISIBLE keeps its layout space.
        if (GlobalModel.loginStatus(getBaseContext()).equals("1")) {
            tvEdit.setVisibility(View.VISIBLE);
        }else {
            tvEdit.setVisibility(View.INVISIBLE);
        }

        // Registering here and unregistering in onStop limits delivery to the started period, so
        // events posted while stopped never reach this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_edit)
    public void onClick() {


        // The label itself holds the mode: from 编辑 it switches to 完成 and posts true; any other
        // text, including a starting text that is neither, takes the else branch and posts false.
        if (tvEdit.getText().toString().equals(edit)) {
            tvEdit.setText(complete);

            EventBus.getDefault().post(new MessageEvent(true));

        } else {
            tvEdit.setText(edit);


            EventBus.getDefault().post(new MessageEvent(false));
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent1 event) {
        Log.e("tag", "aaa");
        // num 0 hides the toggle; any other value shows it and sets the label from isEdit, so the
        // next tap continues from the mode the sender reported.
        if (event.num == 0) {
            tvEdit.setVisibility(View.INVISIBLE);
        } else {

            tvEdit.setVisibility(View.VISIBLE);
            if (event.isEdit) {
                tvEdit.setText(complete);
            } else {
                tvEdit.setText(edit);
            }

        }
    }

    public static class MessageEvent {
        public final boolean isEdit;

        public MessageEvent(boolean isEdit) {
            this.isEdit = isEdit;
        }
    }

    public static class MessageEvent1 {
        public final int num;
        public final boolean isEdit;

        public MessageEvent1(int num, boolean isEdit) {
            this.num = num;
            this.isEdit = isEdit;
        }
    }
}
