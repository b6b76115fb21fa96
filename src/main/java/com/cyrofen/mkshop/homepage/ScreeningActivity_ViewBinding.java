/*
 * Connects ScreeningActivity's annotated fields and its click handler to views in the inflated
 * layout. The base binding runs first, then each required view is looked up by id, cast and stored
 * on the target. The five clickable views get debounced listeners that all forward to the same
 * onClick, which switches on the view id. unbind reverses this: it clears the target's fields and
 * detaches every listener, after the base class has unbound.
 */
package com.cyrofen.mkshop.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class ScreeningActivity_ViewBinding<T extends ScreeningActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Each clickable view is kept here only so unbind can remove its listener later.
     */
    private View view2131559029;
    private View view2131559030;
    private View view2131559032;
    private View view2131559039;
    private View view2131559040;

    @UiThread
    public ScreeningActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.rl_brand_bolting, "field 'rlBrandBolting' and method 'onClick'");
        target.rlBrandBolting = Utils.castView(view, R.id.rl_brand_bolting, "field 'rlBrandBolting'", RelativeLayout.class);
        view2131559029 = view;
        // The debouncing listener drops a rapid repeat click before forwarding, so a double tap
        // does not open a picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onClick'");
        target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        view2131559030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Labels and text inputs are only looked up and cast to their type; they get no listener.
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_attribute, "field 'rlAttribute' and method 'onClick'");
        target.rlAttribute = Utils.castView(view, R.id.rl_attribute, "field 'rlAttribute'", RelativeLayout.class);
        view2131559032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtPriceMin = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'mEtPriceMin'", EditText.class);
        target.mEtPriceMax = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'mEtPriceMax'", EditText.class);
        target.mEtBegin = Utils.findRequiredViewAsType(source, R.id.et_begin, "field 'mEtBegin'", EditText.class);
        // Reset and OK have no field on the activity, only a click listener, so just the view is
        // kept.
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        view2131559039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        view2131559040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so it is still at hand for the
        // field clearing below.
        T target = (T) this.target;

        super.unbind();

        target.rlBrandBolting = null;
        target.rlType = null;
        target.tvBrandName = null;
        target.tvTypeName = null;
        target.tvAttribute = null;
        target.rlAttribute = null;
        target.mEtPriceMin = null;
        target.mEtPriceMax = null;
        target.mEtBegin = null;

        // Removing the listeners stops the views from holding references to the activity after
        // unbinding.
        view2131559029.setOnClickListener(null);
        view2131559029 = null;
        view2131559030.setOnClickListener(null);
        view2131559030 = null;
        view2131559032.setOnClickListener(null);
        view2131559032 = null;
        view2131559039.setOnClickListener(null);
        view2131559039 = null;
        view2131559040.setOnClickListener(null);
        view2131559040 = null;
    }
}
