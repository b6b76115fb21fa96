/*
 * Adapter for the article list: each row shows title, source, read count and image, and a tap
 * opens the article's route and records its id as read. Read ids live in a ConstantDao table; when
 * data is set or appended, a worker thread compares the items with the stored ids, sets isRead and
 * posts a redraw, and convert uses isRead to pick the title colour.
 */
package com.cyrofen.mkshop.college.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.college.dao.ConstantDao;
import com.cyrofen.mkshop.college.model.ArticleListInfo;
import com.cyrofen.mkshop.college.model.ReadArticel;
import com.cyrofen.mkshop.router.RouterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表的adapter；文章不需要认证，点击即打开，并记为已读。
 */

public class ArticleListAdapter extends BaseQuickAdapter<ArticleListInfo, BaseViewHolder> {
    /**
     * Read records are shared with the course list (same table); read on worker threads only.
     */
    private ConstantDao<ReadArticel> mConstantDao;

    public ArticleListAdapter(ArrayList<ArticleListInfo> dataList, Context context) {
        super(R.layout.item_college_article, dataList);
        mConstantDao = new ConstantDao<>(context, ReadArticel.class, true, "isReadArticel");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ArticleListInfo item) {
        // The listener is reset on every bind so a recycled row opens the item now bound to it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtil.open(mContext, item.router);
                saveRead(helper, item);
            }
        });
        TextView titleTextView = (TextView) helper.getView(R.id.tv_article_title);
        titleTextView.setText(item.atitle);
        // Both branches set a colour, since a recycled view would otherwise keep the previous
        // item's colour.
        if (item.isRead) {
            titleTextView.setTextColor(titleTextView.getContext().getResources().getColor(R.color.cg_text1));
        } else {
            titleTextView.setTextColor(titleTextView.getContext().getResources().getColor(R.color.mk_text1));
        }
        helper.setText(R.id.tv_article_from, item.mname);
        helper.setText(R.id.tv_article_read, item.artvcount + "人阅读");
        ImageView imageView = (ImageView) helper.getView(R.id.iv_article_image);
        // The image path is appended to a fixed host; DiskCacheStrategy.ALL keeps both the
        // downloaded and the cropped image on disk.
        GlideApp.with(mContext)
                .load("https://www.mall.example" + item.artimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.image_place_holder)
                .into(imageView);
    }

    /**
     * Returns false when the article id is already stored, so a repeat open adds no duplicate.
     */
    private boolean saveReadArticle(ArticleListInfo articleListInfo) {
        // Runs on the thread started in saveRead; the scan is linear in the number of stored
        // records.
        List<ReadArticel> list = mConstantDao.queryAll();
        for (int i = 0; i < list.size(); i++) {
            if (articleListInfo.articleid.equals(list.get(i).readArticelId)) {
                return false;
            }
        }
        ReadArticel readArticel = new ReadArticel();
        readArticel.readArticelId = articleListInfo.articleid;
        mConstantDao.add(readArticel);
        return true;
    }

    /**
     * Flags the loaded items already read on a background thread, then redraws on the main looper.
     */
    private void setReadArticelFlag(final List<ArticleListInfo> articleList) {
        // The read table is queried off the main thread, while adapter notifications must happen
        // on the main thread, hence the post to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ReadArticel> list = mConstantDao.queryAll();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < articleList.size(); j++) {
                        // Marks each loaded item whose id matches any stored record; the work
                        // grows with records times items.
                        if (articleList.get(j).articleid.equals(list.get(i).readArticelId)) {
                            articleList.get(j).isRead = true;
                        }
                    }
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * 标记已读的文章
     */
    @Override
    public void addData(List<ArticleListInfo> newData) {
        // The flags are computed in the background while super shows the items at once, so rows
        // first draw as unread and are redrawn when the post runs.
        setReadArticelFlag(newData);
        super.addData(newData);
    }

    /**
     * 标记已读的文章
     */
    @Override
    public void setNewData(List<ArticleListInfo> data) {
        setReadArticelFlag(data);
        super.setNewData(data);
    }

    /**
     * 记录已经读取的文章
     */
    private void saveRead(final BaseViewHolder helper, final ArticleListInfo item) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only a newly stored id triggers a redraw; an article already recorded changes
                // nothing.
                if (saveReadArticle(item)) {
                    item.isRead = true;
                    // Posting through the row's view moves notifyDataSetChanged onto the main
                    // thread.
                    helper.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }
}
