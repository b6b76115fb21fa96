package com.cyrofen.mkshop.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.fragment.SKU_1Fragment;
import com.cyrofen.mkshop.fragment.SKU_2Fragment;
import com.cyrofen.mkshop.main.adapter.ProductAdapter;
import com.cyrofen.mkshop.main.adapter.TypeAdapter;
import com.cyrofen.mkshop.model.BigTypeModel;
import com.cyrofen.mkshop.model.MeCountModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.SmallTypeModel;
import com.cyrofen.mkshop.model.TypeProductModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.SearchUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 商品分类界面
 */

public class ClassificationFragment extends BaseFragment {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.elv_type) //二级分类
            ExpandableListView elvType;
    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_dot) //小圆点
            TextView tvDot;

    private MyExpandableAdapter mAdapter;
    private ProductAdapter mProductAdapter;

    private TypeAdapter mTypeAdapter;
    private int page = 0, pagesize = 10;
    private String typeUrl = null;//二级分类地址
    private String pptype = null;//一级编码
    private ArrayList<BigTypeModel> arrs = new ArrayList<>();

    private Subscription mSignSub;

    public static ClassificationFragment newInstance() {
        ClassificationFragment fragment = new ClassificationFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; BaseFragment's caller attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_classification, container, false);

        ButterKnife.bind(this, view);

        tvSearch.setText(SearchUtil.getKeyword(getContext()));

        initRecyclerType();//初始化下拉刷新
        initRecyclerProduct();//初始化商品列表
        initType();//初始化二级分类
        // initParam resets page, pptype and typeUrl to their start values before the first two
        // requests, which use them.
        initParam();//初始化参数
        getTypeData();//获取二级分类数据
        getProductList(true);//获取商品列表

        return view;
    }

    /**
     * 初始化参数
     */
    private void initParam() {
        page = 0;
        pptype = null;//一级编码
        typeUrl = null;//二级分类地址
    }

    private void initType() {
        mAdapter = new MyExpandableAdapter();
        elvType.setAdapter(mAdapter);
        elvType.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // All selection flags are cleared before one is set, so only one group or child is
                // ever highlighted across the whole tree.
                updateType();//改变一级分类选中方式
                arrs.get(groupPosition).isSelect = true;
                mAdapter.notifyDataSetChanged();

                typeUrl = arrs.get(groupPosition).ppturl;
                pptype = arrs.get(groupPosition).pptype;
                refresh();
                // Returning false lets ExpandableListView still expand or collapse the group after
                // the selection changes.
                return false;
            }
        });

        elvType.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //点击二级分类
                updateType();//改变一级分类选中方式
                arrs.get(groupPosition).sonList.get(childPosition).isSelect = true;
                mAdapter.notifyDataSetChanged();

                typeUrl = arrs.get(groupPosition).sonList.get(childPosition).ppturl;
                pptype = arrs.get(groupPosition).sonList.get(childPosition).pptype;
                refresh();
                // Returning false keeps the default child-click handling.
                return false;
            }
        });

        elvType.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Only one group stays open: expanding any group collapses all the others.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) { //关闭除了当前展开的所有父分组
                    if (groupPosition != i) {
                        elvType.collapseGroup(i);
                    }
                }
            }
        });
    }

    /**
     * Clears isSelect on every group and every child; each group's sonList must not be null, or
     * the loop throws.
     */
    private void updateType() {
        for (BigTypeModel model : arrs) {
            model.isSelect = false;
            for (SmallTypeModel smallTypeModel : model.sonList) {
                smallTypeModel.isSelect = false;
            }
        }
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    /**
     * 初始化下拉刷新
     */
    private void initRecyclerType() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Every category switch and pull-down comes through here; page must go back to 0 before the
     * request so the new category starts at its first page.
     */
    private void refresh() {
        page = 0;
        getProductList(true);

    }

    /**
     * 初始化商品列表
     */
    private void initRecyclerProduct() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());

        mProductAdapter = new ProductAdapter(new ArrayList<TypeProductModel>());
        rvContent.setAdapter(mProductAdapter);
        rvContent.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Routers.open(getContext(), "cyrofen://productdetail?pdid=" + mProductAdapter.getData().get(i).pdid);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_add_shopcart: {
                        TypeProductModel productModel = (TypeProductModel) mProductAdapter.getData().get(i);
                        // Products whose buystate is "142" check login through the overload that
                        // takes true; all other products use the plain check. Both then fetch the
                        // detail to open a SKU picker.
                        if (productModel.buystate != null && productModel.buystate.equals("142")) {
                            if (checkLoginStatusDialog(true)) {
                                getGoodDetail("" + productModel.pdid);
                            }
                        } else {
                            if (checkLoginStatusDialog()) {
                                getGoodDetail("" + productModel.pdid);
                            }
                        }

                        break;
                    }
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });

        loadMore();
    }

    private ProductModel productModel;
    public static final String skuShow = "sku";

    /**
     * 获取商品详情
     *
     * @param pdid
     */
    private void getGoodDetail(String pdid) {
        showLoadingFragment();
        Subscription subscription = ShoppingClient.goodDetail(pdid, "OS", null, new OnRequestCallback<ProductModel>() {
            @Override
            protected void onResponse(ProductModel data) {
                productModel = data;
                if (productModel != null) {
                    // sku_type 1 and 2 open SKU_1Fragment and 3 opens SKU_2Fragment; any other
                    // value opens no dialog.
                    switch (productModel.sku_type) {
                        case 1:
                        case 2: {
                            SKU_1Fragment.newInstance(productModel, 1).show(getChildFragmentManager(), skuShow);
                            break;
                        }
                        case 3: {
                            SKU_2Fragment.newInstance(productModel, 1).show(getChildFragmentManager(), skuShow);
                            break;
                        }
                    }
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // hideLoadingFragment is called here as well as in onFinish, so the loading view
                // is hidden on this path even if onFinish is not reached.
                hideLoadingFragment();
                CustomToast.showToast(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    private void loadMore() {
        mProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getProductList(false);
            }
        });
    }

    /**
     * 获取平台大分类
     */
    private void getPTypeList() {
        ShoppingClient.pTypeList(new OnRequestCallback<ArrayList<MultiItemEntity>>() {
            @Override
            protected void onResponse(ArrayList<MultiItemEntity> data) {
                // Assumes a non-empty reply whose first entry is a BigTypeModel; an empty list
                // throws here.
                BigTypeModel bigTypeModel = (BigTypeModel) data.get(0);
                bigTypeModel.isOpen = true;
                mTypeAdapter.lastClickItem = bigTypeModel;//默认展开第一个
                // -1 means no group was clicked before, while lastClickItem already points at the
                // first group, which is opened by default.
                mTypeAdapter.lastClickPos = -1;//之前没有点击的父类型
                mTypeAdapter.setNewData(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getProductList(final boolean isRefresh) {
        if (mSignSub != null) {
            mSignSub.unsubscribe();
        }
        // Any request still in flight is cancelled first, so a slow reply for an old category or
        // page cannot overwrite the list after the user has switched categories or refreshed.
        mSignSub = ShoppingClient.productListByType(pptype, typeUrl, page, pagesize, new OnRequestCallback<ArrayList<TypeProductModel>>() {
            @Override
            protected void onResponse(ArrayList<TypeProductModel> data) {
                // A refresh replaces the list and scrolls back to the top; a load-more appends to
                // what is already shown.
                if (isRefresh) {
                    rvContent.scrollToPosition(0);
                    mProductAdapter.setNewData(data);
                } else
                    mProductAdapter.addData(data);
                opreateLoadMore(data);
                // The empty view is set after the data, so it only shows when the reply for the
                // current category holds no products.
                mProductAdapter.setEmptyView(getEmptyView());
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getContext(), message, Toast.LENGTH_SHORT);
                mProductAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToast(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                mProductAdapter.loadMoreFail();
                ptrRefresh.refreshComplete();
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
            }
        });
        addCancelRequest(mSignSub);
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.good_empty, (ViewGroup) rvContent.getParent(), false);
        return view;
    }

    /**
     * Paging rule: a reply shorter than pagesize marks the last page and ends load-more; a full
     * page advances page by one. With pagesize 10, replies of 10, 10 and 4 items load pages 0, 1
     * and 2, and then loading stops.
     */
    private void opreateLoadMore(ArrayList<TypeProductModel> data) {
        if (data.size() < pagesize) {
            mProductAdapter.loadMoreEnd();
        } else {
            // page only moves forward after a full page has arrived, so a failed or short reply
            // leaves the next request on the same page number.
            page++;
            mProductAdapter.loadMoreComplete();
        }
    }

    /**
     * Tapping the error layout retries both the category request and the product list from page 0.
     */
    @OnClick({R.id.error_layout, R.id.tv_search, R.id.iv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getTypeData();
                getProductList(true);
                break;
            case R.id.tv_search:
                Routers.open(getContext(), "cyrofen://search");
                break;
            case R.id.iv_message:
                Routers.open(getContext(), "cyrofen://me_message");
                break;
        }
    }

    /**
     * 加载二级分类数据
     */
    private void getTypeData() {
        AccountClient.pTypeList(new OnRequestCallback<ArrayList<BigTypeModel>>() {
            @Override
            protected void onResponse(ArrayList<BigTypeModel> data) {
                // The list is replaced by the server's one, so positions held by the group and
                // child click handlers refer to this new list from now on.
                arrs = data;
                // On an empty reply nothing is selected or expanded and the list stays empty.
                if (arrs.size() > 0) {
                    arrs.get(0).isSelect = true;
                    // The first group is selected and expanded to match the unfiltered product
                    // list requested at start-up, where pptype and typeUrl are null.
                    elvType.expandGroup(0);//默认展开第一个
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }


    private ArrayList<MultiItemEntity> generateData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BigTypeModel lv0 = new BigTypeModel();
            for (int j = 0; j < 5; j++) {
                SmallTypeModel lv1 = new SmallTypeModel();
                lv0.addSubItem(lv1);
            }
            res.add(lv0);
        }
        return res;
    }

    private ArrayList<ProductModel> test() {
        ArrayList<ProductModel> res = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            res.add(new ProductModel());
        }
        return res;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is fetched on every resume, so the dot updates after the user returns from the
        // message screen.
        getMegCount();
    }

    private void getMegCount() {
        Subscription subscription = ShoppingClient.messageCount(new OnRequestCallback<MeCountModel>() {
            @Override
            protected void onResponse(MeCountModel data) {
                // The dot is only a marker: it is hidden at a count of 0 and shown for any other
                // count, and its text is not set.
                if (data.messagenum == 0) {
                    tvDot.setVisibility(View.GONE);
                } else {
                    tvDot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    /**
     * 二级类型Adapter
     */
    public class MyExpandableAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return arrs.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return arrs.get(groupPosition).sonList.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every child reports id 0; this works together with hasStableIds returning false.
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each
            // notifyDataSetChanged rebuilds every visible row.
            View view = View.inflate(getContext(), R.layout.item_big_type, null);
            TextView bigView = (TextView) view.findViewById(R.id.tv_big_type);
            RelativeLayout llRoot = (RelativeLayout) view.findViewById(R.id.ll_root);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_right);
            BigTypeModel big = arrs.get(groupPosition);
            // Group names are kept to one line at most 4 ems wide and end in an ellipsis when
            // longer.
            bigView.setMaxEms(4);
            bigView.setEllipsize(TextUtils.TruncateAt.END);
            bigView.setSingleLine(true);
            bigView.setText(big.pptname);//大类型名称
            if (isExpanded) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.type_white_down));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.type_white_right));
            }
            if (big.isSelect) {//选中状态
                llRoot.setBackgroundColor(Color.WHITE);
                bigView.setTextColor(Color.WHITE);
                bigView.setBackgroundResource(R.drawable.type_bg);
                // Groups without children hide the arrow in both the selected and unselected
                // state.
                if (big.sonList.size() == 0) {
                    imageView.setVisibility(View.INVISIBLE);
                }
            } else {
                llRoot.setBackgroundColor(Color.TRANSPARENT);
                bigView.setTextColor(getResources().getColor(R.color.black_4));
                bigView.setBackgroundColor(Color.TRANSPARENT);
                if (arrs.get(groupPosition).sonList.size() == 0) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setImageResource(R.drawable.type_right);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = View.inflate(getContext(), R.layout.item_small_type, null);
            TextView smallView = (TextView) view.findViewById(R.id.tv_small_type);
            SmallTypeModel small = arrs.get(groupPosition).sonList.get(childPosition);
            smallView.setEllipsize(TextUtils.TruncateAt.END);
            smallView.setMaxLines(4);
            smallView.setSingleLine(true);
            smallView.setText(small.pptname);
            if (small.isSelect) {
                smallView.setTextColor(Color.WHITE);
                smallView.setBackgroundResource(R.drawable.type_bg);
            } else {
                smallView.setTextColor(getResources().getColor(R.color.black_4));
                smallView.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

}
