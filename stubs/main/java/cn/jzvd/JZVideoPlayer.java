/*
 * Stand-in for the video player library (the app's fork of it). Video decoding and rendering is a
 * device's work: this player keeps the URL and the play state, shows them, and reports the user's
 * actions; it plays no media.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener {
    static JZUserAction jzUserAction;
    static JZVideoPlayer current;

    public ImageView thumbImageView;
    public TextView startButton;
    public String url;
    public int currentScreen;
    public boolean playing;

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new TextView(context);
        startButton.setId(getResources().getIdentifier("start", "id", context.getPackageName()));
        startButton.setText("播放");
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static void setJzUserAction(JZUserAction action) {
        jzUserAction = action;
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (current != null && current != this) current.release();
            current = this;
            playing = !playing;
            startButton.setText(playing ? "暂停" : "播放");
            if (jzUserAction != null) {
                jzUserAction.onEvent(playing ? JZUserAction.ON_CLICK_START_ICON : JZUserAction.ON_CLICK_PAUSE, url, currentScreen);
            }
        }
    }

    void release() {
        playing = false;
        startButton.setText("播放");
    }

    public static void releaseAllVideos() {
        if (current != null) current.release();
        current = null;
    }

    /** Leaves full screen; this player never enters it, so there is nothing to leave. */
    public static boolean backPress() {
        return false;
    }
}
