/*
 * Binds a home page feed whose rows are different module kinds: each HpBaseHomePageModel reports a
 * numeric type that picks a layout registered in initType and a branch of the switch in convert.
 * convert scales module heights from a 750-unit design width to the width cached in the width
 * field, loads pictures with Glide by key, and wires taps to RouterUtil.open with urls taken from
 * the model. The list modules put a child RecyclerView inside the row and give it a newly built
 * adapter on each bind. Type 20 rows are sized by parseTable, which shares the cached width, and
 * type 19 countdowns run only between the attach and detach callbacks.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.TableViewModel;
import com.cyrofen.mkshop.model.hpimprove.HpBaseHomePageModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.DensityUtil;
import com.cyrofen.mkshop.util.DeviceUtil;
import com.cyrofen.mkshop.widget.ItemDecorationAlbumColumns;
import com.cyrofen.mkshop.widget.SuperRecyclerVIew;
import com.cyrofen.mkshop.widget.TableView;
import com.cyrofen.mkshop.widget.VerticalScrollView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The base class keeps the rows in mData and the context in mContext, inflates the layout
 * registered for a row's type, and then calls convert to fill it.
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<HpBaseHomePageModel, BaseViewHolder> {

    public HomePageAdapter(List<HpBaseHomePageModel> data) {
        super(data);
        // Layouts have to be registered before the RecyclerView asks for its first view holder, so
        // the mapping is installed right after the data is handed to the base class.
        initType();
    }

    /**
     * 绑定不同的布局
     */
    public void initType() {
        // Keys must agree with the type numbers the models report and with the case labels in
        // convert, so adding a module means touching both places.
        addItemType(1, R.layout.item_hp_t1_1);//banner广告 没有文字
        addItemType(2, R.layout.item_hp_t1_2);//单张1张广告
        addItemType(3, R.layout.item_hp_t1_3);//3张
        addItemType(4, R.layout.item_hp_t1_4);//2张
        addItemType(5, R.layout.item_hp_t1_5);//图文 多张取一张
        addItemType(17, R.layout.item_hp_t1_8);//图文样式 多张
        addItemType(6, R.layout.item_hp_t1_6);//标题文字+标题
        addItemType(7, R.layout.item_hp_t2_1);//九宫格
        addItemType(8, R.layout.item_hp_t3_1);//三个模块
        addItemType(9, R.layout.item_hp_t3_2);//图片
        addItemType(10, R.layout.item_hp_t4_1_2);//水平滑动商品列表 t1_1
        addItemType(11, R.layout.item_hp_t4_2);
        addItemType(12, R.layout.item_hp_t4_3);
        addItemType(13, R.layout.item_hp_t4_4);
        addItemType(14, R.layout.item_hp_t4_5);//商品列表一行一个
        addItemType(15, R.layout.item_hp_t4_6);
        addItemType(16, R.layout.item_hp_toutiao);
        addItemType(18, R.layout.item_hp_t6_1);
        addItemType(19, R.layout.item_hp_t4_8);//秒杀
        addItemType(20, R.layout.item_table);//活动
        addItemType(21, R.layout.item_hp_t6_3);//每日课堂
        addItemType(-1, R.layout.item_unknow);//未知的
    }

    /**
     * Reads a whole asset file as text, in 100-byte chunks, until read returns -1. The collected
     * bytes are decoded once with the platform default charset. A missing asset surfaces as IOException from
     * open.
     */
    public String parseJson(String fileName) throws IOException {
        InputStream inputStream = mContext.getResources().getAssets().open(fileName);
        byte[] buffer = new byte[100];
        StringBuilder builder = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // len is reassigned by each read, and only the first len bytes of the buffer are copied,
        // because the last read usually fills only part of the 100 bytes.
        for (int len = 0; (len = inputStream.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, len);
        }
        builder.append(new String(bytes.toByteArray()));
        // Writes the whole text to the error log under tag "sdf" on every call.
        Log.e("sdf", "" + builder.toString());
        return builder.toString();
    }

    /**
     * Width in pixels from DeviceUtil.getScreenWidth, filled lazily on first use and shared by
     * convert and parseTable; 0 means it has not been read yet.
     */
    private int width;

    @Override
    protected void convert(BaseViewHolder helper, final HpBaseHomePageModel item) {

        // Looked up once and reused for every later bind.
        if (width == 0) {
            width = DeviceUtil.getScreenWidth(mContext);
        }
        // Scale from design units to pixels, with a design width of 750: on a width of 1080 the
        // ratio is 1.44, so a module height of 300 becomes 432 pixels. Multiplying by 1.0f first
        // keeps the division from being integer division.
        double ratio = width * 1.0f / 750;
        // Fixed 5dp in pixels; type 2 uses it as top and bottom padding and twice it to shrink the
        // image width.
        int tpPadding = DensityUtil.dip2px(mContext, 5);
        // Side margin for rows of types 4, 16, 18 and 21 is half the model's padding, in dp; a
        // padding of 20 gives 10dp.
        int newPadding = DensityUtil.dip2px(mContext, item.padding / 2);
        // The view type is the one the model reported; a type with no case here, including -1,
        // gets no binding and shows its layout as inflated.
        switch (helper.getItemViewType()) {
            case 1:
                ConvenientBanner banner = helper.getView(R.id.banner_homepage);
                // Banner height follows the module height scaled by ratio; its width is left to
                // the layout.
                int bannerH1 = (int) (item.height * ratio);
                ViewGroup.LayoutParams bannerLayoutParams1 = banner.getLayoutParams();
                bannerLayoutParams1.height = bannerH1;
                banner.setLayoutParams(bannerLayoutParams1);
                // Each page gets a new HomePageType1_1_2 holder, pages come from t1_list, and
                // looping lets the banner wrap from the last page back to the first.
                banner.setPages(new CBViewHolderCreator<HomePageType1_1_2>() {
                    @Override
                    public HomePageType1_1_2 createHolder() {
                        return new HomePageType1_1_2();
                    }
                }, item.t1_list)
                        .setCanLoop(true);
                banner.setPageIndicator(new int[]{R.drawable.point_normal, R.drawable.point_select})
                        //设置指示器的方向
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.setManualPageable(true);
                // Rebinding the same row must not restart the timer, so turning only starts while
                // the banner is idle; time is in seconds and startTurning takes milliseconds, so a
                // time of 3 gives a 3000 ms interval.
                if (!banner.isTurning()) {
                    banner.startTurning(item.time * 1000);
                }
                break;
            case 2:
                // Side padding comes from the model, top and bottom from the fixed 5dp.
                helper.itemView.setPadding(item.getLeftRightPadding(mContext), tpPadding, item.getLeftRightPadding(mContext), tpPadding);
                ImageView ivImg = helper.getView(R.id.iv_img);
                // Image width is the full width minus two 5dp paddings, and its height is that
                // width times the model ratio: with width 1080 and 15 px per padding, bigWidth is
                // 1050 and a ratio of 0.5 gives 525.
                int bigWidth=width-tpPadding*2;
                int h1 = (int) (bigWidth * (item.getRatio()));
                ivImg.getLayoutParams().height = h1;
                // Only the first entry of t1_list is shown and opened, so the list must hold at
                // least one entry; when it is empty, get(0) throws IndexOutOfBoundsException.
                GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.t1_list.get(0).pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivImg);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.open(mContext, item.t1_list.get(0).url);
                    }
                });
                break;
            case 3:
                ImageView left3 = helper.getView(R.id.custom_img_left);
                ImageView right3top = helper.getView(R.id.custom_img_top_right);
                ImageView right3bottom = helper.getView(R.id.custom_img_bottom_right);
                // All three slots are filled only when t1_list has three or more entries; entries
                // past the third are ignored, and with fewer nothing is loaded or wired.
                if (item.t1_list.size() >= 3) {
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.t1_list.get(0).pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(left3);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.t1_list.get(1).pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(right3top);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.t1_list.get(2).pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(right3bottom);
                    left3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.t1_list.get(0).url);
                        }
                    });
                    right3top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.t1_list.get(1).url);
                        }
                    });
                    right3bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.t1_list.get(2).url);
                        }
                    });
                }
                break;
            case 4:
                // The cast holds because the row's itemView is a direct child of the outer
                // RecyclerView; both side margins take newPadding.
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                layoutParams2. leftMargin = newPadding;
                layoutParams2. rightMargin = newPadding;
                helper.itemView.setLayoutParams(layoutParams2);
                ImageView left4 = helper.getView(R.id.custom_img_left);
                ImageView right4 = helper.getView(R.id.custom_img_right);
                // Heights are sized as if each image were half the width wide: width/2 times the
                // model ratio, so 1080 gives 540 and a ratio of 0.75 gives 405.
                int w4 = width / 2;
                int ha4 = (int) (w4 * (item.getRatio()));
                left4.getLayoutParams().height = ha4;
                right4.getLayoutParams().height = ha4;
                // Two entries are required; with fewer the heights are still set but no picture or
                // click is bound.
                if (item.t1_list.size() >= 2) {
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.t1_list.get(0).pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(left4);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.t1_list.get(1).pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(right4);
                    left4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.t1_list.get(0).url);
                        }
                    });
                    right4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.t1_list.get(1).url);
                        }
                    });
                }
                break;
            case 5:
                Log.e("tag","1-5");
                RecyclerView rvContent5 = helper.getView(R.id.rv_content);
                rvContent5.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                // A new LinearLayoutManager is set on every bind, but the snap helper is attached
                // only once: attaching a second LinearSnapHelper to a RecyclerView that already
                // has an OnFlingListener throws IllegalStateException.
                if (rvContent5.getOnFlingListener() == null) {
                    LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                    linearSnapHelper.attachToRecyclerView(rvContent5);
                }

                // A fresh HomePageType1_8 over t1_list replaces any earlier adapter each time the
                // row is bound.
                HomePageType1_8 homePageType18 = new HomePageType1_8(item.t1_list);
                rvContent5.setAdapter(homePageType18);
                break;
            case 6:
                RelativeLayout rlRoot6 = helper.getView(R.id.rl_root);
                // Tapping anywhere on the header opens headerurl, in both text and picture mode.
                rlRoot6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.open(mContext, item.headerurl);
                    }
                });
                LinearLayout llTitle6 = helper.getView(R.id.ll_title);
                TextView tvTitle6=helper.getView(R.id.tv_title);
                TextView tvSubTitle6=helper.getView(R.id.tv_sub_title);
                TextView tvRightTitle6=helper.getView(R.id.tv_title_right);
                LinearLayout llTitleRight6 = helper.getView(R.id.ll_right_title);
                ImageView ivRight6=helper.getView(R.id.iv_title_right);
                ImageView ivBg6 = helper.getView(R.id.iv_bg);
                ViewGroup.LayoutParams rlRootLayoutParams6 = rlRoot6.getLayoutParams();
                // Header height is the design height scaled by ratio, whichever mode follows.
                rlRootLayoutParams6.height = (int) (item.height * ratio);
                rlRoot6.setLayoutParams(rlRootLayoutParams6);
                // isDefault "1" selects text mode built from the title fields; any other value
                // shows the single picture item.pic. isDefault must not be null, since equals is
                // called on it.
                if (item.isDefault.equals("1")) {
                    // New WRAP_CONTENT params replace the title block's old ones on each bind, so
                    // rules from an earlier center or left binding do not pile up; -1 is the value
                    // of RelativeLayout.TRUE.
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    if(item.mfloat.equals("center")){
                        params2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        tvSubTitle6.setGravity(Gravity.CENTER);
                    }else {
                        params2.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                        // Left layout: vertically centered, with raw pixel margins of 20 left and
                        // 13 top that are not scaled by ratio or density.
                        params2.setMargins(20, 13, 0, 0);
                    }
                    llTitle6.setLayoutParams(params2);
                    tvTitle6.setVisibility(View.VISIBLE);
                    llTitle6.setVisibility(View.VISIBLE);
                    llTitleRight6.setVisibility(View.VISIBLE);
                    // Design font sizes are double the sp value, so a title_size of 28 becomes
                    // 14sp; subtitle and right title are halved the same way.
                    tvTitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP,item.title_size/2.0f);
                    // Color.parseColor accepts forms such as #RRGGBB and throws
                    // IllegalArgumentException on a string it cannot read.
                    tvTitle6.setTextColor(Color.parseColor(item.title_color));
                    tvTitle6.setText(item.title);
                    // A null or empty subtitle hides the view, so it takes no space; the right
                    // title below follows the same rule.
                    if(item.title_sub==null||item.title_sub.equals("")){
                        tvSubTitle6.setVisibility(View.GONE);
                    }else {
                        tvSubTitle6.setVisibility(View.VISIBLE);
                        tvSubTitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP,item.title_sub_size/2.0f);
                        tvSubTitle6.setTextColor(Color.parseColor(item.title_sub_color));
                        tvSubTitle6.setText(item.title_sub);
                    }
                    if(item.title_right==null||item.title_right.equals("")){
                        tvRightTitle6.setVisibility(View.GONE);
                    }else {
                        tvRightTitle6.setVisibility(View.VISIBLE);
                        tvRightTitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP,item.title_right_size/2.0f);
                        tvRightTitle6.setTextColor(Color.parseColor(item.title_right_color));
                        tvRightTitle6.setText(item.title_right);
                    }
                    // pic_right_flag 0 hides the right icon; any other value loads the picture
                    // keyed by pic_right_src.
                    if(item.pic_right_flag==0){
                        ivRight6.setVisibility(View.GONE);
                    }else {
                        ivRight6.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.pic_right_src)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .fitCenter()
                                .placeholder(R.drawable.image_place_holder)
                                .into(ivRight6);
                    }
                    // Any failure parsing background_color, including a null value, falls back to
                    // white.
                    try {
                        ivBg6.setBackgroundColor(Color.parseColor(item.background_color));
                    }catch (Exception e){
                        ivBg6.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                    // Clears a picture left from an earlier picture-mode binding of this recycled
                    // view, so only the color shows.
                    ivBg6.setImageDrawable(null);
                } else {
                    // Picture mode hides the text views and lets item.pic cover a white
                    // background.
                    tvTitle6.setVisibility(View.GONE);
                    tvSubTitle6.setVisibility(View.GONE);
                    tvRightTitle6.setVisibility(View.GONE);
                    ivRight6.setVisibility(View.GONE);
                    ivBg6.setBackgroundColor(Color.WHITE);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivBg6);
                }
                break;
            case 7:
                SuperRecyclerVIew rvContent7 = helper.getView(R.id.rv_content);
                // Four columns of HomePageType2_1 cells over t2_list, laid out vertically.
                GridLayoutManager manager7 = new GridLayoutManager(mContext, 4);
                manager7.setOrientation(GridLayoutManager.VERTICAL);
                rvContent7.setLayoutManager(manager7);
                HomePageType2_1 adapter7 = new HomePageType2_1(item.t2_list);
                rvContent7.setAdapter(adapter7);
                break;
            case 8:
                // setVisible shows the header when isShowTitle is true; when false the base helper
                // makes it INVISIBLE, which keeps its space.
                helper.setVisible(R.id.iv_head, item.isShowTitle());
                if (item.isShowTitle()) {
                    ImageView ivHead8 = helper.getView(R.id.iv_head);
                    ViewGroup.LayoutParams params3 = ivHead8.getLayoutParams();
                    // Header height is headerheight scaled by ratio; 100 design units on a width
                    // of 1080 give 144 pixels.
                    params3.height = (int) (item.headerheight * ratio);
                    ivHead8.setLayoutParams(params3);
                    ivHead8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.headerurl);
                        }
                    });
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivHead8);
                }
                SuperRecyclerVIew rvContent8 = helper.getView(R.id.rv_content);
                GridLayoutManager manager8 = new GridLayoutManager(mContext, 4);
                manager8.setOrientation(GridLayoutManager.VERTICAL);
                rvContent8.setLayoutManager(manager8);
                // The last argument equals the column count here and in the two-column case below.
                rvContent8.addDivider(new ItemDecorationAlbumColumns(2, 4));
                HomePageType3_1 adapter8 = new HomePageType3_1(item.t3_list);
                rvContent8.setAdapter(adapter8);
                break;
            case 9:
                helper.setVisible(R.id.iv_head, item.isShowTitle());
                if (item.isShowTitle()) {
                    ImageView ivHead9 = helper.getView(R.id.iv_head);
                    ivHead9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.headerurl);
                        }
                    });
                    ViewGroup.LayoutParams params9 = ivHead9.getLayoutParams();
                    params9.height = (int) (item.headerheight * ratio);
                    ivHead9.setLayoutParams(params9);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivHead9);
                }
                SuperRecyclerVIew rvContent9 = helper.getView(R.id.rv_content);
                GridLayoutManager manager9 = new GridLayoutManager(mContext, 2);
                manager9.setOrientation(GridLayoutManager.VERTICAL);
                rvContent9.setLayoutManager(manager9);
                // Spacing here comes from the homepage_brand_divider dimension in pixels, with the
                // column count 2.
                ItemDecorationAlbumColumns divider = new ItemDecorationAlbumColumns(mContext.getResources().getDimensionPixelSize(R.dimen.homepage_brand_divider), 2);
                rvContent9.addDivider(divider);
                HomePageType3_2 adapter9 = new HomePageType3_2(item.t3_list);
                rvContent9.setAdapter(adapter9);
                break;
            case 10:
                helper.setVisible(R.id.iv_head, item.isShowTitle());
                if (item.isShowTitle()) {
                    ImageView ivHead10 = helper.getView(R.id.iv_head);
                    ivHead10.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.headerurl);
                        }
                    });
                    ViewGroup.LayoutParams params10 = ivHead10.getLayoutParams();
                    params10.height = (int) (item.headerheight * ratio);
                    ivHead10.setLayoutParams(params10);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivHead10);
                }
                RecyclerView rvContent10 = helper.getView(R.id.rv_content);
                //修改背景颜色
                if (item.background_color != null) {
                    rvContent10.setBackgroundColor(Color.parseColor(item.background_color));
                } else {
                    rvContent10.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                LinearLayoutManager manager10 = new LinearLayoutManager(mContext);
                manager10.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvContent10.setLayoutManager(manager10);
                // Products come from t4_list; isShowFlag and flagimgkey are handed on to the child
                // adapter unchanged.
                HomePageType4_1_2 adapter10 = new HomePageType4_1_2(item.t4_list, item.isShowFlag(), item.flagimgkey);
                // The footer from getFooterView ends the horizontal row and opens headerurl when
                // tapped; the trailing 0 equals LinearLayout.HORIZONTAL, the orientation the base
                // adapter gives its footer container.
                adapter10.addFooterView(getFooterView(mContext, rvContent10, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.open(mContext, item.headerurl);
                    }
                }), 0, 0);
                rvContent10.setAdapter(adapter10);
                break;

            case 12:
                helper.setVisible(R.id.iv_head, item.isShowTitle());
                if (item.isShowTitle()) {
                    ImageView ivHead12 = helper.getView(R.id.iv_head);
                    ivHead12.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("tag", item.headerurl);
                            RouterUtil.open(mContext, item.headerurl);
                        }
                    });
                    ViewGroup.LayoutParams params12 = ivHead12.getLayoutParams();
                    params12.height = (int) (item.headerheight * ratio);
                    ivHead12.setLayoutParams(params12);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivHead12);
                }
                RecyclerView rvContent12 = helper.getView(R.id.rv_content);
                //修改背景颜色
                if (item.background_color != null) {
                    rvContent12.setBackgroundColor(Color.parseColor(item.background_color));
                } else {
                    rvContent12.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                // Two-column grid of HomePageType4_3 cells, with the same header and background
                // handling as type 10 but no footer.
                GridLayoutManager manager12 = new GridLayoutManager(mContext, 2);
                manager12.setOrientation(GridLayoutManager.VERTICAL);
                rvContent12.setLayoutManager(manager12);
                HomePageType4_3 adapter12 = new HomePageType4_3(item.t4_list, item.isShowFlag(), item.flagimgkey);
                rvContent12.setAdapter(adapter12);
                break;

            case 13:
                helper.setVisible(R.id.iv_head, item.isShowTitle());
                if (item.isShowTitle()) {
                    ImageView ivHead13 = helper.getView(R.id.iv_head);
                    ivHead13.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.headerurl);
                        }
                    });
                    ViewGroup.LayoutParams params13 = ivHead13.getLayoutParams();
                    params13.height = (int) (item.headerheight * ratio);
                    ivHead13.setLayoutParams(params13);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivHead13);
                }
                RecyclerView rvContent13 = helper.getView(R.id.rv_content);
                // Three columns of HomePageType4_4 cells; unlike types 10 and 12, the list
                // background is left as inflated.
                GridLayoutManager manager13 = new GridLayoutManager(mContext, 3);
                manager13.setOrientation(GridLayoutManager.VERTICAL);
                rvContent13.setLayoutManager(manager13);

                HomePageType4_4 adapter13 = new HomePageType4_4(item.t4_list, item.isShowFlag(), item.flagimgkey);
                rvContent13.setAdapter(adapter13);
                break;
            case 14:
                helper.setVisible(R.id.iv_head, item.isShowTitle());
                if (item.isShowTitle()) {
                    ImageView ivHead14 = helper.getView(R.id.iv_head);
                    ivHead14.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.headerurl);
                        }
                    });
                    ViewGroup.LayoutParams params14 = ivHead14.getLayoutParams();
                    params14.height = (int) (item.headerheight * ratio);
                    ivHead14.setLayoutParams(params14);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivHead14);
                }
                SuperRecyclerVIew rvContent14 = helper.getView(R.id.rv_content);
                LinearLayoutManager manager14 = new LinearLayoutManager(mContext);
                manager14.setOrientation(LinearLayoutManager.VERTICAL);
                rvContent14.setLayoutManager(manager14);
                // Divider height comes from divider_height4 and its color from improve_pd_bg, with
                // insets of 10 pixels at both ends.
                rvContent14.addDivider(new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.divider_height4)
                        .colorResId(R.color.improve_pd_bg)
                        .margin(10, 10)
                        .build());
                // One product per row through HomePageType4_5.
                HomePageType4_5 adapter14 = new HomePageType4_5(item.t4_list, item.isShowFlag(), item.flagimgkey);
                rvContent14.setAdapter(adapter14);
                break;
            case 15:
                helper.setVisible(R.id.iv_head, item.isShowTitle());
                if (item.isShowTitle()) {
                    ImageView ivHead15 = helper.getView(R.id.iv_head);
                    ivHead15.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterUtil.open(mContext, item.headerurl);
                        }
                    });
                    ViewGroup.LayoutParams params15 = ivHead15.getLayoutParams();
                    params15.height = (int) (item.headerheight * ratio);
                    ivHead15.setLayoutParams(params15);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivHead15);
                }
                RecyclerView rvContent15 = helper.getView(R.id.rv_content);
                LinearLayoutManager manager15 = new LinearLayoutManager(mContext);
                manager15.setOrientation(LinearLayoutManager.VERTICAL);
                rvContent15.setLayoutManager(manager15);

                // HomePageType4_6 in a vertical list, with no divider or background change.
                HomePageType4_6 adapter15 = new HomePageType4_6(item.t4_list, item.isShowFlag(), item.flagimgkey);
                rvContent15.setAdapter(adapter15);
                break;
            case 16:
                RecyclerView.LayoutParams layoutParams3 = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                layoutParams3. leftMargin = newPadding;
                layoutParams3. rightMargin = newPadding;
                helper.itemView.setLayoutParams(layoutParams3);
                ImageView ivToutiaoLogo = helper.getView(R.id.iv_toutiao_logo);
                LinearLayout lltoutiao = helper.getView(R.id.ll_toutiao);
                // The rounded white background, with a corner radius of liner pixels, is set only
                // when isLine is true.
                if(item.isLine()){
                    GradientDrawable drawable=new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(item.liner);
                    drawable.setColor(Color.WHITE);
                    lltoutiao.setBackgroundDrawable(drawable);
                }
                Log.e("tag", "https://cdn.example/downurl.json?key=" + item.headerimagekey);
                GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivToutiaoLogo);
                VerticalScrollView vToutiao = helper.getView(R.id.vsv_toutiao);
                // The interval is time seconds converted to milliseconds, so 4 gives 4000, and the
                // articles in artlist are handed over before turning starts.
                vToutiao.SCROLLTIME = item.time * 1000;
                vToutiao.setDatas(item.artlist);
                // startTurning is called only on a view that is not already turning, so rebinding
                // does not call it again.
                if (!vToutiao.isTruning()) {
                    vToutiao.startTurning();
                }
                // The whole row, not only the logo, opens headerurl.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterUtil.open(mContext, item.headerurl);
                    }
                });
                break;
            case 17:
                RecyclerView rvContent = helper.getView(R.id.rv_content);
                rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                HomePageType1_9 homePageType19;
                // A design width of exactly 265 picks the item_hp_t1_5_pic1 cell layout; any other
                // width uses item_hp_t1_5_pic.
                if(item.width==265){
                    homePageType19= new HomePageType1_9(item.t1_list,R.layout.item_hp_t1_5_pic1);
                }else {
                    homePageType19= new HomePageType1_9(item.t1_list,R.layout.item_hp_t1_5_pic);
                }
                rvContent.setAdapter(homePageType19);
                break;
            case 18:
                ImageView iv_img = helper.getView(R.id.iv_img);
                LinearLayout.LayoutParams ivparams = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                // Spacer height is half the design height in dp, computed in float so that 25
                // gives 12.5dp before conversion.
                ivparams.height= DensityUtil.dip2px(mContext,(float) item.height/2);
                ivparams.setMargins(newPadding,0,newPadding,0);
                // background_color is parsed without a null check, so this type needs a valid
                // color.
                helper.getView(R.id.iv_img).setBackgroundColor(Color.parseColor(item.background_color));
                break;
            case 19:


                // Unlike the other product modules, the flash-sale header is bound without an
                // isShowTitle check, and its title text comes from showtitlename.
                ImageView ivHead19 = helper.getView(R.id.iv_head);
                ivHead19.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.open(mContext, item.headerurl);
                    }
                });
                TextView tvTitle=helper.getView(R.id.tv_title);
                tvTitle.setText(item.showtitlename);
                ViewGroup.LayoutParams params19 = ivHead19.getLayoutParams();
                params19.height = (int) (item.headerheight * ratio);
                ivHead19.setLayoutParams(params19);
                GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivHead19);

                // List background, product adapter and tappable footer repeat type 10; the
                // countdown in this layout is driven by onViewAttachedToWindow, not here.
                RecyclerView rvContent19 = helper.getView(R.id.rv_content);
                //修改背景颜色
                if (item.background_color != null) {
                    rvContent19.setBackgroundColor(Color.parseColor(item.background_color));
                } else {
                    rvContent19.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                LinearLayoutManager manager19 = new LinearLayoutManager(mContext);
                manager19.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvContent19.setLayoutManager(manager19);
                HomePageType4_1_2 adapter19 = new HomePageType4_1_2(item.t4_list, item.isShowFlag(), item.flagimgkey);
                adapter19.addFooterView(getFooterView(mContext, rvContent19, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.open(mContext, item.headerurl);
                    }
                }), 0, 0);
                rvContent19.setAdapter(adapter19);

                break;
            case 20:
                // Logs gridlist through toString at error level on every bind, so gridlist must
                // not be null.
                Log.e("json", item.gridlist.toString());
                ArrayList<TableViewModel> gridlist1 = item.gridlist;
                // Sizing and filling the table is left to parseTable, which gets the raw design
                // padding.
                parseTable(helper, gridlist1,item.padding);
                break;
            case 21:
                LinearLayout linearLayout=helper.getView(R.id.ll_home_college);
                RecyclerView.LayoutParams layoutParams4 = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                layoutParams4. leftMargin = newPadding;
                layoutParams4. rightMargin = newPadding;
                helper.itemView.setLayoutParams(layoutParams4);
                if(item.isLine()){
                    GradientDrawable drawable=new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    // The corner radius is half of liner here, while type 16 uses liner as is.
                    drawable.setCornerRadius(item.liner/2.0f);
                    drawable.setColor(Color.WHITE);
                    linearLayout.setBackgroundDrawable(drawable);
                }
                // When isShowTitle is true the header container is shown with a scaled height;
                // otherwise GONE removes it from the layout.
                if(item.isShowTitle()){
                    helper.getView(R.id.rl_home_college).setVisibility(View.VISIBLE);
                    RelativeLayout relativeLayout=helper.getView(R.id.rl_home_college);
                    ViewGroup.LayoutParams lay=relativeLayout.getLayoutParams();
                    lay.height= (int) (item.headerheight * ratio);
                    relativeLayout.setLayoutParams(lay);
                    ImageView imageView=helper.getView(R.id.iv_home_college);
                    GlideApp.with(mContext).load("https://cdn.example/downurl.json?key=" + item.headerimagekey)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_place_holder)
                            .into(imageView);
                }else {
                    helper.getView(R.id.rl_home_college).setVisibility(View.GONE);
                }
                SuperRecyclerVIew list=helper.getView(R.id.srv_items);
                list.setLayoutManager(new LinearLayoutManager(mContext));
                HomePageType6_3 homePageType63=new HomePageType6_3(item.list);
                // Inflated with no parent, so the footer root gets no layout params from its XML
                // before the adapter adds it; a tap opens morerouter.
                View footer = LayoutInflater.from(mContext).inflate(R.layout.item_hp_t6_3_foot, null);
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterUtil.open(mContext,item.morerouter);
                    }
                });
                // The footer goes onto an adapter built on this bind, so each list carries it
                // once.
                homePageType63.addFooterView(footer);
                list.setAdapter(homePageType63);
                break;
        }
    }

    /**
     * Sizes the table view from its models and fills it. Model heights in design units are scaled
     * by ratio, their total becomes the view height, and the design padding becomes equal side
     * margins and a reduced width before initJson receives the models.
     */
    private void parseTable(BaseViewHolder helper, ArrayList<TableViewModel> gridlist, int padding) {
        TableView table=helper.getView(R.id.tableview);
        // The copy is a new list holding the same TableViewModel objects, so the field changes
        // below also show up in item.gridlist.
        ArrayList<TableViewModel> CopyJson=new ArrayList<>(gridlist.size());
        int i;
        for(i=0;i<gridlist.size();i++){
            CopyJson.add(gridlist.get(i));
        }
        int height=0;
        if (width == 0) {
            width = DeviceUtil.getScreenWidth(mContext);
        }
        double ratio = width * 1.0f / 750;
        for (i=0;i<CopyJson.size();i++){
            // isCalc is stored on the shared model and marks heights that are already scaled, so
            // rebinding the row does not scale them again: 200 at ratio 1.44 becomes 288 on the
            // first bind and stays 288.
            if(!CopyJson.get(i).isCalc){
                TableViewModel tableViewModel=CopyJson.get(i);
                tableViewModel.height= (float) (tableViewModel.height*ratio);
                CopyJson.get(i).isCalc=true;
            }
        }
        for(i=0;i<CopyJson.size();i++){
            // Heights are summed with a cast after each addition, so the fraction is dropped at
            // every step: 288.0 plus 100.8 gives 388.
            height= (int) (CopyJson.get(i).height+height);
        }
        // A padding of 20 at ratio 1.44 gives 28.8, and each margin takes the truncated 28.
        double padingfina=padding*ratio;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) table.getLayoutParams();
        params2.height = height;
        params2.leftMargin = (int) padingfina;
        params2.rightMargin = (int) padingfina;
        table.setLayoutParams(params2);
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // The width is taken from DisplayMetrics.widthPixels, not the cached width, minus both
        // unrounded margins: 1080 minus 57.6 is 1022.4.
        table.setWidth((float)(displayMetrics. widthPixels-(2*padingfina)));
        // Models reach initJson only after their heights are scaled, and FIT_XY is passed along
        // with them.
        table.initJson(CopyJson,ImageView.ScaleType.FIT_XY);
    }

    /**
     * Inflates the footer used by the horizontal product lists of types 10 and 19 and attaches the
     * given click listener.
     */
    private View getFooterView(Context context, RecyclerView recyclerView, View.OnClickListener listener) {

        // Passing the list's parent with attachToRoot false lets the inflater build layout params
        // from the XML without adding the view, which leaves placement to the adapter.
        View footer = LayoutInflater.from(context).inflate(R.layout.item_hp_product_horzontal_footer,
                (ViewGroup) recyclerView.getParent(), false);
        footer.setOnClickListener(listener);
        return footer;
    }

    /**
     * Starts the countdown of a type 19 row each time the row enters the window, using the time
     * its model reports for the row's adapter position. onViewDetachedFromWindow stops it, so only
     * rows in the window count down.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == 19) {
            CountdownView countdownView = holder.getView(R.id.cv_timer);
             // getDeltaTime is read anew on every attach, so a row scrolled back in restarts from
             // whatever value the model returns then.
             long time= mData.get(holder.getAdapterPosition()).getDeltaTime();
            Log.e("tag",""+time);
            countdownView.start(time);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == 19) {
            CountdownView countdownView = holder.getView(R.id.cv_timer);
            countdownView.stop();
        }
    }

    /**
     * Describes the countdown style: white time digits at size 12, black suffixes at size 9 for
     * day, hour, minute and second, and a day field only when isShowDay is true. The builder is
     * returned unbuilt, so a caller can still change it before building.
     */
    public DynamicConfig.Builder getConfig(boolean isShowDay) {
        DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
        dynamicConfigBuilder.setTimeTextSize(12)
                .setTimeTextColor(Color.WHITE)
                .setTimeTextBold(false)
                .setSuffixTextColor(Color.BLACK)
                .setSuffixTextSize(9)
                .setSuffixTextBold(false)
                .setSuffixDay("天")
                .setSuffixHour("时")
                .setSuffixMinute("分")
                .setSuffixSecond("秒")
                .setSuffixGravity(1)
                .setShowDay(isShowDay)
                .setShowHour(true)
                .setShowMinute(true)
                .setShowSecond(true);
        return dynamicConfigBuilder;
    }
}
