/*
 * Gives InputDialog the tracking-number hint and passes the confirmed text, unchecked and possibly
 * empty, to the LogisticsListener if one is set.
 */
package com.cyrofen.mkshop.fragment;

/**
 * 填写退货的物流单号。
 */
public class LogisticsDialog extends InputDialog {
    private LogisticsListener listener;

    public void setListener(LogisticsListener listener) {
        this.listener = listener;
    }

    @Override
    protected String hint() {
        return "请输入物流单号";
    }

    @Override
    protected void onCommit(String text) {
        if (listener != null) listener.commit(text);
    }

    public interface LogisticsListener {
        void commit(String logisticsNum);
    }
}
