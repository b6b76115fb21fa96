/*
 * Binds the content side of the classification screen: type 0 rows show a heading name, and type 1
 * rows hold a nested three-column grid of that heading's children, shown through a new
 * ClassificationProductAdapter with an empty-state view.
 */
package com.cyrofen.mkshop.main.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.classification.ClassificationModel;

import java.util.List;

public class ClassificationItemAdapter extends BaseMultiItemQuickAdapter<ClassificationModel, BaseViewHolder> {

    public ClassificationItemAdapter(List<ClassificationModel> data) {
        super(data);
        addItemType(0, R.layout.item_category_head);
        addItemType(1, R.layout.item_category_body);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationModel item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_name, item.mClassificationHeadModel.pptname);
                break;
            case 1:
                RecyclerView rvProduct = helper.getView(R.id.rv_product);
                try {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                    rvProduct.setLayoutManager(gridLayoutManager);
                    // Each bind of a body row creates a new product adapter and overwrites the
                    // field, so it refers only to the most recently bound row.
                    mClassificationProductAdapter = new ClassificationProductAdapter(item.mClassificationHeadModel.childList);
                    rvProduct.setAdapter(mClassificationProductAdapter);
                    mClassificationProductAdapter.setEmptyView(getEmpty());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflated again on each call because a view can have only one parent, so each nested adapter
     * needs its own empty view.
     */
    private View getEmpty() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category_body_product_empty, null, false);
        return view;
    }

    public ClassificationProductAdapter mClassificationProductAdapter;
}
