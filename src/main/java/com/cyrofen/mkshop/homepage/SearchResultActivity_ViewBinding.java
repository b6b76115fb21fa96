/*
 * Binds the search-result screen's views into a SearchResultActivity and wires their click
 * handlers, and later undoes both. The constructor first lets the superclass bind the shared bar
 * views, then looks up each view by id, casts it into the matching activity field and attaches a
 * debounced listener to seven of them. Each view that received a listener is also kept in a field
 * here, because unbind() uses those fields to detach the listeners after clearing the activity's
 * view fields.
 */
package com.cyrofen.mkshop.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * T is bounded by SearchResultActivity so the constructor can assign that activity's view fields
 * and call its click handlers directly.
 */
public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * These seven fields each hold a view that got a click listener; they exist only so unbind()
     * can remove those listeners.
     */
    private View view2131559044;
    private View view2131558573;
    private View view2131559046;
    private View view2131559047;
    private View view2131559048;
    private View view2131559049;
    private View view2131559050;

    /**
     * Must run on the main thread, because it reads the view tree and attaches listeners.
     */
    @UiThread
    public SearchResultActivity_ViewBinding(final T target, View source) {
        // The superclass binds its own views from the same source first, so this class only
        // handles the search screen's extra views.
        super(target, source);

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
        // findRequiredView fails at once if the id is missing from the layout; castView then fails
        // if the found view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        view2131559044 = view;
        // A debounced listener drops repeat clicks that arrive before it resets, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The error layout is cast to EmptyLayout, and a click on it calls error(), which takes no
        // view argument.
        view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'error'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        view2131558573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.error();
            }
        });
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        // The four sort tabs (all, sale, profit, price) and the screening button each get their
        // own listener and their own target method.
        view = Utils.findRequiredView(source, R.id.tv_screen_all, "field 'tvScreenAll' and method 'all'");
        target.tvScreenAll = Utils.castView(view, R.id.tv_screen_all, "field 'tvScreenAll'", TextView.class);
        view2131559046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.all(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_screen_sale, "field 'tvScreenSale' and method 'sale'");
        target.tvScreenSale = Utils.castView(view, R.id.tv_screen_sale, "field 'tvScreenSale'", TextView.class);
        view2131559047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sale(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_screen_profit, "field 'tvScreenProfit' and method 'profit'");
        target.tvScreenProfit = Utils.castView(view, R.id.tv_screen_profit, "field 'tvScreenProfit'", TextView.class);
        view2131559048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.profit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_screen_price, "field 'tvScreenPrice' and method 'price'");
        target.tvScreenPrice = Utils.castView(view, R.id.tv_screen_price, "field 'tvScreenPrice'", TextView.class);
        view2131559049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.price(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_screening, "field 'tvScreening' and method 'screening'");
        target.tvScreening = Utils.castView(view, R.id.tv_screening, "field 'tvScreening'", TextView.class);
        view2131559050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.screening(p0);
            }
        });
        // These four views get no listener, so unbind() only clears their activity fields and
        // keeps no reference to them here.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the field resets below do not depend on
        // this.target once the superclass has run.
        T target = this.target;

        super.unbind();

        // Clearing every bound field stops the activity from keeping views of a destroyed layout
        // alive.
        target.etSearch = null;
        target.tvChange = null;
        target.errorLayout = null;
        target.rvSearchResult = null;
        target.tvScreenAll = null;
        target.tvScreenSale = null;
        target.tvScreenProfit = null;
        target.tvScreenPrice = null;
        target.tvScreening = null;
        target.ivSearch = null;
        target.tvTitle = null;
        target.ptrRefresh = null;
        target.tvRule = null;

        // Removing each listener drops the anonymous listener's reference to the activity. Each
        // stored field is set to null after use, so unbind() must be called only once; a second
        // call would dereference null here.
        view2131559044.setOnClickListener(null);
        view2131559044 = null;
        view2131558573.setOnClickListener(null);
        view2131558573 = null;
        view2131559046.setOnClickListener(null);
        view2131559046 = null;
        view2131559047.setOnClickListener(null);
        view2131559047 = null;
        view2131559048.setOnClickListener(null);
        view2131559048 = null;
        view2131559049.setOnClickListener(null);
        view2131559049 = null;
        view2131559050.setOnClickListener(null);
        view2131559050 = null;
    }
}
