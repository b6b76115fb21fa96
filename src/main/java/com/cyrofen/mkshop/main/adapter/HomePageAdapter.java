/*
 * Binds the home feed, which has four item types: a rotating banner, a four-column category grid,
 * a brand block with a header image and a two-column grid, and a product block that is a
 * horizontal strip or a divided two-column grid. Sizes follow a 750-unit-wide design, scaled to
 * the screen width that is measured on the first bind and then cached. Title rows are registered
 * as child click targets for the adapter's owner.
 */
package com.cyrofen.mkshop.main.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.BigTypeModel;
import com.cyrofen.mkshop.model.HomePageChildModel;
import com.cyrofen.mkshop.model.HomePageModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.util.DensityUtil;
import com.cyrofen.mkshop.util.DeviceUtil;
import com.cyrofen.mkshop.widget.ItemDecorationAlbumColumns;
import com.cyrofen.mkshop.widget.SuperRecyclerVIew;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseMultiItemQuickAdapter<HomePageModel, BaseViewHolder> {

    /**
     * Screen width in pixels; 0 means not yet measured, and it is read once and then reused.
     */
    private int width;

    public HomePageAdapter(List<HomePageModel> data) {
        super(data);
        addItemType(1, R.layout.item_homepage_banner);
        addItemType(2, R.layout.item_homepage_classification_container);
        addItemType(3, R.layout.item_homepage_type3);
        addItemType(4, R.layout.item_homepage_type4_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageModel item) {
        if (width == 0) {
            width = DeviceUtil.getScreenWidth(mContext);
        }
        // Design width is 750, so on a 1080-pixel screen the scale is 1080 / 750 = 1.44.
        double scale = width * 1.00f / 750;
        switch (helper.getItemViewType()) {
            case 1:
                List<HomePageChildModel> bannerModels = item.data;
                ConvenientBanner banner = helper.getView(R.id.banner_homepage);
                // Pages are set again on each bind from item.data, each drawn by a
                // HomePageType1Adapter holder.
                banner.setPages(new CBViewHolderCreator<HomePageType1Adapter>() {
                    @Override
                    public HomePageType1Adapter createHolder() {
                        return new HomePageType1Adapter();
                    }
                }, bannerModels)
                        .setPageIndicator(new int[]{R.drawable.point_normal, R.drawable.point_select})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.setManualPageable(true);
                // Turning is started only when it is not running, so a rebind does not restart the
                // 5000 ms timer.
                if (!banner.isTurning()) {
                    banner.startTurning(5000);
                }
                break;
            case 2:
                RecyclerView rvClassification = helper.getView(R.id.rv_classification_container);
                // Four columns, laid out vertically.
                GridLayoutManager manager1 = new GridLayoutManager(mContext, 4);
                manager1.setOrientation(LinearLayoutManager.VERTICAL);
                rvClassification.setLayoutManager(manager1);
                rvClassification.setAdapter(new HomePageType2Adapter(item.data));
                break;
            case 3:
                helper.setText(R.id.tv_title, item.title);
                ImageView ivBg = helper.getView(R.id.iv_bg);
                Picasso.with(mContext).load("https://3.shop.example/downurl.json?key=" + item.img)
                        .stableKey("https://3.shop.example/downurl.json?key=" + item.img)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivBg);
                SuperRecyclerVIew rvBrand = helper.getView(R.id.rv_brand);
                // The divider is set up for two columns, matching the grid created below.
                ItemDecorationAlbumColumns divider = new ItemDecorationAlbumColumns(mContext.getResources().getDimensionPixelSize(R.dimen.homepage_brand_divider), 2);
                rvBrand.addDivider(divider);
                GridLayoutManager manager2 = new GridLayoutManager(mContext, 2);
                manager2.setOrientation(LinearLayoutManager.VERTICAL);
                rvBrand.setLayoutManager(manager2);
                rvBrand.setAdapter(new HomePageType3Adapter(item.data));
                // Taps on the title row go to the adapter's child click listener, not the item
                // click.
                helper.addOnClickListener(R.id.rl_title);
                break;
            case 4:
                RecyclerView rvType4 = helper.getView(R.id.rv_type4);
                helper.setText(R.id.tv_title, item.title);
                ImageView ivBg4 = helper.getView(R.id.iv_bg);
                // For example, with scale 1.44 the header image height is (int)(510 * 1.44) = 734
                // px.
                int height = (int) (510 * scale);
                ViewGroup.LayoutParams layoutParams = ivBg4.getLayoutParams();
                layoutParams.height = height;
                ivBg4.setLayoutParams(layoutParams);
                Picasso.with(mContext).load("https://3.shop.example/downurl.json?key=" + item.img)
                        .stableKey("https://3.shop.example/downurl.json?key=" + item.img)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivBg4);
                // The tag on rv_type4 holds the divider added by the grid variant. A recycled row
                // removes that divider and resets the padding first, so dividers do not pile up
                // and the list variant shows no leftover grid spacing.
                RecyclerView.ItemDecoration oldType4Divider = (RecyclerView.ItemDecoration) rvType4.getTag(R.id.rv_type4);
                if (oldType4Divider != null) {
                    rvType4.removeItemDecoration(oldType4Divider);
                    rvType4.setTag(R.id.rv_type4, null);
                    rvType4.setPadding(0, 0, 0, 0);
                }
                // showtype must not be null here; "0" selects the horizontal small-card strip, and
                // any other value selects the two-column grid.
                if (item.showtype.equals("0")) {
                    LinearLayoutManager manager4 = new LinearLayoutManager(mContext);
                    manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvType4.setLayoutManager(manager4);
                    rvType4.setAdapter(new HomePageType4SmallAdapter(item.data));
                } else {
                    // Padding is in raw pixels, not dp.
                    rvType4.setPadding(16, 0, 16, 0);
                    GridLayoutManager manager3 = new GridLayoutManager(mContext, 2);
                    manager3.setOrientation(LinearLayoutManager.VERTICAL);
                    HorizontalDividerItemDecoration type4Divider = new HorizontalDividerItemDecoration.Builder(mContext)
                            .color(mContext.getResources().getColor(R.color.homepage_divider))
                            .size(DensityUtil.dip2px(mContext, 1))
                            .marginResId(R.dimen.divider_mgleft1, R.dimen.divider_mgright1)
                            .build();
                    // Added on each bind of the grid variant; the previous one is removed above.
                    rvType4.addItemDecoration(type4Divider);
                    // Stored so that the next bind of this view can remove exactly this
                    // decoration.
                    rvType4.setTag(R.id.rv_type4, type4Divider);
                    rvType4.setLayoutManager(manager3);
                    rvType4.setAdapter(new HomePageType4BigAdapter(item.data));
                }
                helper.addOnClickListener(R.id.rl_title);
                break;
            default:
                break;
        }
    }

    /**
     * Builds eight default-constructed ProductModel entries.
     */
    private ArrayList<ProductModel> test() {
        ArrayList<ProductModel> data = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            data.add(new ProductModel());
        }
        return data;
    }

    /**
     * Builds a list with five copies of the same string.
     */
    private ArrayList<String> test1() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            data.add("aaaa");
        }
        return data;
    }

    /**
     * Builds eight default-constructed BigTypeModel entries.
     */
    private ArrayList<BigTypeModel> test2() {
        ArrayList<BigTypeModel> data = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            data.add(new BigTypeModel());
        }
        return data;
    }
}
