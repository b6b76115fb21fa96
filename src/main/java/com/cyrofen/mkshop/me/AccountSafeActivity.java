/*
 * Account-security screen, opened by the router path "account_safe": it shows the user's masked
 * phone number, and two rows route to the modify_phone page with the modifyphone or modifypassword
 * path. The number is written in onStart rather than onCreate, so returning from the modify page
 * shows the current value.
 */
package com.cyrofen.mkshop.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

@Router("account_safe")
public class AccountSafeActivity extends BaseBarActivity {

    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_modify_phone)
    public void modifyPhone(View view) {
        Routers.open(getBaseContext(), "cyrofen://modify_phone/modifyphone");
    }

    @OnClick(R.id.rl_modify_password)
    public void modifyPassword(View view) {
        Routers.open(getBaseContext(), "cyrofen://modify_phone/modifypassword");
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    private void initView() {
        // getUserModel(this).glShop must be non-null, or this throws. spmobile passes through
        // StringUtil.HidePhoneNumber before display.
        tvCellphone.setText(StringUtil.HidePhoneNumber(GlobalModel.getInstance().getUserModel(this).glShop.spmobile));
    }
}
