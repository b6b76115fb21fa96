/*
 * Shows the registration agreement as a framework AlertDialog whose title, text and button label
 * all come from string resources; the button only closes it.
 */
package com.cyrofen.mkshop.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.cyrofen.mkshop.R;

/**
 * 用户注册协议：注册页点击协议时弹出
 */
public class ProtocolDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.account_protocol_title)
                .setMessage(R.string.account_protocol_content)
                .setPositiveButton(R.string.account_protocol_ok, null)
                .create();
    }
}
