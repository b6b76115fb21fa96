/*
 * Shows a bottom-sheet dialog for buying a service product, with its image, price, stock, totals
 * and a quantity stepper, and opens a checkout route with the chosen quantity. The ServiceModel
 * passed to newInstance is read back in onCreate and holds all the state. The add and subtract
 * buttons call its add and sub, and updateUI then reads every text and both stepper enabled states
 * back from it. getCustomView inflates the layout and wires the clicks, and dialogPosition places
 * the window at the bottom at full width.
 */
package com.cyrofen.mkshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dreamiii.bottomsheet.BottomSheetFragment;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.joinandtrain.model.ServiceModel;
import com.cyrofen.mkshop.util.PicassoUtil;
import com.github.mzule.activityrouter.router.Routers;

public class ServiceProductBuyFragment extends BottomSheetFragment implements View.OnClickListener {
    private static final String SERVICEDATA = "servicedata";
    private ServiceModel mServiceModel;
    ImageView ivProductImg;
    TextView tvProductPrice;
    ImageView ivClose;
    TextView tvBuySub;
    TextView tvBuyAdd;
    TextView tvCount;
    TextView tvPrice;
    TextView tvStock;
    TextView tvTotalCount;
    TextView tvTotalPrice;

    public static ServiceProductBuyFragment newInstance(ServiceModel serviceModel) {
        ServiceProductBuyFragment fragment = new ServiceProductBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERVICEDATA, serviceModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, which holds when the fragment is built through
        // newInstance.
        mServiceModel = (ServiceModel) getArguments().getSerializable(SERVICEDATA);
    }

    @Override
    protected View getCustomView() {
        // Views are looked up by id in the layout that setCustomView inflates, and each is kept in
        // a field for updateUI.
        View view = setCustomView(R.layout.service_product_buy_fragment);
        ivProductImg = (ImageView) view.findViewById(R.id.tv_product_img);
        tvProductPrice = (TextView) view.findViewById(R.id.tv_product_price_range);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tvBuySub = (TextView) view.findViewById(R.id.tv_buy_sub);
        tvBuyAdd = (TextView) view.findViewById(R.id.tv_buy_add);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvStock = (TextView) view.findViewById(R.id.tv_stock);
        tvTotalCount = (TextView) view.findViewById(R.id.tv_total_count);
        tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
        view.findViewById(R.id.tv_buy_immediately).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_buy_add).setOnClickListener(this);
        view.findViewById(R.id.tv_buy_sub).setOnClickListener(this);
        // Without a model, the image and texts keep their layout defaults.
        if (mServiceModel != null) {
            PicassoUtil.load(getContext(), mServiceModel.getImg(), ivProductImg);
            updateUI();
        }
        return view;
    }

    @Override
    protected void setListener(View view) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_immediately:
                // The checkout route carries the product id and the current buyNum as path
                // segments; the sheet then closes even if its state has already been saved.
                Routers.open(getContext(), "cyrofen://joinandtraincheckout/" + mServiceModel.pdid + "/" + mServiceModel.buyNum);
                dismissAllowingStateLoss();
                break;
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_buy_sub:
                // The model changes the count itself, and updateUI then reads back the count, the
                // totals and whether each stepper button stays enabled.
                mServiceModel.sub();
                updateUI();
                break;
            case R.id.tv_buy_add:
                mServiceModel.add();
                updateUI();
                break;
        }
    }

    @Override
    protected void dialogPosition(Window dialogWindow) {
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // No vertical offset and full width make the sheet sit flush along the bottom edge of the
        // screen.
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    private void updateUI() {
        tvProductPrice.setText(mServiceModel.getPrice());
        tvPrice.setText(mServiceModel.getPrice());
        tvCount.setText(mServiceModel.buyNum + "");
        tvStock.setText(mServiceModel.getStock());
        tvTotalCount.setText(mServiceModel.getTotalCount());
        tvTotalPrice.setText(mServiceModel.getTotalPrice());
        // The enabled states come from the model, so the limits on buyNum are decided there, not
        // in this view.
        tvBuySub.setEnabled(mServiceModel.getSubEnable());
        tvBuyAdd.setEnabled(mServiceModel.getAddEnable());
    }
}
