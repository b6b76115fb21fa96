/*
 * Builds an AlertDialog whose message is the phone number from the arguments; 呼叫 opens the dialer
 * with that number filled in, and 取消 only closes the dialog.
 */
package com.cyrofen.mkshop.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 拨打电话对话框：显示号码，"呼叫"打开拨号。
 */
public class CallPhoneFragment extends DialogFragment {
    private static final String PHONE = "phone";

    public static CallPhoneFragment newInstance(String phone) {
        CallPhoneFragment fragment = new CallPhoneFragment();
        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String phone = getArguments().getString(PHONE);
        return new AlertDialog.Builder(getActivity())
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the number in the dialer and does not place
                        // the call, so no call permission is needed.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .create();
    }
}
