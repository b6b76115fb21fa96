/*
 * Builds a one-button help dialog whose title and text come from string resources. The button has
 * no listener, so tapping it only dismisses the dialog.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.cyrofen.mkshop.R;

/**
 * 钱包说明对话框：可提现金额、冻结金额与累计收入的含义。
 */
public class MyMoneyBagDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.moneybag_help_title)
                .setMessage(R.string.moneybag_help_content)
                .setPositiveButton(R.string.moneybag_help_ok, null)
                .create();
    }
}
