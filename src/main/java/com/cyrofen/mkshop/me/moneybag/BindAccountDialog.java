/*
 * Shows a yes/no dialog over the host activity. Only the positive button acts, by opening a route
 * through RouterUtil; the negative button has no listener and just dismisses. newInstance passes
 * no arguments, so the dialog carries no state of its own.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.router.RouterUtil;

/**
 * 已绑定提现账户时点击账户：询问是否更换，更换先验证手机。
 */
public class BindAccountDialog extends DialogFragment {

    public static BindAccountDialog newInstance() {
        return new BindAccountDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the host activity, so this must run while the fragment is attached.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.bind_account_change)
                .setNegativeButton(R.string.bind_account_cancel, null)
                .setPositiveButton(R.string.bind_account_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is read at click time. The boolean result of
                        // RouterUtil.open is ignored, so a link that cannot be opened leaves
                        // nothing visible after the dialog closes.
                        RouterUtil.open(getActivity(), "cyrofen://modifyaccountverify");
                    }
                })
                .create();
    }
}
