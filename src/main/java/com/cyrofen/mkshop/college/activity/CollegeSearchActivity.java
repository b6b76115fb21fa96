/*
 * Implements the screen where a user starts a college search, showing hot keywords from the server
 * and up to ten recent searches stored locally through LitePal. onCreate binds the views, then
 * initData starts the hot-word request and wires the tag and keyboard listeners. A keyboard search
 * or a tap on any tag opens the result screen through the router with the text as searchstr and an
 * empty ids value. Keyboard searches are also saved to local history, and the clear button deletes
 * every stored row before refreshing the tag list.
 */
package com.cyrofen.mkshop.college.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseActivity;
import com.cyrofen.mkshop.college.model.CollegeSearchHistory;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.college.CollegeClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscription;

@Router("college_search")
public class CollegeSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tcl_history)
    TagContainerLayout tclHistory;
    @BindView(R.id.tv_clear_histry)
    TextView tvClearHistry;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tcl_hot)
    TagContainerLayout tclHot;

    /**
     * ButterKnife.bind must run before initData, because initData calls methods on the bound
     * views; without it those fields are still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_search);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause calls below, so MobclickAgent counts time for this page only
        // while it is in the foreground.
        MobclickAgent.onResume(this);       //统计时长
        MobclickAgent.onPageStart("学院查询");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("学院查询");
    }

    /**
     * Order matters only in that getData is asynchronous: the hot tags fill in later, while the
     * history tags come from the local database at once.
     */
    private void initData() {
        getData();
        tclHot.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Hot tags skip the history store; only text typed and submitted from the keyboard
                // is saved.
                Routers.open(getBaseContext(),"cyrofen://xysearchresult?searchstr="+text+"&ids=");
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves its default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query shows a toast and stays on this screen; it is neither saved
                    // nor searched, but the event is still consumed.
                    if (v.getText().toString().isEmpty()){
                        CustomToast.showToastCenter(getBaseContext(),"搜索内容不能为空",Toast.LENGTH_SHORT);
                    }else {
                        // The new entry is saved before the history is reloaded, so the tag list
                        // and the now-visible history block already include it when the result
                        // screen opens.
                        saveHistoty(v.getText().toString());
                        tclHistory.setTags(getHistory());
                        llHistory.setVisibility(View.VISIBLE);
                        Routers.open(getBaseContext(),"cyrofen://xysearchresult?searchstr="+v.getText().toString()+"&ids=");
                    }
                    return true;
                }
                return false;
            }
        });
        // Each getHistory call runs its own database query, so the else branch reads the history a
        // second time to fill the tags.
        if(getHistory().isEmpty()){
            llHistory.setVisibility(View.GONE);
        }else {
            llHistory.setVisibility(View.VISIBLE);
            tclHistory.setTags(getHistory());
        }
        tclHistory.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                Routers.open(getBaseContext(),"cyrofen://xysearchresult?searchstr="+text+"&ids=");
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    /**
     * Every submission creates a new row, even when the same text was searched before, so one
     * query can appear as several history tags.
     */
    private void saveHistoty(String searchHistory) {
        CollegeSearchHistory collegeSearchHistory = new CollegeSearchHistory();
        collegeSearchHistory.setName(searchHistory);
        collegeSearchHistory.save();
    }

    private List<String> getHistory(){
        // Newest first by descending id, capped at 10: after twelve saves with ids 1 to 12, this
        // returns ids 12 down to 3; an empty table gives an empty list.
        List<CollegeSearchHistory> histories = DataSupport.limit(10).order("id desc").find(CollegeSearchHistory.class);
        ArrayList<String> list = new ArrayList<>();
        for(CollegeSearchHistory searchHistory:histories){
            list.add(searchHistory.getName());
        }
        return list;
    }


    /**
     * Loads the hot keywords; on success the server list replaces the hot tags, and on either
     * error path its message is shown as a centered toast.
     */
    private void getData() {
        Subscription subscription = CollegeClient.getHotword(new OnRequestCallback<ArrayList<String>>() {
            @Override
            protected void onResponse(ArrayList<String> data) {
                tclHot.setTags(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message,Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(),message,Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        // The subscription is passed to addCancelRequest from BaseActivity instead of being kept
        // in a field here.
        addCancelRequest(subscription);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_clear_histry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear_histry:
                // The history block is hidden first, then every row with an id above 0 is deleted,
                // and the tag container is reset from the now-empty query.
                llHistory.setVisibility(View.GONE);
                DataSupport.deleteAll(CollegeSearchHistory.class,"id > ?","0");
                tclHistory.setTags(getHistory());
                break;
        }
    }
}
