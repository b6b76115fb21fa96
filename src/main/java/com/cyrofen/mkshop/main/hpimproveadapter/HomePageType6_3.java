/*
 * Binds college article rows, each showing read count, title and a doc-type label from an
 * HpCollegeStateModel. A tap routes to item.router. Doctypes "1" and "3" open at once; all others
 * first pass checkLoginStatusDialog, which reads the login status from GlobalModel and then lets
 * the tap through, opens the login page, or shows an alert offering the auth info page. The alert
 * is kept in the checkLoginStatusDialog field so its button listeners can dismiss it.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.hpimprove.HpCollegeStateModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.List;

public class HomePageType6_3 extends BaseQuickAdapter<HpCollegeStateModel, BaseViewHolder> {


    public HomePageType6_3(List<HpCollegeStateModel> data) {
        super(R.layout.item_home_college_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HpCollegeStateModel item) {
        TextView tv_item_list_readcount = helper.getView(R.id.tv_item_list_readcount);
        TextView tv_item_list_contain = helper.getView(R.id.tv_item_list_contain);
        TextView iv_item_list_doctype=helper.getView(R.id.tv_sign);

        tv_item_list_readcount.setText(item.artvcount);
        tv_item_list_contain.setText(item.atitle);
        iv_item_list_doctype.setText(item.getDoctype());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // item.doctype and item.router must be non-null here, or equals and startsWith
                // throw NullPointerException inside the click.
                if ((item.doctype.equals("1") || item.doctype.equals("3"))){
                    if (!item.router.startsWith("/") && !item.router.startsWith("cyrofen://")) {
                        try {
                            RouterUtil.open(mContext, item.router);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Routers.open(mContext, item.router);
                    }

                }else {
                    // For gated doctypes, navigation happens only when the check returns true.
                    if(checkLoginStatusDialog(item.doctype)) {
                        if (!item.router.startsWith("/") && !item.router.startsWith("cyrofen://")) {
                            try {
                                RouterUtil.open(mContext, item.router);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Routers.open(mContext, item.router);
                        }
                    }
                }



            }
        });
    }

    //控制登录状态
    protected NormalAlertDialog checkLoginStatusDialog;

    /**
     * @return bool 返回true才可以继续之后的操作
     */
    protected boolean checkLoginStatusDialog(boolean isShowDialog,String doctype) {
        // Status "1" returns true; "-1" opens login and returns false. Trace: status "3" with
        // doctype "2" sets the document text and both labels, falls into default, and with
        // isShowDialog false shows the alert and returns false. With isShowDialog true, the same
        // input shows nothing and returns true.
        boolean ret = true;
        // These defaults reach the dialog for any status not listed below: empty content and the
        // same label on both buttons.
        String contentString = "", leftString = "取消", rightString = "取消";
        String loginStatus = GlobalModel.loginStatus(mContext);
        switch (loginStatus) {
            case "-1":
                RouterUtil.open(mContext, "cyrofen://login");
                ret = false;
                break;
            case "1":
                break;
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                // Doctypes other than "2" and "4" leave the content empty.
                if (doctype.equals("2")) {
                    contentString = "哎呀，该文档需要认证才可以浏览";
                }else if (doctype.equals("4")){
                    contentString = "哎呀，该视频需要认证才可以浏览";
                }
                leftString = "再想想";
                rightString = "去查看";
            // Statuses 2 to 7 have no break, so they fall through to here carrying their texts.
            // The alert is shown only when isShowDialog is false.
            default:
                if (!isShowDialog){
                    LoginStatusDialog(contentString, leftString, rightString);
                    ret=false;
                }
                break;
        }

        return ret;
    }

    /**
     * Passes false, so this overload always takes the alert path for statuses that reach default.
     */
    protected boolean checkLoginStatusDialog(String doctype){
        return checkLoginStatusDialog(false, doctype);
    }
    private void LoginStatusDialog(String contentString, String leftString, String rightString) {
        // A new dialog is built on each call and replaces the field, so the button listeners
        // dismiss whichever dialog the field holds when clicked.
        checkLoginStatusDialog = new NormalAlertDialog.Builder(mContext)
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText(contentString)
                .setContentTextColor(R.color.mk_text2)
                .setLeftButtonText(leftString)
                .setLeftButtonTextColor(R.color.mk_text3)
                .setRightButtonText(rightString)
                .setRightButtonTextColor(R.color.mk_orange)
                .setOnclickListener(new DialogOnClickListener() {//点击顶一个和顶两个都自动关闭
                    @Override
                    public void clickLeftButton(View view) {
                        checkLoginStatusDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The alert is dismissed first, then the auth info page is opened. The
                        // left button only dismisses.
                        checkLoginStatusDialog.dismiss();
                        RouterUtil.open(mContext, "cyrofen://authinfo");
                    }
                })
                .build();
        checkLoginStatusDialog.show();
    }

}
