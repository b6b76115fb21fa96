/* Stand-in for the image preview library: shows the images full screen in a swipeable Dialog, loaded by Glide; a tap closes it. */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cc.shinichi.library.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images in a full-screen black Dialog with one Glide-loaded ImageView per ViewPager
 * page, opening on the set index, and a tap on an image dismisses it; the settings live on one
 * shared instance, so each start reuses the last context, index and list set.
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context mContext;
    private int mIndex;
    private List<ImageInfo> mImageInfoList = new ArrayList<>();

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        mImageInfoList = imageInfoList;
        return this;
    }

    /* The options below belong to the full viewer (download and original buttons, zooming); this
       plain viewer has none of them and accepts them unchanged. */

    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    public ImagePreview setShowOriginButton(boolean showOriginButton) {
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        return this;
    }

    public ImagePreview setScaleLevel(int min, int medium, int max) {
        return this;
    }

    public ImagePreview setScaleMode(int scaleMode) {
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        return this;
    }

    public void start() {
        final List<ImageInfo> images = mImageInfoList;
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(mContext);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Glide.with(container.getContext()).load(images.get(position).getOriginUrl()).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(mIndex, false);
        dialog.setContentView(pager);
        dialog.show();
    }
}
