/*
 * Runs the product search screen. A text box is prefilled with a stored keyword, and pressing the
 * keyboard's search action saves the query to a local LitePal table, refreshes the history tags
 * and opens the product results route. A RecyclerView lists hot search terms fetched from the
 * server, under a header holding the recent-history tags and a clear button. Tapping a tag, a list
 * row or submitting a query all open the same "searchproducts" route. onResume and onPause report
 * page start and end to Umeng analytics.
 */
package com.cyrofen.mkshop.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseActivity;
import com.cyrofen.mkshop.model.LocalHistory;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.SearchUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

@Router({"search"})
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    private final String histroy = "search_history";
    private TagContainerLayout mTagContainerLayout;
    private TextView cleanHistorySearch;
    @BindView(R.id.rv_search_content)
    RecyclerView rvSearchContent;
    private HistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Must run before addHeader, which adds its header to mAdapter; in the other order
        // mAdapter would still be null.
        initRecyclerView();
        addHeader();
        etSearch.setText(SearchUtil.getKeyword(getBaseContext()));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is checked as-is; an empty query shows a toast, and nothing is
                    // saved or opened.
                    if (v.getText().toString().isEmpty()) {
                        CustomToast.showToastCenter(getBaseContext(), "搜索内容不能为空", Toast.LENGTH_SHORT);
                    } else {
                        // Saving first means the reloaded tags already include this query at the
                        // front, since getHistory sorts newest first.
                        saveHistory(v.getText().toString());
                        mTagContainerLayout.setTags(getHistory());
                        Routers.open(getBaseContext(), "cyrofen://searchproducts?keyWord=" + v.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });
        getHotSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end names must match so the analytics library can pair them.
        MobclickAgent.onPageStart("商品查询页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品查询页");
        MobclickAgent.onPause(this);
    }


    private void addHeader() {
        // The header is inflated with no parent and then attached as an adapter header, so it
        // scrolls above the hot-search rows.
        View view = getLayoutInflater().inflate(R.layout.header_search, null);
        cleanHistorySearch = (TextView) view.findViewById(R.id.tv_clean_history_search);
        mTagContainerLayout = (TagContainerLayout) view.findViewById(R.id.tcl_history);
        mTagContainerLayout.setTags(getHistory());
        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                Routers.open(getBaseContext(), "cyrofen://searchproducts?keyWord=" + text);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });

        cleanHistorySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the rows whose id is above 0, then reloads the tags from the table so
                // the header matches what is stored.
                DataSupport.deleteAll(LocalHistory.class, "id > ?", "0");
                mTagContainerLayout.setTags(getHistory());
            }
        });
        mAdapter.addHeaderView(view);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchContent.setLayoutManager(manager);
        // Starts with an empty list; getHotSearch fills it once the server answers.
        mAdapter = new HistoryAdapter(new ArrayList<String>());
        rvSearchContent.setAdapter(mAdapter);
    }

    // Every call inserts a new row, even for a term already stored, so one term can show up more
    // than once in the history.
    public void saveHistory(String searchContent) {
        LocalHistory local = new LocalHistory();
        local.setName(searchContent);
        local.save();
    }

    private ArrayList<String> getTest() {
        ArrayList<String> lists = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            lists.add("" + i);
        }
        return lists;
    }

    public ArrayList<String> getHistory() {
        // Takes the ten highest ids in descending order; after 12 saved searches, the tags show
        // ids 12 down to 3, newest first.
        List<LocalHistory> historys = DataSupport.limit(10).order("id desc").find(LocalHistory.class);
        ArrayList<String> lists = new ArrayList<>();
        for (LocalHistory local : historys) {
            lists.add(local.getName());
        }
        return lists;
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        finish();
    }

    // Each row shows one hot-search term, and tapping it opens the results route for that term.
    class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public HistoryAdapter(List<String> data) {
            super(R.layout.item_history_search, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final String text) {
            baseViewHolder.setText(R.id.tv_search_name, text);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(getBaseContext(), "cyrofen://searchproducts?keyWord=" + text);
                }
            });
        }
    }


    // Asynchronous request; on success the adapter's data is replaced by the server list. A server
    // failure shows its message, and an exception shows a generic network-error string.
    private void getHotSearch() {
        ShoppingClient.seachIndex(new OnRequestCallback<ArrayList<String>>() {
            @Override
            protected void onResponse(ArrayList<String> data) {
                mAdapter.setNewData(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            // Nothing to clean up after either outcome.
            @Override
            protected void onFinish() {
            }
        });
    }
}
