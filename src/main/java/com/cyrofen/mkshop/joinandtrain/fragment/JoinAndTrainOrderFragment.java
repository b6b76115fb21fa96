/*
 * Shows a paged list of join or train orders for one order status, loaded through
 * JoinAndTrainClient.vrOrderList. The list reloads when the view is built, on every onStart, on
 * pull-down and when the error layout is tapped. The type argument picks the pdtype filter.
 * refresh resets page to 0 and replaces the adapter data, and the adapter's load-more callback
 * appends the next page. opreateLoadMore uses the reply's size to decide whether more pages
 * remain. Row taps open the order detail route, and the two action buttons either open payment or
 * show a confirm dialog that cancels or deletes the order and then reloads the list.
 */
package com.cyrofen.mkshop.joinandtrain.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.joinandtrain.adapter.JoinAndTrainOrderAdapter;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainOrderModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.JoinAndTrainClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * type and status come from the arguments written by newInstance and are not reassigned after
 * onCreate. page and pdtype are the paging state shared by refresh, getdata and opreateLoadMore.
 */
public class JoinAndTrainOrderFragment extends BaseFragment {
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;


    private NormalAlertDialog normalAlertDialog;
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ORDERTYPE = "order_type";
    private static final String ORDERSTATUS = "order_status";


    private String type;
    private String status;

    private JoinAndTrainOrderAdapter joinAndTrainOrderAdapter;

    /**
     * Product-type filter sent with every list request. It is set once in onNewCreateView from
     * type and stays null for any type other than join or train.
     */
    private String pdtype;
    /**
     * Zero-based index of the next page to request. length is the page size and also the threshold
     * opreateLoadMore uses to detect the last page.
     */
    private int page = 0;
    private int length = 10;

