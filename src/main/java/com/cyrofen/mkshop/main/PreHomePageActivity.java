package com.cyrofen.mkshop.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.github.mzule.activityrouter.annotation.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@Router("prehomepage?:url")
public class PreHomePageActivity extends AppCompatActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_home_page);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");

        /**
         * 解码
         */
        if (url != null) {
            try {
                // The router passes the url still percent-encoded, so it is decoded here before
                // use; on an unsupported charset no fragment is added and the screen stays empty.
                url = URLDecoder.decode(url, "UTF-8");

                Log.e("tag", url);
                // The decoded url is not stored in the fragment's arguments.
                addFragment(PreHomePageFragment.newInstance(url));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }



    }

    /**
     * 添加fragment
     * @param fragment
     */
    protected void addFragment(BaseFragment fragment) {
        // Null fragments are ignored. commitAllowingStateLoss lets the replace go through even
        // after state is saved, at the cost of losing it on restore.
        if(fragment != null){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment, fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

}
