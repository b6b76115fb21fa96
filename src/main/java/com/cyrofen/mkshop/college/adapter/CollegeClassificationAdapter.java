/*
 * Shows each first-level module as a row whose tag strip lists its second-level modules, and turns
 * a tag tap into a routed deep link. convert fills the row and maps the tapped tag position back
 * to its sub-module. open picks the route base from the doctype and appends moduleid, title and
 * doctype as query parameters.
 */
package com.cyrofen.mkshop.college.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.college.model.CollegeClassificationFirstModel;
import com.cyrofen.mkshop.college.model.CollegeClassificationSecondModel;
import com.cyrofen.mkshop.router.AppRouter;
import com.github.mzule.activityrouter.router.Routers;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 学院分类：一行一个一级分类，下面是它的二级分类标签；点标签按 doctype 打开课件、视频或文章列表。
 */
public class CollegeClassificationAdapter extends BaseQuickAdapter<CollegeClassificationFirstModel, BaseViewHolder> {

    public CollegeClassificationAdapter(List<CollegeClassificationFirstModel> data) {
        super(R.layout.item_college_classification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeClassificationFirstModel item) {
        helper.setText(R.id.tv_classification_name, item.mname);
        // A null sub-module list becomes an empty one, so the row shows no tags and the listener
        // below never indexes a null list.
        final List<CollegeClassificationSecondModel> subModules = item.subModules == null
                ? new ArrayList<CollegeClassificationSecondModel>() : item.subModules;
        List<String> names = new ArrayList<>();
        for (CollegeClassificationSecondModel subModule : subModules) {
            names.add(subModule.mname);
        }
        TagContainerLayout tags = (TagContainerLayout) helper.getView(R.id.tcl_classification_sub);
        tags.setTags(names);
        // The listener is set again on every bind, so a recycled row's tags open the sub-modules
        // of the item it now shows. Tag positions equal list indexes because names were built in
        // the same order.
        tags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                open(subModules.get(position));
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
     * "2" opens the courseware list, "4" the video list, any other doctype the article list.
     */
    private void open(CollegeClassificationSecondModel subModule) {
        String base;
        switch (subModule.doctype) {
            case "2":
                base = AppRouter.XYFLKJBASE;
                break;
            case "4":
                base = AppRouter.XYFLSPBASE;
                break;
            default:
                base = AppRouter.XYFLWZBASE;
                break;
        }
        try {
            // The title is URL-encoded so that characters such as & or = in a module name cannot
            // split the query string; moduleid and doctype are appended as they are.
            Routers.open(mContext, "cyrofen://" + base + "moduleid=" + subModule.moduleid
                    + "&title=" + URLEncoder.encode(subModule.mname, "UTF-8") + "&doctype=" + subModule.doctype);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
