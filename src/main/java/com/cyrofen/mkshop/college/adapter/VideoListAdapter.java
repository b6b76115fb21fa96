/*
 * Binds video rows, each with a cover image, a play button, a loading spinner and an inline
 * JZVideoPlayerStandard, plus title, source, duration and description. A play tap checks the login
 * status and then asks CollegeClient for the video link. A status-only response shows a notice
 * dialog; any other response resets the previous row and shows and starts this row's player.
 * playPosition and mViewList let resetView find the previous row, release players and cancel any
 * call stored in mVideoCalls. MyJZUserAction copies player events into the host's mIsFullScreen
 * flag and records the player that quitFull checks.
 */
package com.cyrofen.mkshop.college.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.college.activity.CollegeClassificationResultActivity;
import com.cyrofen.mkshop.college.fragment.VideoFragment;
import com.cyrofen.mkshop.college.model.VideoCollegeModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.college.CollegeClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;

import rx.Subscription;

/**
 * 视频页面adapter
 */

public class VideoListAdapter extends BaseQuickAdapter<VideoCollegeModel, BaseViewHolder> {
    // 控制 点击过快
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Built again on every gotoIdentity call; the button callbacks dismiss the current instance.
     */
    private NormalAlertDialog checkLoginStatusDialog;
    public NormalAlertDialog mDialog3;
    /**
     * Time in milliseconds of the last notice dialog; together with MIN_CLICK_DELAY_TIME it drops
     * dialogs that come within 1000 ms of the previous one.
     */
    private long lastClickTime = 0;
    /**
     * Each constructor sets only one of these two hosts and leaves the other null, so every host
     * call checks for null first.
     */
    private Activity mActivity;
    private VideoFragment mVideoFragment;
    /**
     * Adapter position of the row that is loading or playing, or -1 when there is none; resetView
     * ignores -1.
     */
    public int playPosition = -1;
    public String playUrl = "";
    /**
     * Maps an adapter position to the row view last bound there. Rows are marked non-recyclable in
     * convert, so a stored view stays with its position.
     */
    public HashMap<Integer, View> mViewList = new HashMap<>();
    /**
     * Calls keyed by adapter position; resetViewInMainLooper looks up the same key and cancels the
     * call it finds.
     */
    public HashMap<Integer, Call> mVideoCalls = new HashMap<>();
    /**
     * Set by MyJZUserAction on event types 7 and 9 and cleared on 8 and 10; quitFull acts only
     * while this is non-null.
     */
    public JZVideoPlayerStandard mFullScreenPlayer;

    public VideoListAdapter(ArrayList<VideoCollegeModel> dataList, Activity activity) {
        super(R.layout.item_college_video, dataList);
        mActivity = activity;
    }
    public VideoListAdapter(ArrayList<VideoCollegeModel> dataList, VideoFragment videoFragment) {
        super(R.layout.item_college_video, dataList);
        mVideoFragment = videoFragment;
    }
    public void requestNet() {
    }

