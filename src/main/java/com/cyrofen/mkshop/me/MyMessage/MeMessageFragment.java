/*
 * Shows one category of messages in a pull-to-refresh list, chosen by the type argument "0", "1"
 * or "2", and each category has its own adapter. Loading goes through getData. refresh() resets
 * begin to 0 and replaces the adapter's rows, while the adapter's load-more listener appends rows,
 * and opreateLoadMore then either advances begin or ends paging. Every successful response is also
 * passed to the host activity through MyListener. Tapping an item may report it with
 * AccountClient.readmessage and then opens its murl as a web page or a route, or shows a toast.
 * refresh() runs on every onStart, on each pull and on each tap of the error layout.
 */
package com.cyrofen.mkshop.me.MyMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.base.BaseShowWebActivity;
import com.cyrofen.mkshop.me.adapter.ComplaintsMessageAdapter;
import com.cyrofen.mkshop.me.adapter.SystemMessageAdapter;
import com.cyrofen.mkshop.me.adapter.TranlationMessageAdapter;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.memessage.MessageListModel;
import com.cyrofen.mkshop.model.memessage.MessageResult;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.router.Routers;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

public class MeMessageFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read back into type by onNewCreateView.
     */
    private static final String MESSAGE_TYPE = "message_type";

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    /**
     * Page cursor sent to AccountClient.getMessage. refresh() sets it to 0 and opreateLoadMore
     * adds one after each full page, so with length 10 a refresh sends begin 0 and the next
     * load-more sends begin 1.
     */
    private int begin = 0;
    /**
     * Page size. A response with fewer rows than this ends paging.
     */
    private int length = 10;
    /**
     * Only the adapter that matches type is created and the other two stay null. Every switch on
     * type below reaches only that one adapter.
     */
    private TranlationMessageAdapter tranlationMessageAdapter;///交易物流
    private ComplaintsMessageAdapter complaintsMessageAdapter;///投诉意见
    private SystemMessageAdapter systemMessageAdapter;///系统消息
    /**
     * Must be set before initRecyclerView runs, because switching on a null String throws
     * NullPointerException. A value other than "0", "1" or "2" makes every type switch do nothing.
     */
    private String type;
    /**
     * The host activity, cast in onAttach. It receives each successful page.
     */
    private MyListener myListener;



    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_fragment, container,false);
        ButterKnife.bind(this, view);
        // type is read first because initRecyclerView and loadMore both switch on it to pick the
        // adapter.
        if (getArguments() != null) {
            type = getArguments().getString(MESSAGE_TYPE);
        }
        // initRecyclerView must run before loadMore, which sets its listener on the adapter
        // created here.
        initRecyclerView();
        loadMore();
        pullToRefresh();
        errorClick();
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
                // Lets the pull start only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessage.setLayoutManager(manager);
        switch (type) {
            case "2":
                tranlationMessageAdapter = new TranlationMessageAdapter(new ArrayList<MessageResult>());
                rvMessage.setAdapter(tranlationMessageAdapter);
                // Each adapter gets its own empty view, newly inflated by getEmptyView.
                tranlationMessageAdapter.setEmptyView(getEmptyView());
                break;
            case "1":
                complaintsMessageAdapter = new ComplaintsMessageAdapter(new ArrayList<MessageResult>());
                rvMessage.setAdapter(complaintsMessageAdapter);
                complaintsMessageAdapter.setEmptyView(getEmptyView());
                break;
            case "0":
                systemMessageAdapter = new SystemMessageAdapter(new ArrayList<MessageResult>());
                rvMessage.setAdapter(systemMessageAdapter);
                systemMessageAdapter.setEmptyView(getEmptyView());
                break;
        }
        // The listener sits on the RecyclerView rather than on an adapter, so it serves whichever
        // adapter was chosen. i indexes that adapter's data list.
        rvMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                final MessageResult messageResult = (MessageResult) baseQuickAdapter.getData().get(i);
                // A message whose readabled is "0" is reported by its mid. All four callbacks
                // ignore the outcome, so the navigation below runs whether or not the report
                // succeeds.
                if ("0".equals(messageResult.readabled)){
                    Log.e("tag-",""+messageResult.mid);
                   Subscription subscription =  AccountClient.readmessage(messageResult.mid, new OnRequestCallback<String>() {
                       @Override
                       protected void onResponse(String data) {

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
                if (messageResult.murl!=null){
                   if (messageResult.murl.startsWith("http://") || messageResult.murl.startsWith("https://")){
                       startBaseWeb(messageResult.murl);
                   }else if (messageResult.murl.startsWith("cyrofen://")){
                       Routers.open(getContext(), messageResult.murl);
                   }else {
                        CustomToast.showToastCenter(getContext(),"该链接无效",Toast.LENGTH_SHORT);
                   }
                }
            }
        });
    }

    private void startBaseWeb(String url) {
        Intent intent = new Intent(getContext(), BaseShowWebActivity.class);
        // BaseShowWebActivity reads the address from the "url" extra.
        intent.putExtra("url",url);
        getContext().startActivity(intent);
    }

    /**
     * When the login status is "-1", no request is made, the pull header is closed and the error
     * layout is updated.
     */
    private void refresh() {
        if (!GlobalModel.loginStatus(getContext()).equals("-1")) {
            // begin is reset before the request so that the reply replaces the list starting from
            // the first page.
            begin = 0;
            getData(true);
        }else {
            ptrRefresh.refreshComplete();
            errorLayout.setErrorType(GlobalModel.getErrorType(getContext()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the first page each time the fragment starts, including when the user returns
        // from a message opened by a tap.
        refresh();
    }

    private void loadMore() {
        // Registers getData(false) as the chosen adapter's load-more callback. begin is not
        // changed here, because opreateLoadMore already advanced it after the previous full page.
        switch (type) {
            case "2":
                tranlationMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getData(false);
                    }
                });
                break;
            case "1":
                complaintsMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getData(false);
                    }
                });
                break;
            case "0":
                systemMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getData(false);
                    }
                });
                break;
        }
    }

    /**
     * Factory used by the host. type is kept in the arguments bundle, so it comes back with the
     * fragment when the fragment is recreated.
     */
    public static MeMessageFragment newInstance(String type) {
        MeMessageFragment fragment = new MeMessageFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MyListener, or this cast throws ClassCastException.
        myListener = (MyListener) getActivity();
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    private View getEmptyView() {
        // Inflated against the list's parent so it gets layout params, but not attached, because
        // the adapter places it itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.me_message_empty, (ViewGroup) rvMessage.getParent(), false);
        return view;
    }


    private void getData(final boolean isRefresh) {
       // isRefresh chooses between setNewData, which replaces the rows, and addData, which appends
       // them. Both paths then go through opreateLoadMore.
       Subscription subscription =  AccountClient.getMessage(type, begin, length, new OnRequestCallback<MessageListModel>() {
            @Override
            protected void onResponse(MessageListModel data) {
                // The host receives the whole model before the adapter is updated.
                myListener.sendData(data);
                if (isRefresh) {
                    switch (type) {
                        case "2":
                            tranlationMessageAdapter.setNewData(data.rows);
                            break;
                        case "1":
                            complaintsMessageAdapter.setNewData(data.rows);
                            break;
                        case "0":
                            systemMessageAdapter.setNewData(data.rows);
                            break;
                    }
                } else {
                    switch (type) {
                        case "2":
                            tranlationMessageAdapter.addData(data.rows);
                            break;
                        case "1":
                            complaintsMessageAdapter.addData(data.rows);
                            break;
                        case "0":
                            systemMessageAdapter.addData(data.rows);
                            break;
                    }
                }
                // Paging is decided from this page's row count, not from the total number of rows
                // shown.
                opreateLoadMore(data.rows);
            }

            // A server-side failure shows a toast, and a failed load-more marks the footer as
            // failed. The pull header is not reset here.
            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message,Toast.LENGTH_SHORT);
                if (!isRefresh) {
                    switch (type) {
                        case "2":
                            tranlationMessageAdapter.loadMoreFail();
                            break;
                        case "1":
                            complaintsMessageAdapter.loadMoreFail();
                            break;
                        case "0":
                            systemMessageAdapter.loadMoreFail();
                            break;
                    }
                }
            }

            @Override
            protected void onException(String message) {
                Log.e("MESSAGE",message);
                // The pull header is closed here in both modes. A failed refresh shows the
                // network-error layout, while a failed load-more marks the footer as failed.
                ptrRefresh.refreshComplete();
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    switch (type) {
                        case "2":
                            tranlationMessageAdapter.loadMoreFail();
                            break;
                        case "1":
                            complaintsMessageAdapter.loadMoreFail();
                            break;
                        case "0":
                            systemMessageAdapter.loadMoreFail();
                            break;
                    }
                }
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                // Also hides the NETWORK_LOADING state that errorClick sets before retrying.
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    private void opreateLoadMore(ArrayList<MessageResult> data) {
        // Example with length 10: a page of 10 rows advances begin and keeps load-more enabled,
        // while a page of 7 or 0 rows calls loadMoreEnd and leaves begin unchanged.
        if (data.size() < length) {
            switch (type) {
                case "2":
                    tranlationMessageAdapter.loadMoreEnd();
                    break;
                case "1":
                    complaintsMessageAdapter.loadMoreEnd();
                    break;
                case "0":
                    systemMessageAdapter.loadMoreEnd();
                    break;
            }
        }else {
            begin++;
            switch (type) {
                case "2":
                    tranlationMessageAdapter.loadMoreComplete();
                    break;
                case "1":
                    complaintsMessageAdapter.loadMoreComplete();
                    break;
                case "0":
                    systemMessageAdapter.loadMoreComplete();
                    break;
            }
        }
    }

    /**
     * Callback to the host activity, called from getData with each successful response.
     */
    public interface MyListener {
        void sendData(MessageListModel data);
    }

    private void errorClick(){
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading state before retrying. For a logged-out user, refresh then
                // replaces it with the error type from GlobalModel.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
    }

}
