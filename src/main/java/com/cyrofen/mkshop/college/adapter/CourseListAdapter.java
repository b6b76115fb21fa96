/*
 * Binds course article rows for a RecyclerView list, with a title coloured by read state, ppt
 * preview images up to the number of slots in the layout, a file-type icon, a view count and a
 * source name. Read state is kept in a ConstantDao of ReadArticel records keyed by article id.
 * addData and setNewData start a background scan that sets isRead on matching items and then
 * refreshes the list on the main thread. A row tap goes through MyOnClickListener, which opens the
 * item's router value in the web-view route and records it as read only when the login status is
 * "1".
 */
package com.cyrofen.mkshop.college.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.college.dao.ConstantDao;
import com.cyrofen.mkshop.college.model.CourseCollegeModel;
import com.cyrofen.mkshop.college.model.ReadArticel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表的adapter
 */

public class CourseListAdapter extends BaseQuickAdapter<CourseCollegeModel, BaseViewHolder> {
    /**
     * Store of read-article records, built once from the constructor's context and used from the
     * background threads in setReadArticelFlag and saveRead.
     */
    private ConstantDao mConstantDao;

    public CourseListAdapter(ArrayList<CourseCollegeModel> dataList, Context context) {
        super(R.layout.item_college_course_image, dataList);
        mConstantDao = new ConstantDao(context, ReadArticel.class, true, "isReadArticel");

    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseCollegeModel item) {
        // A new listener is set on every bind, so a tap acts on the item bound to this view most
        // recently and not on an earlier one.
        helper.itemView.setOnClickListener(new MyOnClickListener(helper, item));
        TextView titleTextView = (TextView) helper.getView(R.id.tv_course_title);
        titleTextView.setText(item.atitle);
        // isRead is set by setReadArticelFlag or saveRead; read rows use cg_text1 and unread rows
        // use mk_text1.
        if (item.isRead){
            titleTextView.setTextColor(titleTextView.getContext().getResources().getColor(R.color.cg_text1));
        }else{
            titleTextView.setTextColor(titleTextView.getContext().getResources().getColor(R.color.mk_text1));
        }
        LinearLayout images = (LinearLayout) helper.getView(R.id.ll_course_images);
        // filetype must be non-null here because equals is called on it; only ppt items show the
        // preview strip, and every other type hides it with GONE.
        if (item.filetype.equals("ppt")) {
            images.setVisibility(View.VISIBLE);
            // Only as many images load as the layout has child ImageViews; extra URLs are skipped
            // by the null check, and unused children are hidden.
            for (int i = 0; i < item.artimgurl.size(); i++) {
                ImageView image = (ImageView) images.getChildAt(i);
                if (null != image) {
                    image.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext)
                            .load("https://www.mall.example" + item.artimgurl.get(i))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .placeholder(R.drawable.image_place_holder)
                            .into(image);
                }
            }
            // For example, 2 URLs and 3 child views leave child 2 INVISIBLE, so the strip keeps
            // its layout space instead of shrinking.
            for (int i = item.artimgurl.size(); i < images.getChildCount(); i++) {
                images.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        } else {
            images.setVisibility(View.GONE);
        }
        ImageView filetypeImage = (ImageView) helper.getView(R.id.iv_icon_course_read);
        // Types other than doc, xls and ppt fall to default and set no icon.
        switch (item.filetype) {
            case "doc":
                filetypeImage.setImageResource(R.mipmap.cg_doc_type);
                break;
            case "xls":
                filetypeImage.setImageResource(R.mipmap.cg_xls_type);
                break;
            case "ppt":
                filetypeImage.setImageResource(R.mipmap.cg_ppt_type);
                break;
            default:
                break;
        }
        TextView readTextView = (TextView) helper.getView(R.id.tv_text_course_read);
        // artvcount is joined to the suffix as it is, so a count of 12 shows as 12 followed by the
        // suffix text.
        readTextView.setText(item.artvcount + "人阅读");

        TextView fromTextView = (TextView) helper.getView(R.id.tv_text_course_from);
        fromTextView.setText(item.mname);

    }