    /**
     * releaseAllVideos is static, so it releases every JZVideoPlayer, not only the players in this
     * adapter's rows.
     */
    public void setVideoDestroy(){
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoCollegeModel item) {
        // Turning off recycling ties each holder to one position, which the mViewList lookup in
        // resetViewInMainLooper depends on.
        helper.setIsRecyclable(false);

        // A later bind at the same position overwrites the entry, so the map always holds the
        // newest view for that position.
        mViewList.put(helper.getAdapterPosition(),helper.itemView);

        final JZVideoPlayerStandard videoPlayerStandard = (JZVideoPlayerStandard) helper.getView(R.id.player_list_video);

        GlideApp.with(mContext)
                .load("https://www.mall.example" +  item.artimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.image_place_holder)
                .into(videoPlayerStandard.thumbImageView);

        final ImageView playerImage = (ImageView) helper.getView(R.id.click_player);
        final ImageView imageView = (ImageView) helper.getView(R.id.click_player_image);
        final ProgressBar loadding = (ProgressBar) helper.getView(R.id.video_loadding);

        // The same cover is loaded into the overlay ImageView shown before playback, so the row
        // looks the same before and after the player appears.
        GlideApp.with(mContext)
                .load("https://www.mall.example" + item.artimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.image_place_holder)
                .into(imageView);

        playerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: "-1" goes to login, any other status except "1" opens the
                // verification dialog, and only "1" requests the link.
                String loginStatus = GlobalModel.loginStatus(mContext);
                if (loginStatus.equals("-1")) {
                    RouterUtil.open(mContext, "cyrofen://login");
                } else if (!isIdentification()) {
                    gotoIdentity();
                } else {

                    final Subscription orderdetail = CollegeClient.getVideoLink(item.articleid, new OnRequestCallback<Object>() {
                        @Override
                        protected void onResponse(Object data) {
                            // A response whose string form is exactly "{status=1}" has no link and
                            // brings up the notice dialog; any other response is used as the video
                            // path. Because of the time gate, responses at 5000 ms and 5600 ms
                            // show only one dialog.
                            if(data.toString().equals("{status=1}")){
                                long currentTime = Calendar.getInstance().getTimeInMillis()	;
                                Log.e("data",currentTime+"");
                                if ( currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                    lastClickTime = currentTime;
                                    showDialog();
                                }
                            }else{
                                // The previous row is reset before playPosition moves to this row,
                                // so the row that played before goes back to its cover.
                                resetView(playPosition);

                                playerImage.setVisibility(View.GONE);
                                loadding.setVisibility(View.VISIBLE);
                                playPosition = helper.getAdapterPosition();
                                final String videoPath = data.toString();
                                // Posting to the main looper keeps the view and player calls on
                                // the UI thread, whichever thread delivers the response.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageView.setVisibility(View.GONE);
                                        loadding.setVisibility(View.GONE);
                                        videoPlayerStandard.setVisibility(View.VISIBLE);
                                        // The user-action listener is set statically, so each play
                                        // replaces it and events go to the listener for the row
                                        // started most recently.
                                        JZVideoPlayerStandard.setJzUserAction(new MyJZUserAction(videoPlayerStandard));
                                        String strLink = "https://www.mall.example" + videoPath;
                                        videoPlayerStandard.setUp(strLink, 0, "");
                                        View viewById = videoPlayerStandard.findViewById(R.id.start);
                                        // Sends a click on the player's start button so playback
                                        // begins without a second tap from the user.
                                        videoPlayerStandard.onClick(viewById);
                                    }
                                });
                            }

                        }

                        @Override
                        protected void onFailed(String code, String message) {
                            Log.e("失败", message);
                            // On failure or exception the row at playPosition is reset; if nothing
                            // was playing, playPosition is -1 and resetView does nothing.
                            resetView(playPosition);
                            Toast.makeText(mContext,"视频播放失败",Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        protected void onException(String message) {
                            Log.e("异常", message);
                            resetView(playPosition);
                            Toast.makeText(mContext,"视频播放失败",Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        protected void onFinish() {

                        }
                    });

                    // The Subscription is passed to the host so the host can cancel it. With an
                    // activity host, it is passed only when that activity is a
                    // CollegeClassificationResultActivity.
                    if(mVideoFragment != null){
                        mVideoFragment.addCancelRequest(orderdetail);
                    }else if(mActivity != null){
                        if(mActivity instanceof CollegeClassificationResultActivity){
                            CollegeClassificationResultActivity activity = (CollegeClassificationResultActivity) mActivity;
                            activity.addCancelRequest(orderdetail);
                        }
                    }

                }
            }
        });

        // Only builds a log line from the player's current visibility and the row position; it
        // changes no state.
        String visibleState = "";
        switch (videoPlayerStandard.getVisibility()) {
            case View.INVISIBLE:
                visibleState = "INVISIBLE";
                break;
            case View.VISIBLE:
                visibleState = "VISIBLE";
                break;
            case View.GONE:
                visibleState = "GONE";
                break;

        }
        Log.e("视频", visibleState + "....索引：" + helper.getAdapterPosition());

        TextView titleTextView = (TextView) helper.getView(R.id.tv_video_title);
        titleTextView.setText(item.atitle);
        if (item.isRead){
            titleTextView.setTextColor(titleTextView.getContext().getResources().getColor(R.color.cg_text1));
        }else{
            titleTextView.setTextColor(titleTextView.getContext().getResources().getColor(R.color.mk_text1));
        }
        TextView typeTextView = (TextView) helper.getView(R.id.tv_video_type);
        typeTextView.setText(item.mname);
        TextView timeTextView = (TextView) helper.getView(R.id.tv_video_time);
        timeTextView.setText("时长：" + item.duration);
        TextView desTextView = (TextView) helper.getView(R.id.tv_video_des);
        desTextView.setText(item.artdesc);
    }


    /**
     * Can be called from any thread: on the main looper it resets at once, and on any other thread
     * it posts the reset to the main looper. A position of -1 means nothing is playing and is
     * ignored.
     */
    public void resetView(final int position){
        if(-1 != position){
            if(Looper.getMainLooper() == Looper.myLooper()){
                resetViewInMainLooper(position);
            }else{
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resetViewInMainLooper(position);
                    }
                });
            }
        }
    }

    /**
     * If no view is stored for the position, nothing happens, not even the global release.
     * Otherwise the row goes back to its cover and play button, every player is released, and a
     * stored call for that position is cancelled if it is not already cancelled.
     */
    public void resetViewInMainLooper(int position ){
        View view = mViewList.get(position);
        if(view != null){
            ImageView playerImage = (ImageView) view.findViewById(R.id.click_player);
            ImageView imageView = (ImageView) view.findViewById(R.id.click_player_image);
            JZVideoPlayerStandard videoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.player_list_video);
            ProgressBar loadding = (ProgressBar) view.findViewById(R.id.video_loadding);
            playerImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            videoPlayerStandard.setVisibility(View.GONE);
            loadding.setVisibility(View.GONE);
            Log.e("播放视频","1.子线程重置视频");
            JZVideoPlayer.releaseAllVideos();
            Call call = mVideoCalls.get(position);
            if(null != call){
                if(!call.isCanceled()){
                    Log.e("播放视频","*1.取消请求");
                    call.cancel();
                    Log.e("播放视频","*1.取消请求成功");
                }
            }

        }
    }

    /**
     * 判断用户是否已认证
     */
    public boolean isIdentification() {
        boolean identification = false;
        String loginStatus = GlobalModel.loginStatus(mContext);
        // Only the exact status "1" counts as verified.
        if (loginStatus.equals("1")) {
            identification = true;
        } else {
            identification = false;
        }
        return identification;
    }

    /**
     * Builds a new dialog on each call; the left button only dismisses it, and the right button
     * dismisses it and opens the auth route.
     */
    public void gotoIdentity() {
        checkLoginStatusDialog = new NormalAlertDialog.Builder(mContext)
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText("哎呀，该视频需要认证才可以浏览")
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

    /**
     * Single-button notice shown for the status-only response; mDialog3 is replaced on each call,
     * and the close button dismisses the current instance.
     */
    public void showDialog() {

        mDialog3 = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("提示")
                .setTitleTextColor(R.color.black_4)
                .setContentText("积分不足")
                .setContentTextColor(R.color.gray_1)
                .setSingleMode(true)
                .setSingleButtonText("关闭")
                .setSingleButtonTextColor(R.color.mk_me_bt_normal)
                .setCanceledOnTouchOutside(true)
                .setSingleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog3.dismiss();
                    }
                })
                .build();
        mDialog3.show();


    }

    public void quitFull(){
        if(mFullScreenPlayer != null){
            // backPress is static and is not called on mFullScreenPlayer; the field only decides
            // whether the call is made.
            JZVideoPlayerStandard.backPress();
        }
    }


    /**
     * Pauses the given player once its progress value reaches 20, then shows the verification
     * dialog if the user is not verified. isPause makes this happen once per instance, so later
     * updates such as 21 or 35 pass without pausing again.
     */
    class PositionManager implements JZVideoPlayerStandard.ChangeListener {
        private final JZVideoPlayerStandard videoPlayerStandard;
        public boolean isPause;

        public PositionManager(JZVideoPlayerStandard videoPlayerStandard) {
            this.videoPlayerStandard = videoPlayerStandard;
        }


        @Override
        public void onChangeListener(int progress, int position, int duration) {
            if (!isPause) {
                if (progress >= 20) {
                    isPause = true;
                    videoPlayerStandard.setPause();
                    if (!isIdentification()) {
                        gotoIdentity();
                    }
                }
            }
        }
    }

    /**
     * Receives player events for the row set up most recently and keeps that row's player for the
     * full-screen field.
     */
    class MyJZUserAction implements JZUserAction {

        private final JZVideoPlayerStandard player;

        public MyJZUserAction(JZVideoPlayerStandard videoPlayerStandard) {
            player = videoPlayerStandard;
        }

        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            // type值表示事件
            // screen代表播放器的竖屏，全屏还是小窗播放
            // url代表播放的视频链接
            switch (type) {
                case 0:
                    Log.e("点击了点击时间","dsfsdf");
                    break;
                // Types 7 and 9 set mIsFullScreen on whichever host is present and record the
                // player for quitFull; types 8 and 10 clear both. The two host checks run
                // independently of each other.
                case 7:
                case 9:
                    if(mVideoFragment != null){
                        mVideoFragment.mIsFullScreen = true;
                    }

                    if(mActivity != null){
                        if(mActivity instanceof CollegeClassificationResultActivity){
                            CollegeClassificationResultActivity activity = (CollegeClassificationResultActivity) mActivity;
                            activity.mIsFullScreen = true;
                        }
                    }
                    mFullScreenPlayer = player;
                    break;
                case 8:
                case 10:
                    if(mVideoFragment != null){
                        mVideoFragment.mIsFullScreen = false;
                    }
                    if(mActivity != null){
                        if(mActivity instanceof CollegeClassificationResultActivity){
                            CollegeClassificationResultActivity activity = (CollegeClassificationResultActivity) mActivity;
                            activity.mIsFullScreen = false;
                        }
                    }
                    mFullScreenPlayer = null;
                    break;
                default:
                    break;
            }
        }

    }

}
