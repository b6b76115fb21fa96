/*
 * Wires MyMoneyBagActivity's views to its fields and forwards clicks on the tappable areas to its
 * handlers. Display-only views are looked up and cast in one step. Each tappable view is kept in a
 * private field of this class so its listener can be removed later. Clicks pass through a
 * debouncing listener and call onViewClicked with the view, except the error layout, which calls
 * the no-argument overload. The unbind method clears every target field and detaches each stored
 * listener.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

/**
 * Typed on the activity so the listeners can call its package-visible fields and handlers
 * directly.
 */
public class MyMoneyBagActivity_ViewBinding<T extends MyMoneyBagActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * One reference per clickable view, used only by unbind to remove listeners.
     */
    private View tvHeaderDetailsView;
    private View tvMoneybagHelpView;
    private View tvWithdrawView;
    private View rlWithdrawHistoryView;
    private View rlIssueView;
    private View errorLayoutView;
    private View llMongeyLeftView;
    private View llMongeyRightView;
    private View llCommissioningView;
    private View llPileAllyView;
    private View rlIncomeDetailView;

    @UiThread
    public MyMoneyBagActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so its own wiring is in place before this activity's views
        // are attached.
        super(target, source);

        View view;
        // The back label is looked up here, but no listener is attached to it in this class.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        // For a clickable view, the view is found first and then cast, so the same reference can
        // be stored and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_header_details, "field 'tvHeaderDetails' and method 'onViewClicked'");
        target.tvHeaderDetails = Utils.castView(view, R.id.tv_header_details, "field 'tvHeaderDetails'", TextView.class);
        tvHeaderDetailsView = view;
        // A tap on the header details label reaches onViewClicked, which opens the commission page
        // it shares with the issue row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_moneybag_help, "field 'tvMoneybagHelp' and method 'onViewClicked'");
        target.tvMoneybagHelp = Utils.castView(view, R.id.tv_moneybag_help, "field 'tvMoneybagHelp'", TextView.class);
        tvMoneybagHelpView = view;
        // A help-label tap makes the activity show its help dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The balance label is display-only and filled by initView.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = view;
        // Forwards withdraw taps to the withdrawal route in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are display-only: the header container, the two amount labels and the four
        // count labels that initView fills.
        target.llMoneybagHeader = Utils.findRequiredViewAsType(source, R.id.ll_moneybag_header, "field 'llMoneybagHeader'", LinearLayout.class);
        target.tvLeftPrice = Utils.findRequiredViewAsType(source, R.id.tv_left_price, "field 'tvLeftPrice'", TextView.class);
        target.tvRightPrice = Utils.findRequiredViewAsType(source, R.id.tv_right_price, "field 'tvRightPrice'", TextView.class);
        target.tvNum0 = Utils.findRequiredViewAsType(source, R.id.tv_num0, "field 'tvNum0'", TextView.class);
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_withdraw_history, "field 'rlWithdrawHistory' and method 'onViewClicked'");
        target.rlWithdrawHistory = Utils.castView(view, R.id.rl_withdraw_history, "field 'rlWithdrawHistory'", RelativeLayout.class);
        rlWithdrawHistoryView = view;
        // The withdraw-history row is both a bound field and a click source.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_issue, "field 'rlIssue' and method 'onViewClicked'");
        target.rlIssue = Utils.castView(view, R.id.rl_issue, "field 'rlIssue'", RelativeLayout.class);
        rlIssueView = view;
        // The issue row shares its click destination with the header details label.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        // Calls the no-argument handler, which is empty, so tapping the error layout has no
        // effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mongey_left, "field 'llMongeyLeft' and method 'onViewClicked'");
        target.llMongeyLeft = Utils.castView(view, R.id.ll_mongey_left, "field 'llMongeyLeft'", LinearLayout.class);
        llMongeyLeftView = view;
        // The left money area opens the product-list route in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mongey_right, "field 'llMongeyRight' and method 'onViewClicked'");
        target.llMongeyRight = Utils.castView(view, R.id.ll_mongey_right, "field 'llMongeyRight'", LinearLayout.class);
        llMongeyRightView = view;
        // The right money area opens the web page route.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_commissioning, "field 'llCommissioning' and method 'onViewClicked'");
        target.llCommissioning = Utils.castView(view, R.id.ll_commissioning, "field 'llCommissioning'", LinearLayout.class);
        llCommissioningView = view;
        // Both of the next two areas only open their routes; no state changes here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pile_ally, "field 'llPileAlly' and method 'onViewClicked'");
        target.llPileAlly = Utils.castView(view, R.id.ll_pile_ally, "field 'llPileAlly'", LinearLayout.class);
        llPileAllyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up only for its click, with no cast or field assignment, because the activity
        // declares no field for this row.
        view = Utils.findRequiredView(source, R.id.rl_income_detail, "method 'onViewClicked'");
        rlIncomeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind, so the target fields can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();
        // Clearing the fields drops the activity's references to the detached views.
        target.tvBack = null;
        target.tvHeaderDetails = null;
        target.tvMoneybagHelp = null;
        target.tvMoney = null;
        target.tvWithdraw = null;
        target.llMoneybagHeader = null;
        target.tvLeftPrice = null;
        target.tvRightPrice = null;
        target.tvNum0 = null;
        target.tvNum1 = null;
        target.tvNum2 = null;
        target.tvNum3 = null;
        target.rlWithdrawHistory = null;
        target.rlIssue = null;
        target.errorLayout = null;
        target.llMongeyLeft = null;
        target.llMongeyRight = null;
        target.llCommissioning = null;
        target.llPileAlly = null;

        // Each stored view loses its listener, so none can call back into the activity after
        // unbinding.
        tvHeaderDetailsView.setOnClickListener(null);
        tvHeaderDetailsView = null;
        tvMoneybagHelpView.setOnClickListener(null);
        tvMoneybagHelpView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        rlWithdrawHistoryView.setOnClickListener(null);
        rlWithdrawHistoryView = null;
        rlIssueView.setOnClickListener(null);
        rlIssueView = null;
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
        llMongeyLeftView.setOnClickListener(null);
        llMongeyLeftView = null;
        llMongeyRightView.setOnClickListener(null);
        llMongeyRightView = null;
        llCommissioningView.setOnClickListener(null);
        llCommissioningView = null;
        llPileAllyView.setOnClickListener(null);
        llPileAllyView = null;
        rlIncomeDetailView.setOnClickListener(null);
        rlIncomeDetailView = null;
    }
}
