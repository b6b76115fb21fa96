/*
 * onCreate puts PurchasesFragment into fl_content, then fills rvProduct with twenty blank
 * ProductModel entries through ShoppingCartAdapter. A child click on a row's cart icon reaches
 * doAdd. doAdd measures the tapped icon, the activity's cart icon and the list in window
 * coordinates, adds a ShopCarView to rlRoot and animates it from the row toward the cart. The view
 * is removed when the animation ends. Nothing here changes the cart's contents.
 */
package com.cyrofen.mkshop.shopping;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseActivity;
import com.cyrofen.mkshop.main.PurchasesFragment;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.widget.PointFTypeEvaluator;
import com.cyrofen.mkshop.widget.ShopCarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart screen, showing the cart tab's fragment. Its own list is a demo of placeholder
 * products, where tapping an item's cart icon animates a marker flying to the cart icon; the
 * layout keeps that list hidden.
 */
public class ShoppingCartActivity extends BaseActivity {
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.iv_shopping_cart)
    ImageView ivShoppingCart;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // 进货单：与主页的进货单 tab 是同一个 fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, PurchasesFragment.newInstance()).commit();

        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(llManager);
        rvProduct.setAdapter(new ShoppingCartAdapter(getTestData()));
        // Only child clicks the adapter registered with addOnClickListener arrive here. The switch
        // ignores any other id.
        rvProduct.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_shopping_cart:
                        Log.e(TAG, "add");
                        doAdd(view);
                        break;
                }

            }
        });
    }

    private void doAdd(View view) {
        int[] itemCartLocation = new int[2];
        int[] cartLocation = new int[2];
        int[] recyLocation = new int[2];
        view.getLocationInWindow(itemCartLocation);
        ivShoppingCart.getLocationInWindow(cartLocation);
        rvProduct.getLocationInWindow(recyLocation);
        // The y values are measured from the list's top, while x stays in window coordinates. For
        // example, an icon at (600, 900) with the list top at 200 gives start (600, 700).
        PointF startPoint = new PointF(itemCartLocation[0], itemCartLocation[1] - recyLocation[1]);
        PointF endPoint = new PointF(cartLocation[0], cartLocation[1] - recyLocation[1]);
        // Takes the end's x and sits 500 px above the start. For example, start (600, 700) and end
        // (900, 40) give (900, 200). PointFTypeEvaluator uses this point to shape the path between
        // the two ends.
        PointF controlPoint = new PointF(endPoint.x, startPoint.y - 500);

        final ShopCarView cartView = new ShopCarView(this);
        // The view is added first because its layout params stay null until it has a parent. The
        // width and height lines below depend on this.
        rlRoot.addView(cartView);
        cartView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        cartView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.dp_40);
        cartView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_40);
        cartView.setVisibility(View.VISIBLE);
        // ObjectAnimator sets "mPointF" by reflection, so ShopCarView must expose a setter
        // matching that name for the marker to move.
        ObjectAnimator animator = ObjectAnimator.ofObject(cartView,"mPointF", new PointFTypeEvaluator(controlPoint),startPoint, endPoint);
        animator.setInterpolator(new AccelerateInterpolator());
        
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                cartView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the marker at the end keeps repeated taps from piling views into
                // rlRoot.
                cartView.setVisibility(View.GONE);
                rlRoot.removeView(cartView);
            }

            // Android's Animator also calls onAnimationEnd after a cancel, so cancelled markers
            // are removed there too.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }


    private List<ProductModel> getTestData() {
        ArrayList<ProductModel> products = new ArrayList<>();
        // Twenty default-constructed models are enough here, since the adapter's convert reads no
        // fields from them.
        for (int i = 0; i < 20; i++) {
            products.add(new ProductModel());
        }
        return products;
    }
}
