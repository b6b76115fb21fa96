/*
 * Input dialog whose hint asks for the complaint and whose commit hands the text to the listener,
 * if one is set.
 */
package com.cyrofen.mkshop.fragment;

/**
 * 写投诉内容。
 */
public class ComplaintDialog extends InputDialog {
    private ComplaintListener listener;

    public void setListener(ComplaintListener listener) {
        this.listener = listener;
    }

    @Override
    protected String hint() {
        return "请描述投诉内容";
    }

    @Override
    protected void onCommit(String text) {
        if (listener != null) listener.commit(text);
    }

    public interface ComplaintListener {
        void commit(String complaintContent);
    }
}
