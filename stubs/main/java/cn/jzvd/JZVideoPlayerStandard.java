/* Stand-in for the video player library's standard player (the app's fork of it): see JZVideoPlayer. */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends JZVideoPlayer {

    /** Playback progress, in percent, with the position and duration in milliseconds. */
    public interface ChangeListener {
        void onChangeListener(int progress, int position, int duration);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPause() {
        release();
    }
}
