/* Stand-in for the dialog selector library: a Dialog with an optional title, a message and two buttons (or a single one). */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalAlertDialog extends Dialog {

    private NormalAlertDialog(final Builder builder) {
        super(builder.mContext);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.mContext;
        float density = context.getResources().getDisplayMetrics().density;
        int divider = Color.parseColor("#DDDDDD");

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        int pad = (int) (12 * density);
        if (builder.mTitleVisible) {
            TextView title = new TextView(context);
            title.setText(builder.mTitleText);
            title.setTextColor(color(context, builder.mTitleTextColorId, Color.BLACK));
            title.setTextSize(builder.mTitleTextSize);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, 0);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView content = new TextView(context);
        content.setText(builder.mContentText);
        content.setTextColor(color(context, builder.mContentTextColorId, Color.DKGRAY));
        content.setTextSize(builder.mContentTextSize);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(context);
        line.setBackgroundColor(divider);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        if (builder.mSingleMode) {
            TextView single = button(context, builder.mSingleButtonText, builder.mSingleButtonTextColorId, builder.mButtonTextSize);
            single.setOnClickListener(builder.mSingleListener);
            buttons.addView(single, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            TextView left = button(context, builder.mLeftButtonText, builder.mLeftButtonTextColorId, builder.mButtonTextSize);
            TextView right = button(context, builder.mRightButtonText, builder.mRightButtonTextColorId, builder.mButtonTextSize);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnclickListener != null) {
                        builder.mOnclickListener.clickLeftButton(v);
                    }
                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnclickListener != null) {
                        builder.mOnclickListener.clickRightButton(v);
                    }
                }
            });
            buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            View middle = new View(context);
            middle.setBackgroundColor(divider);
            buttons.addView(middle, new LinearLayout.LayoutParams(Math.max(1, (int) density), ViewGroup.LayoutParams.MATCH_PARENT));
            buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        setContentView(root);
        setCanceledOnTouchOutside(builder.mCanceledOnTouchOutside);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        window.setLayout((int) (dm.widthPixels * builder.mWidth), (int) (dm.heightPixels * builder.mHeight));
    }

    private static int color(Context context, int colorId, int fallback) {
        return colorId == 0 ? fallback : ContextCompat.getColor(context, colorId);
    }

    private static TextView button(Context context, String text, int colorId, int textSize) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color(context, colorId, Color.BLACK));
        button.setTextSize(textSize);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public static class Builder {
        private final Context mContext;
        private float mWidth = 0.7f;
        private float mHeight = 0.2f;
        private boolean mTitleVisible = true;
        private String mTitleText = "";
        private int mTitleTextColorId;
        private int mTitleTextSize = 16;
        private String mContentText = "";
        private int mContentTextColorId;
        private int mContentTextSize = 14;
        private String mLeftButtonText = "";
        private int mLeftButtonTextColorId;
        private String mRightButtonText = "";
        private int mRightButtonTextColorId;
        private int mButtonTextSize = 15;
        private boolean mSingleMode;
        private String mSingleButtonText = "";
        private int mSingleButtonTextColorId;
        private View.OnClickListener mSingleListener;
        private boolean mCanceledOnTouchOutside;
        private DialogOnClickListener mOnclickListener;

        public Builder(Context context) {
            mContext = context;
        }

        /** Fraction of the screen width. */
        public Builder setWidth(float width) {
            mWidth = width;
            return this;
        }

        /** Fraction of the screen height. */
        public Builder setHeight(float height) {
            mHeight = height;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            mTitleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            mTitleText = titleText;
            return this;
        }

        public Builder setTitleTextColor(int colorId) {
            mTitleTextColorId = colorId;
            return this;
        }

        /** Size in sp. */
        public Builder setTitleTextSize(int size) {
            mTitleTextSize = size;
            return this;
        }

        public Builder setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int colorId) {
            mContentTextColorId = colorId;
            return this;
        }

        /** Size in sp. */
        public Builder setContentTextSize(int size) {
            mContentTextSize = size;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            mLeftButtonText = text;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorId) {
            mLeftButtonTextColorId = colorId;
            return this;
        }

        public Builder setRightButtonText(String text) {
            mRightButtonText = text;
            return this;
        }

        public Builder setRightButtonTextColor(int colorId) {
            mRightButtonTextColorId = colorId;
            return this;
        }

        /** Size in sp. */
        public Builder setButtonTextSize(int size) {
            mButtonTextSize = size;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            mSingleMode = singleMode;
            return this;
        }

        public Builder setSingleButtonText(String text) {
            mSingleButtonText = text;
            return this;
        }

        public Builder setSingleButtonTextColor(int colorId) {
            mSingleButtonTextColorId = colorId;
            return this;
        }

        public Builder setSingleListener(View.OnClickListener listener) {
            mSingleListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener listener) {
            mOnclickListener = listener;
            return this;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
