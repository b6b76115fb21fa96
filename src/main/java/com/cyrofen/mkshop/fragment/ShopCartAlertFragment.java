/*
 * Shows a dialog that lists order items passed in as arguments, in one of two modes chosen by a
 * type string. newInstance packs the list and the type into the argument bundle. onCreateDialog
 * reads them back, inflates the layout, sets which buttons and which message show, and fills the
 * list through ShopCartAlertAdapter. Button taps come back to onClick, which either dismisses the
 * dialog or passes the commit tap to the listener given to setListener.
 */
package com.cyrofen.mkshop.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.fragment.adapter.ShopCartAlertAdapter;
import com.cyrofen.mkshop.model.CreateOrderModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class ShopCartAlertFragment extends DialogFragment implements View.OnClickListener {
    private static final String DATA = "data";
    private static final String TYPE = "type";

    private boolean canCommit = true;
    private RecyclerView rvContent;
    private TextView tvMessage;
    private TextView tvThink;
    private TextView tvCommit;
    private TextView tvOk;
    private ArrayList<CreateOrderModel.NomaiBean> data;
    private String type;
    private ShopCartAlertListener listener;

    /**
     * Keeps the list and the type in the arguments bundle rather than in fields, so onCreateDialog
     * can read them again when the fragment is recreated.
     */
    public static ShopCartAlertFragment newInstance(ArrayList<CreateOrderModel.NomaiBean> data, String type) {
        ShopCartAlertFragment fragment = new ShopCartAlertFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA, data);
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments are read again on every dialog creation. The type must be non-null,
        // because a switch on a null String throws a NullPointerException.
        data = (ArrayList<CreateOrderModel.NomaiBean>) getArguments().getSerializable(DATA);
        type = getArguments().getString(TYPE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_cart_alert, null);
        rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvThink = (TextView) view.findViewById(R.id.tv_think);
        tvCommit = (TextView) view.findViewById(R.id.tv_commit);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        // Type "1" shows the think and commit buttons with a confirmation prompt, and type "2"
        // shows only the ok button with a notice. Any other value leaves the layout's default
        // visibility and text.
        switch (type) {
            case "1":
                // Appends one blank NomaiBean to the list read from the arguments, so the list
                // shows one extra row after the given items.
                data.add(new CreateOrderModel.NomaiBean());
                tvOk.setVisibility(View.GONE);
                tvThink.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.VISIBLE);
                tvMessage.setText("确定要继续提交订单吗？");
                break;
            case "2":
                tvOk.setVisibility(View.VISIBLE);
                tvThink.setVisibility(View.GONE);
                tvCommit.setVisibility(View.GONE);
                tvMessage.setText("可重新下单哦！");
                break;
        }
        initRecyclerView();
        tvOk.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvThink.setOnClickListener(this);
        builder.setView(view);
        return builder.create();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(R.color.divider_color)
                .margin(10, 10)
                .size(2)
                .build());
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(new ShopCartAlertAdapter(data));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dismiss();
                break;
            // A commit tap does not dismiss the dialog, so the listener decides what follows. If
            // no listener is set, the tap does nothing.
            case R.id.tv_commit:
                if (listener!=null){
                    listener.commit();
                }
                break;
            case R.id.tv_think:
                dismiss();
                break;
        }
    }

    public void setListener(ShopCartAlertListener listener) {
        this.listener = listener;
    }

    public interface ShopCartAlertListener {
        void commit();
    }
}
