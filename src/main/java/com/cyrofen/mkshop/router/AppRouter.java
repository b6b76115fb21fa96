package com.cyrofen.mkshop.router;

import android.content.Context;

import com.github.mzule.activityrouter.router.Routers;

public class AppRouter {

    public static final String MAIN = "homepage";

    public static final String ADDINFO="information_approve";

    public static final String LOGIN = "login";

    public static final String MYINFO="myinfo";
    public static final String PRESENTRECORD = "presentrecord";
    public static final String PAYDETAILS = "paydetails";
    public static final String PAYDETAILSDETAILS = "paydetailsdetails";
    public static final String PRESENTDETAILS = "presentdetails";

    //优惠券信息
    public static final String MYCOUPON="my_coupon";

    /**
     * The ":couponstype" part declares one parameter. COUPONBASE below is the same path without
     * it, ready for a value to be appended.
     */
    public static final String COUPONLIST="coupons?:couponstype";

    public static final String COUPONBASE="coupons?";
 //大牌详情
    public static final String BRANDDETAIL = "brandpage?";

    /**
     * Shares the path text "brandpage" with BRANDDETAIL. Changing it in only one of the pair would
     * make the two name different screens.
     */
    public static final String BRANDDETAIL1="brandpage?:brid";

    //大牌馆
    public static final String BRANDLIBRARY="brandlibrary";

    public static final String VIDEO = "videoplay?:key";

    public static final String VIDEOBASE = "videoplay?";

    //优惠券领取列表
    public static final String TOGOOCOUPONLIST1 = "toreceivecoupons?:coupontype=0";

    /**
     * Unlike TOGOOCOUPONLIST1, which fixes coupontype=0 in the text itself, this form carries the
     * parameter in a segment after "/" rather than after "?".
     */
    public static final String TOGOOCOUPONLIST2 = "toreceivecoupons/:coupontype";

    //新品上架
    public static final String NEWESTPUTAWAY = "tjsp?";

    /**
     * Parameters are joined with "&". startNewestPutaway fills exactly these two, id then title,
     * starting from the bare NEWESTPUTAWAY prefix.
     */
    public static final String  NEWESTPUTAWAY1= "tjsp?:id&:title";
    //拼团同行列表
    public static final String PILEALLY = "pileally";

    //比价详情
    public static final String COMMISSIONING = "commissioning";

    // 限时抢购
    public static final String TIMEBUY = "miaosha?";
    /**
     * TIMEBUY1 and TIMEBUY2 declare the same path, with and without the title parameter.
     */
    public static final String TIMEBUY1 = "miaosha?:id&:title";
    public static final String TIMEBUY2 = "miaosha?:id";
    //获取排除后的商品信息
    public static final String SEARCH_RESULT = "searchproducts?";
    /**
     * The three SEARCH_RESULT patterns share one path and differ only in what they declare: a
     * keyword alone, a title with ptid, or ppturl, pptype and keyWord together.
     */
    public static final String SEARCH_RESULT1 = "searchproducts?:keyWord";
    public static final String SEARCH_RESULT2 = "searchproducts?:title&:ptid";
    public static final String SEARCH_RESULT3 = "searchproducts?:ppturl&:pptype&:keyWord";

    //试用
    public static final String TRYACTIVE = "syfirstpage";
    /**
     * The pair type=1 is fixed in the text rather than declared, the same shape as CROWDFUNDING1
     * below.
     */
    public static final String TRYACTIVE1 = "syfirstpage?type=1";
    //试用详情
    public static final String TRYACTIVEDETAIL = "trialproductdetail?:mid";
    //试用参与用户
    public static final String TRYACTIVEPEOPLE = "tryactivepeople?:mid";
    //试用订单确认
    public static final String TRYACTIVECHECKORDER = "tryactivecheckorder?";

    public static final String TRYACTIVECHECKORDER1= "tryactivecheckorder?:uvid";

    //新品上架详情跳转H5
    public static final String BASEWEB = "base_show_web?";

    public static final String BASEWEB1 = "base_show_web?:url";



    /**
     * Declares three parameters. ACCOUNT_BINDDETAIL_BASE below is the prefix for building a URL
     * that fills them.
     */
    public static final String ACCOUNT_BINDDETAIL = "accountbinddetail?:agaliaccount&:agaliname&:isSuccess";

    public static final String ACCOUNT_BINDDETAIL_BASE = "accountbinddetail?";

    //众筹
    public static final String CROWDFUNDING = "zc";
    public static final String CROWDFUNDING1 = "zc?type=1";


