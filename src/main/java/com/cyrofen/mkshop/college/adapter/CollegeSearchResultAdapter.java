/*
 * Binds one search hit per row: doctype label, title with the query's characters highlighted,
 * source module name and read count. The page hands over the split query through setList, and
 * convert asks markTitle for a styled copy of each title.
 */
package com.cyrofen.mkshop.college.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.college.model.CollegeSearchResultModel;

import java.util.List;

/**
 * 学院搜索结果；标题里出现的搜索字逐个标成橙色。行点击由页面处理。
 */
public class CollegeSearchResultAdapter extends BaseQuickAdapter<CollegeSearchResultModel, BaseViewHolder> {
    /**
     * The query split into one-character strings; null marks nothing.
     */
    private String[] mList;

    public CollegeSearchResultAdapter(List<CollegeSearchResultModel> data) {
        super(R.layout.item_college_search_result, data);
    }

    /**
     * Only rows bound after this call use the new list; rows already on screen keep their old
     * highlighting until they are bound again.
     */
    public void setList(String[] list) {
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeSearchResultModel item) {
        helper.setText(R.id.tv_search_doctype, item.getDoctype());
        helper.setText(R.id.tv_search_title, markTitle(item.atitle));
        helper.setText(R.id.tv_search_from, item.mname);
        helper.setText(R.id.tv_search_read, item.artvcount + "人阅读");
    }

    private CharSequence markTitle(String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (mList == null) {
            return builder;
        }
        int color = mContext.getResources().getColor(R.color.mk_orange);
        for (String word : mList) {
            // Each search restarts one character after the previous hit, so every occurrence is
            // coloured. For title "abab" and word "b", the spans cover [1,2) and [3,4).
            for (int i = title.indexOf(word); i >= 0; i = title.indexOf(word, i + 1)) {
                builder.setSpan(new ForegroundColorSpan(color), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
