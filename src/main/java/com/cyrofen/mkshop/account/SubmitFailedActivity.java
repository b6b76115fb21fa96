/*
 * Shows the fixed submission-failed layout and closes the screen when the back view is tapped. It
 * is opened through the router path "submit_failed".
 */
package com.cyrofen.mkshop.account;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.github.mzule.activityrouter.annotation.Router;

@Router("submit_failed")
public class SubmitFailedActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    ImageView tvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_failed);
        ButterKnife.bind(this);

    }


    /**
     * finish() returns to whichever activity is below this one in the back stack.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
