/* Stand-in for the video player library's user-action callback (the app's fork of it): the player reports what the user does. */
package cn.jzvd;

public interface JZUserAction {
    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_PAUSE = 3;

    void onEvent(int type, String url, int screen, Object... objects);
}
