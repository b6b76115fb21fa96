/*
 * Shows a full-screen, swipeable gallery of images and a "current/total" counter. onCreate reads
 * the image keys from the launching intent, then initView builds one black-backed ImageView per
 * key, loads each one with Picasso from a fixed download URL with the key appended, and hands the
 * views to PicturesAdapter on the ViewPager. A page-change listener copies the selected index into
 * curPosition and redraws the counter through updateNumber. curPosition is shared by the activity
 * and the inner adapter: removeView resets it to 0.
 */
package com.cyrofen.mkshop.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PictureShowActivity extends BaseBarActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.vp_pictures)
    ViewPager vpPictures;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    private PicturesAdapter pages;
    private ArrayList<String> mImageList;
    private int curPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_show);
        ButterKnife.bind(this);
        Intent  intent= getIntent();
        // The launching intent must carry the keys as a serializable ArrayList of strings under
        // "mImageList". initView iterates over it right away, so the list has to be present.
        mImageList = (ArrayList<String>)intent.getExtras().getSerializable("mImageList" );
        initView();
    }

    private void initView() {
        ArrayList<ImageView> images = new ArrayList<>();
        for (int i=0; i<mImageList.size(); i++){
            ImageView  iv = new ImageView(getBaseContext());
            iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setBackgroundColor(Color.BLACK);
            // The stable key is the same full URL, so Picasso caches each image under that string.
            // fit() waits until the view has been measured and scales the image to it. The
            // placeholder is shown until the download completes.
            Picasso.with(getBaseContext()).load("https://shop.example/downurl.json?key=" + mImageList.get(i)).stableKey("https://shop.example/downurl.json?key=" +mImageList.get(i)).fit().placeholder(R.drawable.image_place_holder).into(iv);
            images.add(iv);
        }
        pages = new PicturesAdapter(images);
        vpPictures.setAdapter(pages);
        // curPosition is still 0 at this point, so the gallery always opens on the first image.
        vpPictures.setCurrentItem(curPosition);
        // The listener keeps curPosition in step with swipes. The counter reads that field, not
        // the pager.
        vpPictures.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;

                updateNumber();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener is added after setCurrentItem, so it never sees the initial page. The first
        // counter text has to be written here.
        updateNumber();

    }

    /**
     * Shows the 1-based position over the total. For example, curPosition 2 with five keys gives
     * "3/5". With a single key the index is forced to 0, which always gives "1/1".
     */
    private void updateNumber() {
        if(mImageList.size()==1){
            curPosition = 0;
        }
        tvNumber.setText(String.format("%d/%d", (curPosition + 1), mImageList.size()));
    }

    /**
     * Pages are the ImageViews built up front. Each page's key object is the view itself, which is
     * why isViewFromObject compares the two by identity.
     */
    public class PicturesAdapter extends PagerAdapter {
        private ArrayList<ImageView> pictures;

        public PicturesAdapter(ArrayList<ImageView> pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pictures.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public int getItemPosition(Object object) {
            // The ViewPager calls this after a data change. A view still in the list reports its
            // new index, and a removed view reports POSITION_NONE so its page is dropped.
            int index = pictures.indexOf(object);
            if (index == -1) {
                index = POSITION_NONE;
            }
            return index;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This removes the view stored at this position, not the object passed in.
            container.removeView(pictures.get(position));
        }


        /**
         * 在末尾添加子视图
         *
         * @param v 子视图
         * @return 新添加位置
         */
        public int addView(ImageView v) {
            // The new view goes at index size(), so the returned position is the old count. For
            // example, with 4 views it returns 4.
            return addView(v, pictures.size());
        }

        /**
         * 添加子视图至指定位置
         *
         * @param v 子视图
         * @param position 位置
         * @return 新添加位置
         */
        public int addView(ImageView v, int position) {
            pictures.add(position, v);
            return position;
        }


        /**
         * 移除组件并重置当前位置
         *
         * @param pager 所在的ViewPager
         * @param position 位置
         * @return 被移除的位置
         */
        public int removeView(ViewPager pager, int position) {
            // Detaching the adapter and setting it again makes the pager rebuild every page from
            // the shortened list, instead of keeping pages built for the old indexes.
            pager.setAdapter(null);
            pictures.remove(position);
            pager.setAdapter(this);
            // The shared index goes back to the first page after the rebuild.
            curPosition = 0;
            return position;
        }

        /**
         * 获取指定位置的视图
         *
         * @param position 位置
         * @return 该位置的视图
         */
        public View getView(int position) {
            return pictures.get(position);
        }
    }
}
