/*
 * Supplies the review hint to InputDialog and forwards the confirmed text to whichever
 * EvaluateListener was set; with none set, the typed text is dropped.
 */
package com.cyrofen.mkshop.fragment;

/**
 * 写商品评价。
 */
public class EvaluateDialog extends InputDialog {
    private EvaluateListener listener;

    public void setListener(EvaluateListener listener) {
        this.listener = listener;
    }

    @Override
    protected String hint() {
        return "说说你对商品的评价吧";
    }

    @Override
    protected void onCommit(String text) {
        if (listener != null) listener.commit(text);
    }

    public interface EvaluateListener {
        void commit(String evaluate);
    }
}
