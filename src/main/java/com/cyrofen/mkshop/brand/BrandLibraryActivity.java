/*
 * Shows a list of brands with a letter side bar that jumps to the first brand under the touched
 * letter. onCreate binds the views, sets up the list and starts the brand request. The response
 * records each letter's first list index in letters before the list goes to the adapter. On
 * failure or exception the error layout switches to its network-error state, and tapping it shows
 * loading and requests the list again.
 */
package com.cyrofen.mkshop.brand;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.BrandModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;

@Router(value = {"brandlibrary"})
public class BrandLibraryActivity extends BaseBarActivity implements OnQuickSideBarTouchListener{
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    private BrandLibraryAdapter adapter;

    // Maps a first letter to the adapter position of the first brand with that letter. brandData's
    // response fills it and onLetterChanged reads it.
    HashMap<String,Integer> letters = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_library);
        ButterKnife.bind(this);

        // Set up first so the adapter already exists when the response calls setNewData.
        initRecyclerView();
        brandData();
    }


    private void initRecyclerView(){
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBrand.setLayoutManager(layoutManager);
        adapter = new BrandLibraryAdapter(new ArrayList<BrandModel>());
        // Draws a divider between rows, using the same brand_divider_mgleft margin on both sides.
        rvBrand.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.brand_divider_mgleft,R.dimen.brand_divider_mgleft)
                .build());
        rvBrand.setAdapter(adapter);
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        Log.e("tag",letter);
        // Letters that have no brand are ignored, so touching them leaves the list where it is.
        if(letters.containsKey(letter)){
            // scrollToPosition only brings the row into view, so the row may end up at the bottom
            // edge rather than the top.
            rvBrand.scrollToPosition(letters.get(letter));
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {

    }

    private void brandData(){
       Subscription subscription = ShoppingClient.brandMore(new OnRequestCallback<ArrayList<BrandModel>>() {

           @Override
           protected void onResponse(ArrayList<BrandModel> data) {
               Log.e("tag","size:"+data.size());
               ArrayList<String> customLetters = new ArrayList<String>();
               // index counts every brand, not only new letters, so it always matches the model's
               // position in data. For letters A, A, B the map becomes A to 0 and B to 2.
               int  index = 0;
               for(BrandModel model:data){
                   String l = model.getFirstLetter();
                   // Only a letter's first occurrence is stored, which marks the top of that
                   // letter's group.
                   if(!letters.containsKey(l)){
                       letters.put(l,index);
                       customLetters.add(l);
                   }
                   index++;
               }

               Log.e("letter","sd"+customLetters);
               // The side bar is made visible only on a successful response.
               quickSideBarView.setVisibility(View.VISIBLE);
               adapter.setNewData(data);
               // HIDE_LAYOUT removes any loading or error state left by an earlier attempt.
               errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
           }

           @Override
           protected void onFailed(String code, String message) {
                // onFailed and onException end in the same state, and the layout stays clickable
                // so errorClick can retry.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
           }

           @Override
           protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
           }

           @Override
           protected void onFinish() {
               // Runs after onResponse and onFailed alike; the error type they set is kept.
           }
       }) ;
       // Passed to addCancelRequest, and a retry passes its own new subscription the same way.
       addCancelRequest(subscription);
    }

    @OnClick(R.id.error_layout)
    public void errorClick(){
        // Loading is shown before the new request so the error view does not stay up while it
        // runs. Each click starts another request.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        brandData();
    }

}