    /**
     * Adds a record for the article unless one with the same id already exists. It returns true
     * only when a new record was added, and saveRead uses that to decide whether to refresh. A
     * null list from queryAll counts as empty, and the check scans every stored record.
     */
    private boolean saveReadArticle(CourseCollegeModel articleListInfo) {
        List<ReadArticel> list = mConstantDao.queryAll();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ReadArticel readArticelData = list.get(i);
                if (articleListInfo.articleid.equals(readArticelData.readArticelId)) {
                    return false;
                }
            }
        }
        ReadArticel readArticel = new ReadArticel();
        readArticel.readArticelId = articleListInfo.articleid;
        mConstantDao.add(readArticel);
        return true;
    }

    /**
     * Runs on a new thread because it reads every stored record. Each record is compared with
     * every item, so n records and m items cost n*m comparisons. The refresh is posted to the main
     * looper because adapter notifications must run on the UI thread.
     */
    private void setReadArticelFlag(final List<CourseCollegeModel> articleList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ReadArticel> list = mConstantDao.queryAll();
                for (int i = 0; i < list.size(); i++) {
                    ReadArticel readArticelData = list.get(i);
                    for (int j = 0; j < articleList.size(); j++) {
                        if (articleList.get(j).articleid.equals(readArticelData.readArticelId)) {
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
    public void addData(List<CourseCollegeModel> newData) {
        // The scan runs on its own thread and ends with notifyDataSetChanged, so the read colours
        // appear after it finishes, even though the super call inserts the rows first.
        setReadArticelFlag(newData);
        super.addData(newData);
    }

    /**
     * 标记已读的文章
     */
    @Override
    public void setNewData(List<CourseCollegeModel> data) {
        // Works as addData does: flags are set in the background and a full refresh follows.
        setReadArticelFlag(data);
        super.setNewData(data);
    }

    /**
     * 判断用户是否已认证
     */
    public boolean isIdentification() {
        boolean identification = false;
        String loginStatus = GlobalModel.loginStatus(mContext);
        // Only the exact status "1" counts as verified; the click listener treats "-1" separately
        // as not logged in. loginStatus must be non-null for equals.
        if (loginStatus.equals("1")) {
            identification = true;
        } else {
            identification = false;
        }
        return identification;
    }

    /**
     * 记录已经读取课程
     */
    private void saveRead(final BaseViewHolder helper, final CourseCollegeModel item) {
        // The DAO work runs off the main thread, and the refresh is posted through the row view to
        // the UI thread. The refresh happens only when saveReadArticle added a new record, so
        // reopening an article that is already read does not refresh the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (saveReadArticle(item)) {
                    item.isRead = true;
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

    /**
     * 打开文件
     */
    private void openFile(CourseCollegeModel item) {
        try {
            String url = item.router;
            // The router value is URL-encoded as UTF-8 so its own query characters stay inside the
            // single url parameter. Java requires every platform to support UTF-8, so the catch is
            // not expected to run.
            Routers.open(mContext, "cyrofen://base_show_web?url=" + URLEncoder.encode(url, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the item and holder from one bind; the dialog is kept in a field so its button
     * callbacks can dismiss that same instance.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private final CourseCollegeModel item;
        private final BaseViewHolder helper;
        NormalAlertDialog checkLoginStatusDialog;

        public MyOnClickListener(BaseViewHolder helper,CourseCollegeModel item) {
            this.item = item;
            this.helper = helper;
        }

        @Override
        public void onClick(View view) {
            // openFile runs before saveRead, so navigation does not wait for the database write.
            if (isIdentification()) {
                openFile(item);
                saveRead(helper, item);
            } else {
                Context context = mContext;
                String loginStatus = GlobalModel.loginStatus(context);
                // "-1" goes straight to login; any other status except "1" gets the verification
                // prompt.
                if (loginStatus.equals("-1")) {
                    RouterUtil.open(mContext, "cyrofen://login");
                } else {
                    checkLoginStatusDialog = new NormalAlertDialog.Builder(view.getContext())
                            .setWidth(0.68f)
                            .setHeight(0.16f)
                            .setTitleVisible(false)
                            .setContentText("哎呀，该文档需要认证才可以浏览")
                            .setContentTextColor(R.color.mk_text2)
                            .setLeftButtonText("再想想")
                            .setLeftButtonTextColor(R.color.mk_text3)
                            .setRightButtonText("去认证")
                            .setRightButtonTextColor(R.color.mk_orange)
                            .setOnclickListener(new DialogOnClickListener() {
                                @Override
                                public void clickLeftButton(View view) {
                                    checkLoginStatusDialog.dismiss();
                                }

                                @Override
                                public void clickRightButton(View v) {
                                    checkLoginStatusDialog.dismiss();
                                    RouterUtil.open(v.getContext(), "cyrofen://authinfo");
                                }
                            })
                            .build();
                    checkLoginStatusDialog.show();
                }
            }
        }
    }
}
