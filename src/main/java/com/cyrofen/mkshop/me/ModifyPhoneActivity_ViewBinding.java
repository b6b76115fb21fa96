/*
 * Connects ModifyPhoneActivity's annotated fields and click handlers to the inflated layout, then
 * undoes those links on unbind. Each view is looked up by id and cast to its field's type. The two
 * clickable views are also kept in fields so their listeners can be removed later.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> extends BaseBarActivity_ViewBinding<T>{
    /**
     * Kept only so unbind can remove the listener set on the code label.
     */
    private View authCodeView;
    private View nextView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final T target,View view){
        super(target,view);
        View view1 = Utils.findRequiredView(view,R.id.tv_auth_code,"field 'tvAuthCode' and method 'getAuthCode'");
        target.tvAuthCode = Utils.castView(view1, R.id.tv_auth_code, "field 'tvAuthCode'", TextView.class);
        authCodeView = view1;
        // The debouncing listener drops clicks that arrive right after another, so a quick double
        // tap sends a single code request.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getAuthCode();
            }
        });
        target.etAuthCode = Utils.findRequiredViewAsType(view,R.id.et_auth_code,"field 'etAuthCode'", EditText.class);
        View view2 = Utils.findRequiredView(view,R.id.btn_next,"field 'btNext' and method 'onClick'");
        target.btNext = Utils.castView(view2,R.id.btn_next,"field 'btNext'",Button.class);
        nextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(view,R.id.tv_title,"field 'tvTitle'", TextView.class);
        target.tvCellphone = Utils.findRequiredViewAsType(view,R.id.tv_cellphone,"field 'tvCellphone'",TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() runs, so the clearing below still reaches the
        // activity.
        T target = this.target;
        super.unbind();
        target.tvAuthCode = null;
        target.etAuthCode = null;
        target.btNext = null;
        target.tvTitle = null;
        target.tvCellphone = null;
        // Listeners are removed before the references are dropped, so these views stop calling
        // into the activity.
        authCodeView.setOnClickListener(null);
        authCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
