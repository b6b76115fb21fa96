/*
 * Lets the user pick yes or no and hands the choice back to the calling screen as an int. The
 * routed int extra "flag" sets the starting radio button (0 checks no, any other value checks
 * yes), the checked-change listener keeps the flag field in step, and the OK button returns flag
 * under ISBILL with RESULT_OK and then finishes.
 */
package com.cyrofen.mkshop.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.github.mzule.activityrouter.annotation.Router;

@Router(value = {"bill/:flag"}, intParams = "flag")
public class BillActivity extends BaseBarActivity {

    public static final String ISBILL = "isBill";
    @BindView(R.id.rb_no)
    RadioButton mRbNo;
    @BindView(R.id.rb_yes)
    RadioButton mRbYes;
    @BindView(R.id.rg_bill)
    RadioGroup mRgBill;

    // Becomes 0 or 1 once the user changes the group; a nonzero start value such as 5 stays as
    // given, because the listener is attached only after the initial check call.
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            mRgBill.check(R.id.rb_no);
        } else {
            mRgBill.check(R.id.rb_yes);
        }
        mRgBill.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_no:
                        flag = 0;
                        break;
                    case R.id.rb_yes:
                        flag = 1;
                        break;
                }

            }
        });

    }

    @OnClick(R.id.bt_ok)
    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra(ISBILL, flag);
        setResult(RESULT_OK, intent);
        finish();
    }
}
