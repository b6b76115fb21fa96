/*
 * Describes one configurable home-page module and maps it to a list view type. getItemType turns
 * the ttype code into an integer, and getLeftRightPadding also reads ttype, so both need ttype set
 * first. The other helpers derive layout values from the raw fields: an aspect ratio from width
 * and height, a countdown from shownexttime, and booleans from the integer flags isshowtitle,
 * isline and isshowflag.
 */
package com.cyrofen.mkshop.model.hpimprove;

import android.content.Context;

import com.cyrofen.mkshop.model.HomePageInterface;
import com.cyrofen.mkshop.model.TableViewModel;
import com.cyrofen.mkshop.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 首页模块Item的基类
 */

public class HpBaseHomePageModel implements HomePageInterface {
    /**
     * 这里的数据每一个信息都有
     */
    public int padding;
    public float width;
    public float height;

    /**
     * 模块间隔
     */
    public String mfloat;

    public String curtime;
    /**
     * 落地页的URL地址
     */
    public String url;
    /**
     * 对Item进行分类的type 如t1_1,t2_1,用于判断属于哪一种图片Item类型
     */
    public String ttype; //设计师赋予给RecyclerView的类型
    /**
     * 图片背景的颜色，没有就用默认背景色
     */
    public String backcolor; //没有backcolor就用默认的灰色背景，有就用这里的颜色作为背景色
    public int time;
    /**
     * 下次展示的时间（秒）
     */
    public long shownexttime;

    /**
     * 文章
     */
    public ArrayList<HpCollegeStateModel> list;
    /**
     * 一个图标
     */
    public ArrayList<HpPicModel> t1_list;
    /**
     * 分区
     */
    public ArrayList<HpMenuModel> t2_list;
    /**
     * 品牌
     */
    public ArrayList<HpBrandModel> t3_list;
    /**
     * 商品
     */
    public ArrayList<HpProductModel> t4_list;
    /**
     * 网格
     */
    public ArrayList<TableViewModel> gridlist;
    /**
     * 条目是否带标题
     */
    private int isshowtitle;
    /**
     * 标题
     */
    public String title;
    /**
     * 标题颜色
     */
    public String title_color;
    /**
     * 标题文字大小
     */
    public float title_size;
    /**
     * 副标题
     */
    public String title_sub;
    /**
     * 副标题颜色
     */
    public String title_sub_color;
    /**
     * 副标题文字大小
     */
    public float title_sub_size;
    /**
     * 右侧标题
     */
    public String title_right;
    /**
     * 右侧标题颜色
     */
    public String title_right_color;
    /**
     * 右侧标题文字大小
     */
    public float title_right_size;
    /**
     * 标题换单独路由
     */
    public String morerouter;
    /**
     * 标题右图路由
     */
    public String pic_right_src;
    /**
     * 标题右图标志
     */
    public int pic_right_flag;
    /**
     * 头条
     */
    public ArrayList<ToutiaoModel> artlist;
    /**
     * 是否需要分割线
     */
    public int isline;
    /**
     * 分割线左右宽度
     */
    public float liner;

    public String background_color;

    public String begintime;

    public String endtime;

    public String isDefault;

    public String pic;

    public String showtitlename;

    /**
     * item是否需要标志
     */
    private int isshowflag;
    /**
     * 标志的图标字符串
     */
    public String flagimgkey;
    /**
     * borde短线长宽之比
     */
    public float headerwidth;
    public float headerheight;
    /**
     * 记录按钮的地址
     */
    public String headerurl;
    /**
     * 分隔线的图片链接
     */
    public String headerimagekey;

    @Override
    public int getItemType() {
        int viewtype = -1;
        // ttype must be non-null, because switching on a null String throws NullPointerException;
        // any unknown code leaves -1. Several codes share one type: t1_2 and t1_5 both give 2, and
        // t1_4, t1_7 and t6_4 all give 4. Such codes cannot be told apart by the view type alone.
        switch (ttype) {
            case "t1_1":
                viewtype = 1;
                break;
            case "t1_2":
                viewtype = 2;
                break;
            case "t1_3":
                viewtype = 3;
                break;
            case "t1_4":
                viewtype = 4;
                break;
            case "t1_5":
                viewtype = 2;
                break;
            case "t6_4":
                viewtype = 4;
                break;
            case "t1_6":
                viewtype = 6;
                break;
            case "t1_7":
                viewtype = 4;
                break;
            case "t1_8":
                viewtype = 5;
                break;
            case "t1_9":
                viewtype = 17;
                break;
            case "t2_1":
                viewtype = 7;
                break;
            case "t3_1":
                viewtype = 8;
                break;
            case "t3_2":
                viewtype = 9;
                break;
            case "t4_1":
                viewtype = 10;
                break;
            case "t4_2":
                viewtype = 10;
                break;
            case "t4_3":
                viewtype = 12;
                break;
            case "t4_9":
                viewtype = 12;
                break;
            case "t4_4":
                viewtype = 13;
                break;
            case "t4_5":
                viewtype = 14;
                break;
            case "t4_6":
                viewtype = 15;
                break;
            case "t4_8":
                viewtype = 19;
                break;
            case "t6_1":
                viewtype = 18;//社区首页头条
                break;
            case "t6_2":
                viewtype = 20;//口播
                break;
            case "t5_1":
                viewtype = 16;
                break;
            case "t6_3":
                viewtype = 21;//通用卡片
                break;
        }
        return viewtype;
    }

    /**
     * 获取设计师限制的间距
     * @param context
     * @return
     */
    public int getLeftRightPadding(Context context) {
        // Only t1_2 and t1_4 get DensityUtil.dip2px(context, 10); every other code gets 0. A null
        // ttype throws here.
        if (ttype.equals("t1_2") || ttype.equals("t1_4")) {
            return DensityUtil.dip2px(context, 10);
        } else {
            return 0;
        }
    }


    /**
     * 比例 (分子／分母)
     * @return
     */
    public float getRatio() {
        // This is float division, e.g. width 750 and height 300 give 0.4. A width of 0 yields
        // Infinity or NaN instead of throwing.
        return height / width;
    }

    /**
     * 获取间隔时间
     * @return
     */
    public long getDeltaTime() {
        Calendar ca = Calendar.getInstance();
        // Calendar.getInstance() gives the current moment, and getTimeInMillis returns it as
        // milliseconds since the epoch.
        long atime = ca.getTimeInMillis();//当前时间

        // shownexttime is in seconds, so it is scaled to milliseconds before the current time is
        // subtracted. A moment 90 seconds ahead gives about 90000, and a moment already past gives
        // a negative value.
        return shownexttime * 1000 - atime;
    }

    /**
     * 是否展示标题
     *
     * @return
     */
    public boolean isShowTitle() {
        // Any nonzero value counts as true, e.g. 2 or -1; only 0 hides the title.
        return isshowtitle != 0 ? true : false;
    }

    /**
     * 是否带有分割线
     *
     * @return
     */
    public boolean isLine() {
        // Same rule as isShowTitle: any nonzero isline means a divider line.
        return isline != 0 ? true : false;
    }

    /**
     * 是否有标志
     *
     * @return
     */
    public boolean isShowFlag() {
        // isshowflag is private, so this method is the only way to read it; any nonzero value
        // gives true.
        return isshowflag != 0 ? true : false;
    }
}
