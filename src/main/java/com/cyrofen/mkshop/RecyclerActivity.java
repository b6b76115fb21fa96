/*
 * Shows 40 blank UserModel items in a three-column vertical grid with horizontal dividers.
 * BaseAdapter wraps the items with one header view above them and one footer view below.
 */
package com.cyrofen.mkshop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.model.UserModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class RecyclerActivity extends AppCompatActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_select)
    LinearLayout llHeight;
    private int mSuspensionHeight;
    private BaseAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.bind(this);
        GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        // The RecyclerView's own size does not depend on the adapter's contents, which lets it
        // skip re-measuring itself when items change.
        rvContent.setHasFixedSize(true);
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        mAdapter = new BaseAdapter(getTestData());
        // Both views are inflated with no parent, so the layout params on each layout's root
        // element are dropped.
        View header = getLayoutInflater().inflate(R.layout.header_content0, null);
        View fixHeader = getLayoutInflater().inflate(R.layout.header_content, null);
        mAdapter.addHeaderView(header);
        // The layout from header_content is added as a footer, after the 40 items.
        mAdapter.addFooterView(fixHeader);
        rvContent.setAdapter(mAdapter);
    }
    private ArrayList<UserModel> getTestData(){
        ArrayList<UserModel> userModels = new ArrayList<>();
        // Each item is a default-constructed UserModel with no fields set.
        for (int i = 0; i < 40; i++){
            UserModel userModel = new UserModel();
            userModels.add(userModel);
        }
        return userModels;
    }
}
