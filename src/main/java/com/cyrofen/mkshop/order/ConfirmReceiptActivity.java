/*
 * Shows a screen after receipt is confirmed: a header with a points message and buttons to view
 * the order or write a review, above a two-column grid of products fetched page by page for the
 * user's shop area code. refresh resets the page to 0 and replaces the list, while the adapter's
 * load-more callback appends the next page. opreateLoadMore advances page only after a full page
 * arrives, so page holds the index of the next page to request. Each response updates the header's
 * points line through initView before its items are placed.
 */
package com.cyrofen.mkshop.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.ConfirmReceiptModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.TjspModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The route carries orderid as a query parameter; onCreate reads the extra of that name, and only
 * the two header buttons use it.
 */
@Router("confirm_receipt?:orderid")
public class ConfirmReceiptActivity extends BaseBarActivity implements View.OnClickListener {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private String orderid;
    /**
     * Zero-based index of the next page to fetch; length is the page size sent with each request
     * and the threshold for deciding the list has ended.
     */
    private int page = 0;
    private int length = 10;
    public TextView mTvIntegral;
    public TextView mTvLookOrder;
    public TextView mTvEvaluate;

    public ConfirmReceiptAdapter mConfirmReceiptAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_receipt);
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra("orderid");
        Log.e("orderid:", orderid);
        // Order matters: initRecyclerview creates the adapter and header views that refresh's
        // callback and loadMore rely on.
        initRecyclerview();
        refresh();
        loadMore();
    }

    //刷新
    private void refresh() {
        page = 0;
        initdata(true);
    }
    //上拉加载更多
    private void loadMore() {
        mConfirmReceiptAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initdata(false);
            }
        });
    }
    //处理加载更多状态
    private void opreateLoadMore(List<TjspModel> data) {
        // A short page ends paging, e.g. 7 of 10 items calls loadMoreEnd; exactly 10 moves page
        // from 0 to 1 and allows another request. A final page of exactly 10 leaves paging open
        // until a later page comes back short.
        if (data.size() < length) {
            mConfirmReceiptAdapter.loadMoreEnd();
        } else {
            page++;
            mConfirmReceiptAdapter.loadMoreComplete();
        }
    }
    //根据页码请求数据
    private void initdata(final boolean isrefresh) {
        // The area code is read from the shop of the user held in GlobalModel; this chain needs a
        // user model with a shop to be present.
        String areacode = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spareacode;

        Subscription sub = ShoppingClient.confirmReceipt(page, length, areacode, new OnRequestCallback<ConfirmReceiptModel>() {
            @Override
            protected void onResponse(ConfirmReceiptModel data) {
                initView(data);
                // A refresh replaces the list, dropping earlier pages; a load-more appends. Both
                // then update the paging state from this batch's size.
                if (isrefresh) {
                    mConfirmReceiptAdapter.setNewData(data.pds);
                    opreateLoadMore(data.pds);
                } else {
                    mConfirmReceiptAdapter.addData(data.pds);
                    opreateLoadMore(data.pds);
                }

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message,Toast.LENGTH_SHORT);
                // Only a load-more failure is reported to the adapter as failed; a failed refresh
                // just shows the message.
                if (!isrefresh) {
                    mConfirmReceiptAdapter.loadMoreFail();
                }

            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                if (!isrefresh) {
                    mConfirmReceiptAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);

    }
    //设置头部信息
    private void initView(ConfirmReceiptModel data) {
        // A points value of "0" hides the line; any other value is put into the message, e.g. "20"
        // produces the text saying one good review earns 20 points.
        if (data.points.equals("0")){
            mTvIntegral.setVisibility(View.GONE);
        }else {
            mTvIntegral.setText(String.format("好评一次送%s积分!",data.points));
        }
    }

    //初始化列表适配器
    private void initRecyclerview() {
        // Two columns scrolling vertically; the header is added to the adapter, so it scrolls with
        // the grid.
        GridLayoutManager manager = new GridLayoutManager(getBaseContext(),2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(manager);
        mConfirmReceiptAdapter = new ConfirmReceiptAdapter(new ArrayList<TjspModel>());
        rvProduct.setAdapter(mConfirmReceiptAdapter);
        mConfirmReceiptAdapter.addHeaderView(getHeaderView());
        rvProduct.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail route with the tapped item's pdid as the query value.
                TjspModel tjspModel = (TjspModel) adapter.getData().get(position);
                RouterUtil.open(getBaseContext(),"cyrofen://productdetail?pdid="+tjspModel.pdid);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }
    //生成头部视图
    private View getHeaderView() {
        // Header views are kept in fields because initView updates mTvIntegral after each
        // response; both buttons report to this activity's onClick.
        View view = View.inflate(getBaseContext(), R.layout.mk_item_confirm_receipt_header,null);
        mTvIntegral = (TextView) view.findViewById(R.id.tv_integral);
        mTvLookOrder = (TextView) view.findViewById(R.id.tv_look_order);
        mTvEvaluate = (TextView) view.findViewById(R.id.tv_evaluate);
        mTvLookOrder.setOnClickListener(this);
        mTvEvaluate.setOnClickListener(this);
        return view;
    }

    @OnClick(R.id.error_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                // Tapping the error layout shows the loading state and restarts from page 0.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_look_order:
                Intent intent = new Intent(getBaseContext(), OrderDetail1Activity.class);
                intent.putExtra("id",orderid);
                startActivity(intent);
                break;
            // Reviewing closes this screen after launching the review activity, while viewing the
            // order keeps it open. The two screens take the order id under different extra keys,
            // id and orderid.
            case R.id.tv_evaluate:
                Intent intent1 = new Intent(getBaseContext(),EvaluateActivity.class);
                intent1.putExtra("orderid",orderid);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }
}
