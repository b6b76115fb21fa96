/*
 * Builds an AlertDialog in code holding one EditText whose hint comes from the subclass, and only
 * the positive button reaches the subclass, through onCommit. It extends the framework
 * DialogFragment, so callers must show it with the framework FragmentManager.
 */
package com.cyrofen.mkshop.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

/**
 * 输入一段文字的对话框（评价、投诉内容、物流单号）：确定时把输入交给 onCommit，取消什么也不做。
 */
public abstract class InputDialog extends DialogFragment {

    /** 输入框的提示 */
    protected abstract String hint();

    protected abstract void onCommit(String text);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the positive-button listener can read the field's current text at the moment it
        // is tapped.
        final EditText input = new EditText(getActivity());
        input.setHint(hint());
        return new AlertDialog.Builder(getActivity())
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCommit(input.getText().toString());
                    }
                })
                .create();
    }
}
