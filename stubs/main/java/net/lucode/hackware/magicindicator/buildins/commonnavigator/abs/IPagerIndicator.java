/* Stand-in for the MagicIndicator tab strip library: the view marking the selected title. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The library passes PositionData lists instead.
 */
public interface IPagerIndicator {

    /** Bounds of each title and of its content (e.g. its text), in indicator coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