    //众筹秒抢详情
    public static final String CROWDFUNDINGDETAIL = "zcdetail?";

    public static final String CROWDFUNDINGDETAIL1= "zcdetail?:scfid&:pdid";

    //众筹订单确认
    public static final String CROWDFUNDINGCHECKORDER = "zccheckorder?";

    public static final String CROWDFUNDINGCHECKORDER1= "zccheckorder?:info&:scfid";

    //确认收货
    public static final String  CONFIRM_RECEIPT ="confirm_receipt?:orderid";
    public static final String  CONFIRM_RECEIPTBASE ="confirm_receipt?";

    //校友力量
    public static final String XYFLKJ ="xyflkj?:moduleid&:title&:doctype";
    public static final String XYFLKJBASE ="xyflkj?";

    public static final String XYFLWZ ="xyflwz?:moduleid&:title&:doctype";
    public static final String XYFLWZBASE ="xyflwz?";

    public static final String XYFLSP ="xyflsp?:moduleid&:title&:doctype&:articleid";
    public static final String XYFLSPBASE ="xyflsp?";

    public static final String HOMEPAGECUSTOM = "homepagecustom?:tid&:title";
    public static final String HOMEPAGECUSTOMBASE = "homepagecustom?";
    //众筹我的关注
    public static final String CROWDFUNDINGMYINTEREST= "zcinterest";
    //商家信息
    public static final String SHOPINFO = "shopinfo";
    //众筹订单
    public static final String CROWDFUNDINGORDER="zcorder";
    public static final String CROWDFUNDINGORDER1="zcorder?:status";



    //商品分组详情
    public static final String PRODUCTGROUP="productgroups?:pdid";

    //专享
    public static final String PTFLPAGE = "ptflPage?:pptid&:title";

    //关于赠送商品
    public static final String PRODUCTDETAIL = "productdetail?";

    public static final String PRODUCTDETAIL1 = "productdetail?:pdid";

    public static final String PRODUCTDETAIL2 = "productdetail?:pdid&:shareflag";

    //积分中心
    public static final String INTEGRATECENTER = "integrate_center";

    //积分详情
    public static final String INTEGRATEDETAIL = "integrate_detail?:npoints";
    public static final String INTEGRATEDETAILBASE = "integrate_detail?";

    //培训
    public static final String TRAIN = "server_px";
    //加盟
    public static final String JOIN = "server_jm";

    //美课详情
    public static final String JOINANDTRAIN = "joinandtrain?";
    public static final String JOINANDTRAIN1 = "joinandtrain?:type";
    /**
     * Mixes a fixed pair, clicktype=1, with the declared ":type" parameter.
     */
    public static final String JOINANDTRAIN2 = "joinandtrain?clicktype=1&:type";

    public static final String JOINANDTRAINDETAIL = "serviceproductdetail?:pdid";
    public static final String JOINANDTRAINBASE = "serviceproductdetail?";

    //发货详情
    public static final String FRIGHTDETAILS = "fright_details";
    /**
     * Holds the same text as FRIGHTDETAILS, so both give the same URL.
     */
    public static final String FRIGHTDETAILSBASE = "fright_details";

    //首页拼团与试用活动信息列表
    public static final String TRYANDCOUPONLIST = "trailandpresenter/:vid/:type";

    /**
     * TRYANDCOUPONLIST above carries vid and type as "/" segments. This form carries vid alone, as
     * a query parameter.
     */
    public static final String TRYACTIVELIST = "trailandpresenter?:vid";
    //大学搜索结果列表
    public static final String COLLEGE_SEARCH_RESULT="xysearchresult?:searchstr&:ids";
    public static final String COLLEGE_SEARCH_BASE="xysearchresult?";

    //预览首页
    public static final String PREVIEWHOMEPAGE = "prehomepage?:url";
    /**
     * Here the numbered constant is the bare prefix, the reverse of the naming used elsewhere in
     * this class, where the numbered form declares the parameters.
     */
    public static final String PREVIEWHOMEPAGE1="prehomepage?";


    //商品详情 商品促销
    public static final String GOODLE_DETAIL_PROMOTIONS="promotions?:mid&:mend&:desc";
    public static final String GOODLE_DETAIL_PROMOTIONS_BASE="promotions?";


    //预览新品上架
    public static void startNewestPutaway(Context context, String id, String title){
        Routers.open(context, "cyrofen://"+NEWESTPUTAWAY+"id="+id+"&title="+title);
    }


}
