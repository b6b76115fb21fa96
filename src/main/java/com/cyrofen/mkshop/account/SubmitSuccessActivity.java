/*
 * Shows the screen reached through the submit_success route, reads the spid passed in that route
 * and logs it, and sends the back button to the login route instead of returning.
 */
package com.cyrofen.mkshop.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

@Router("submit_success/:spid")
public class SubmitSuccessActivity extends BaseBarActivity {
    private static final String TAG = SubmitSuccessActivity.class.getSimpleName();


    private String spid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        spid = intent.getStringExtra("spid");
        Log.e(TAG,spid);

    }

    /**
     * Without a super call, back opens the login route rather than closing this screen.
     */
    @Override
    public void onBackPressed() {
        Routers.open(getBaseContext(), "cyrofen://" + "login");
    }
}
