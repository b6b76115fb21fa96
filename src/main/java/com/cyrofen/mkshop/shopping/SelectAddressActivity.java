/*
 * Lets the user pick a delivery address and hands the choice back to the caller through setResult.
 * The route supplies the id of the address chosen so far. Each onStart reloads the list through
 * AccountClient, marks the row whose addid equals that id in the adapter, and shows the list.
 * Tapping a row returns that AddressModel under DATA and finishes. Leaving by back returns the
 * first address when the loaded list lacks the chosen id, so the caller is not left holding an id
 * that is missing from the list. The add and manage buttons open other screens, and the reload on
 * onStart picks up changes made there.
 */
package com.cyrofen.mkshop.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.AddressModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscription;

/**
 * The route declares id as a parameter, and onCreate reads it back as the string extra "id".
 */
@Router("select_address/:id")
public class SelectAddressActivity extends BaseBarActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_add)
    Button tvAdd;

    /**
     * Key under which the chosen AddressModel goes into the result Intent. Callers must read it
     * with the same key.
     */
    public static final String DATA="data";
    /**
     * The addid of the address chosen before this screen opened. It is compared with equals
     * against each loaded addid.
     */
    public String id;
    private SelectAddressAdapter selectAddressAdapter;

    /**
     * Stays null until the first successful load. While it is null, backDeal sets no result.
     */
    private ArrayList<AddressModel> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        id=getIntent().getStringExtra("id");
        Log.e("tag",id);
        // The adapter must exist before onStart's load, because the response callback writes
        // selectPosition into it.
        initRecyclerView();
    }

    /**
     * The toolbar back path gets the same result handling as onBackPressed before finishing.
     */
    @Override
    protected void back() {

        backDeal();
        finish();
    }
    //数据处理：默认地址我想要选 但是不能把没选择的给改变了
    private void backDeal() {
        // A result is set only when the list is loaded and lacks the chosen id. For list [A, B]
        // and id "C", A is returned. For an empty list, RESULT_OK is set with no Intent. If the id
        // is still present, nothing is set here.
        if(mData!=null){
            if(!posSelect()){
               if(mData.size()==0){
                   setResult(RESULT_OK);
               }else{
                   Intent intent=new Intent();
                   intent.putExtra(DATA,mData.get(0));
                   setResult(RESULT_OK,intent);
               }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // setResult must run before super.onBackPressed, which finishes the activity.
        backDeal();
        super.onBackPressed();
    }

    /**
     * Linear scan that stops at the first match and returns false for an empty list. It calls
     * equals on every addid up to that point, so those must be non-null.
     */
    private boolean posSelect() {
        boolean select = false;
        for (int i = 0; i <mData.size() ; i++) {
            if(mData.get(i).addid.equals(id)){
                select = true;
                break;
            }
        }
        return select;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including the return from the add and manage screens, so their
        // edits appear.
        getAddressList();
    }

    private void getAddressList() {
        Subscription subscription= AccountClient.getAddressList(new OnRequestCallback< ArrayList<AddressModel>>() {
            @Override
            protected void onResponse(ArrayList<AddressModel> data) {
                mData=data;
                // selectPosition is set before setNewData so the first bind draws the right radio.
                // If no row matches, it keeps its earlier value, which is 0 at first.
                for (int i = 0; i < data.size(); i++) {
                    if(data.get(i).addid.equals(id)){
                        selectAddressAdapter.selectPosition=i;
                        break;
                    }

                }
                selectAddressAdapter.setNewData(data);
                // The adapter shows this view in place of rows when the loaded list has no
                // entries.
                selectAddressAdapter.setEmptyView(getEmptyView());
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message, Toast.LENGTH_SHORT);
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

    private View getEmptyView() {
        // Inflated against the list's parent with attach set to false, so it takes that parent's
        // layout params without being added to it.
        View view= LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_shop_address_empty,(ViewGroup)rvAddress.getParent(),false);
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager=new LinearLayoutManager(getBaseContext());
        rvAddress.setLayoutManager(manager);
        rvAddress.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                        .color(getResources().getColor(R.color.divider_color))
                        .sizeResId(R.dimen.divider_height)
                        .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                        .build());
        selectAddressAdapter =new SelectAddressAdapter(new ArrayList<>());
        rvAddress.setAdapter(selectAddressAdapter);
        rvAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Marks the tapped row and redraws, then returns that row's model at once through
                // sendData.
                selectAddressAdapter.selectPosition=position;
                baseQuickAdapter.notifyDataSetChanged();
                sendData((AddressModel)baseQuickAdapter.getData().get(position));

            }
        });
    }

    private void sendData(AddressModel addressModel) {
        Intent intent=new Intent();
        intent.putExtra(DATA,addressModel);
        // The result is set before finish so the caller receives it when this screen closes.
        setResult(RESULT_OK,intent);
        finish();

    }

    @OnClick({R.id.tv_add,R.id.error_layout,R.id.tv_manager})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.error_layout:
                // Tapping the error layout shows the loading state and retries the same request.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getAddressList();
                break;
            case R.id.tv_add:
                Routers.open(getBaseContext(),"cyrofen://add_address");
                break;
            case R.id.tv_manager:
                Routers.open(getBaseContext(),"cyrofen://address_manager");
                break;
        }
    }
}
