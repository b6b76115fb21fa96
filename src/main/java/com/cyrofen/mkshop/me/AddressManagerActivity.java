/*
 * Lists the user's saved addresses and lets them add, edit, delete, or choose a default. Each
 * server reply, whether for a list load, a delete or a default change, replaces the adapter's data
 * with the list the server returns. Adding and editing both open the add_address route for a
 * result under EDIT_ADDRESS_REQUEST, and a RESULT_OK return triggers a fresh list load. An
 * EmptyLayout covers the loading and error states, and tapping it retries.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.me.adapter.AddressAdapter;
import com.cyrofen.mkshop.model.AddressModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;

import rx.Subscription;

@Router(value = {"address_manager"})
public class AddressManagerActivity extends BaseBarActivity {
    private static final String TAG = GlobalModel.getInstance().getClass().getSimpleName();
    @BindView(R.id.tv_add)
    Button tvAdd;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    private AddressAdapter mAddressAdapter;
    // Adding and editing share one request code, so onActivityResult reloads the list after either
    // of them.
    private static final int EDIT_ADDRESS_REQUEST = 1;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    // Kept in a field so the dialog's own button callbacks can dismiss it.
    private NormalAlertDialog delDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        // getList is called before initRecyclerView, so this relies on the reply arriving after
        // mAddressAdapter has been created.
        getList();
        initRecyclerView();

    }

    private void getList() {
        // With loginStatus "-1" no request is sent, and the overlay shows whatever error type
        // GlobalModel reports.
        if (GlobalModel.loginStatus(getBaseContext()).equals("-1")) {
            errorLayout.setErrorType(GlobalModel.getErrorType(getBaseContext()));
        } else {
            getAddressList();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddress.setLayoutManager(layoutManager);
        mAddressAdapter = new AddressAdapter(new ArrayList<AddressModel>());
        rvAddress.setAdapter(mAddressAdapter);
        rvAddress.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_address_edit:
                        // The row's addid becomes the path segment, which AddAddressActivity reads
                        // as its "addid" extra and uses to switch into edit mode.
                        Routers.openForResult(AddressManagerActivity.this, "cyrofen://add_address/" + ((AddressModel) adapter.getData().get(position)).addid, EDIT_ADDRESS_REQUEST);
                        break;
                    case R.id.cb_default:
                        final AddressModel temp = (AddressModel) adapter.getData().get(position);
                        // Only a row whose flag is not already "0" sends a request, so tapping the
                        // current default does nothing. The body carries just flag "0", addid and
                        // spid, and it is posted through the same saveAddress call used for full
                        // saves.
                        if (!temp.flag.equals("0")) {
                            final AddressModel addressModel = new AddressModel();
                            addressModel.flag = "0";
                            addressModel.addid = temp.addid;
                            addressModel.spid = temp.spid;
                            //转json数据
                            Gson gson = new Gson();
                            String fls = gson.toJson(addressModel);
                            saveCheck(fls);
                            // The adapter's curpos is updated as soon as the request is sent, not
                            // when the reply comes back.
                            mAddressAdapter.curpos = position;
                        }
                        break;
                    case R.id.tv_address_del:
                        final AddressModel model = (AddressModel) mAddressAdapter.getData().get(position);
                        // Deletion always goes through a confirmation dialog, and only its right
                        // button calls delAddress.
                        isDelAddress(model).show();
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    // Each call builds a new dialog and overwrites delDialog. The width 0.68 and height 0.18 are
    // passed to the builder as fractions.
    private NormalAlertDialog isDelAddress(final AddressModel model) {
        delDialog = new NormalAlertDialog.Builder(this)
                .setWidth((float) 0.68)
                .setHeight((float) 0.18)
                .setTitleVisible(false)
                .setContentText("您确定要删除该地址吗？")
                .setContentTextColor(R.color.gray_4)
                .setContentTextSize(14)
                .setButtonTextSize(17)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.black)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.clean_cache)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        delDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The delete request starts before the dialog closes. The list is
                        // refreshed later from the server's reply.
                        delAddress(model);
                        delDialog.dismiss();
                    }
                })
                .build();
        return delDialog;
    }

    private void delAddress(AddressModel addressModel) {
        showLoadingFragment();
        // The server's reply is used as the new list directly, without a separate reload through
        // getAddressList.
        Subscription subscription = AccountClient.delAddress(addressModel.addid, new OnRequestCallback<ArrayList<AddressModel>>() {
            @Override
            protected void onResponse(ArrayList<AddressModel> data) {
                mAddressAdapter.setNewData(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    private void saveCheck(String fls) {
        showLoadingFragment();
        // Only the flag change is posted, and the full list in the reply replaces the adapter
        // data, so the old default row is redrawn as well.
        Subscription subscription = AccountClient.saveAddress(fls, new OnRequestCallback<ArrayList<AddressModel>>() {
            @Override
            protected void onResponse(ArrayList<AddressModel> data) {
                mAddressAdapter.setNewData(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    private View getEmptyView() {
        // Inflated with the RecyclerView's parent but not attached, so it gets that parent's
        // layout params while the adapter decides where it is shown.
        View emptyView = LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_shop_address_empty, (ViewGroup) rvAddress.getParent(), false);
        return emptyView;
    }

    // The overlay switches to loading first. tvAdd becomes visible only after a list arrives, and
    // the empty view is set after the data so an empty reply shows it.
    private void getAddressList() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscription = AccountClient.getAddressList(new OnRequestCallback<ArrayList<AddressModel>>() {
            @Override
            protected void onResponse(ArrayList<AddressModel> data) {
                tvAdd.setVisibility(View.VISIBLE);
                mAddressAdapter.setNewData(data);
                mAddressAdapter.setEmptyView(getEmptyView());
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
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
        addCancelRequest(subscription);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //接收resultCode
        if (resultCode == Activity.RESULT_OK && requestCode == EDIT_ADDRESS_REQUEST) {
            getAddressList();
        }
    }

    @OnClick({R.id.tv_add, R.id.error_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                Routers.openForResult(AddressManagerActivity.this, "cyrofen://add_address", EDIT_ADDRESS_REQUEST);
                break;
            // Tapping the error overlay shows loading again and reruns getList, which checks the
            // login status again before requesting.
            case R.id.error_layout:
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getList();
                break;
        }
    }
}