    /**
     * Stores type and status in the arguments bundle, which the system keeps when it recreates the
     * fragment, so onCreate can read them back either way.
     */
    public static JoinAndTrainOrderFragment newInstance(String type, String status) {
        JoinAndTrainOrderFragment fragment = new JoinAndTrainOrderFragment();
        Bundle args = new Bundle();
        args.putString(ORDERTYPE, type);
        args.putString(ORDERSTATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ORDERTYPE);
            status = getArguments().getString(ORDERSTATUS);
        }
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        // The views must be bound and the adapter created here before loadmore registers its
        // listener on that adapter, so this order matters.
        initRecyclerView();
        switch (type) {
            case "join":
                pdtype = "0,2";
                break;
            case "train":
                pdtype = "1";
                break;
        }
        // Tapping the error layout shows the loading state and retries from page 0.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
        // The first load starts here and again in onStart, so the list can be requested twice when
        // the view is first shown.
        loadmore();
        refresh();
        pullToRefresh();
        return view;
    }

    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down only starts when the list is scrolled to its top, as decided by the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("JoinAndTrainOrderFragme", "zhixing");
        refresh();
    }

    private void refresh() {
        // A login status of "-1" skips the request and shows the error type chosen by GlobalModel
        // instead of a list.
        if (!GlobalModel.loginStatus(getContext()).equals("-1")) {
            // page resets here before a reload. After a page-0 success it moves to 1, so the next load-more
            // asks for the following page.
            page = 0;
            getdata(true);
        } else {
            errorLayout.setErrorType(GlobalModel.getErrorType(getContext()));
        }
    }

    private void loadmore() {
        joinAndTrainOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getdata(false);
            }
        });
    }

    private void getdata(final boolean isrefresh) {
        // The page number is captured at call time, so the response sets page from the page it
        // actually asked for, not from whatever page holds when the reply arrives. For example, a
        // request for page 2 that returns 10 rows leaves page at 3 after opreateLoadMore.
        final int requestPage = page;
        Subscription sub = JoinAndTrainClient.vrOrderList(pdtype, status, requestPage, length, new OnRequestCallback<ArrayList<JoinAndTrainOrderModel>>() {
            @Override
            protected void onResponse(ArrayList<JoinAndTrainOrderModel> data) {
                // A refresh replaces the whole list; a load-more appends to it.
                if (isrefresh) {
                    joinAndTrainOrderAdapter.setNewData(data);
                } else {
                    joinAndTrainOrderAdapter.addData(data);
                }
                page = requestPage;
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                // Only a load-more failure marks the adapter's footer as failed. A failed refresh
                // shows just the toast and keeps the current rows.
                if (!isrefresh) {
                    joinAndTrainOrderAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                // An exception on refresh shows the network error screen. On load-more it leaves
                // the list visible and marks the footer failed.
                ptrRefresh.refreshComplete();
                if (isrefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    joinAndTrainOrderAdapter.loadMoreFail();
                }

            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

            }
        });
        addCancelRequest(sub);
    }

    /**
     * A short page ends paging, and a full one advances page and allows another request. With
     * length 10, 10 rows move page from 0 to 1, while 7 rows call loadMoreEnd and keep page
     * unchanged. If the last page holds exactly 10 rows, the next request returns fewer and paging
     * ends then.
     */
    private void opreateLoadMore(ArrayList<JoinAndTrainOrderModel> data) {
        if (data.size() < length) {
            joinAndTrainOrderAdapter.loadMoreEnd();
        } else {
            page++;
            joinAndTrainOrderAdapter.loadMoreComplete();
        }
    }

    /**
     * Builds the vertical list with dividers, an adapter over an empty list, the empty-state view
     * and the item and child click handlers. It must run before loadmore, which uses the adapter.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrders.setLayoutManager(manager);
        rvOrders.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());
        //订单列表适配器
        joinAndTrainOrderAdapter = new JoinAndTrainOrderAdapter(new ArrayList<JoinAndTrainOrderModel>());
        rvOrders.setAdapter(joinAndTrainOrderAdapter);

        joinAndTrainOrderAdapter.setEmptyView(getEmptyView());
        rvOrders.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows of item type 2 open the detail route, keyed by the good model's updid.
                // Taps on other row types do nothing.
                JoinAndTrainOrderModel ordermodel = (JoinAndTrainOrderModel) adapter.getData().get(position);
                if (ordermodel.getItemType() == 2) {
                    System.out.println("执行");
                    Routers.open(getContext(), "cyrofen://joinandtrainorderdetail/" + ordermodel.joinAndTrainGoodModel.updid);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on child views such as the op buttons go to click with the row position.
                click(adapter, view, position);
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private View getEmptyView() {
        // The list's parent is passed only to get layout params. With attachToRoot false,
        // attaching the view is left to the adapter.
        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_order_list_empty,
                        (ViewGroup) rvOrders.getParent(), false);
        return view;
    }

    private void click(BaseQuickAdapter adapter, View view, int position) {
        // Every decision uses the header model of the tapped row. upstatus picks the action, payid
        // and totamount feed the payment route, and updid identifies the order.
        JoinAndTrainOrderModel ordermodel = (JoinAndTrainOrderModel) adapter.getData().get(position);
        final String payid = ordermodel.joinAndTrainHeaderModel.payid;
        final String orderstatus = ordermodel.joinAndTrainHeaderModel.upstatus;
        final String updid = ordermodel.joinAndTrainHeaderModel.updid;
        switch (view.getId()) {
            case R.id.tv_op1://待付款时去付款，否则确认删除
                // Status "-1" does nothing. "1" and "2" ask for confirmation with the first hint
                // text, and the dialog's confirm then deletes the order.
                switch (orderstatus) {
                    case "-1":
                        break;
                    case "0":
                        // Concatenating the null literal makes the last path segment the text
                        // "null".
                        Routers.open(getContext(), "cyrofen://pay/" +
                                payid + "/" + ordermodel.joinAndTrainHeaderModel.totamount
                                + "/VR/1/" + null);
                        break;
                    case "1":
                    case "2":
                        showTitleDialog(orderstatus, updid, getContext().getResources().getString(R.string.mk_order_detail_dialog_hint)).show();
                        break;
                }
                break;
            case R.id.tv_op2://确认取消或删除订单
                // The dialog is shown for any status. Its confirm cancels for "0", deletes for "1"
                // or "2" and only closes for "-1".
                showTitleDialog(orderstatus, updid, getContext().getResources().getString(R.string.mk_order_detail_dialog_hint2)).show();
                break;
        }
    }

    private NormalAlertDialog showTitleDialog(final String upstatus, final String updid, String content) {
        // The dialog is kept in a field because the anonymous listener dismisses it through that
        // field. The field is assigned when build returns, before the caller can show it, and each
        // call replaces the previous dialog.
        normalAlertDialog = new NormalAlertDialog.Builder(getContext())
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText(content)
                .setContentTextSize(14)
                .setButtonTextSize(15)
                .setContentTextColor(R.color.mk_text2)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.mk_text1)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.mk_text1)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The status captured when the dialog was built decides the action, so
                        // this switch must stay in step with the one in click: "0" cancels, and
                        // "1" and "2" delete.
                        switch (upstatus) {
                            case "-1":
                                break;
                            case "0":
                                cancelOrder(updid);
                                break;
                            case "1":
                            case "2":
                                delOrder(updid);
                                break;
                        }
                        normalAlertDialog.dismiss();
                    }
                })
                .build();
        return normalAlertDialog;
    }

    private void cancelOrder(String updid) {
        // The loading layout stays up while the cancel request runs. A successful response fetches
        // the list again from page 0.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription sub = JoinAndTrainClient.vrCancelOrder(updid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                refresh();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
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
        addCancelRequest(sub);
    }

    private void delOrder(String updid) {
        // Same flow as cancelOrder with the delete call: loading layout, reload from page 0 on
        // success, a toast on failure and the network error layout on exception.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription sub = JoinAndTrainClient.vrDelOrder(updid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                refresh();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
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
        addCancelRequest(sub);
    }

}
