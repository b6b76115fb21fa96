/*
 * Declares the shop's HTTP API as a Retrofit interface: each method maps one server endpoint to an
 * rx Observable of ResponseModel wrapping that endpoint's reply type, across cart, product,
 * collection, coupon, order, payment, evaluation, after-sale and search calls. Callers get an
 * implementation from Retrofit and subscribe to the returned Observable; the methods share no
 * state. Every method is a POST, yet every argument outside createordersale travels in the URL
 * query string. Relative paths start with "/", so Retrofit resolves them against the host root of
 * its base URL, while payweix names a full https URL that replaces the base URL entirely.
 */
package com.cyrofen.mkshop.net;

import com.cyrofen.mkshop.crowdfunding.model.CrowdFundingOrderHeadModel;
import com.cyrofen.mkshop.me.coupon.model.MyCouponModel;
import com.cyrofen.mkshop.me.coupon.model.TogooCouponListModel;
import com.cyrofen.mkshop.me.coupon.model.TrailAndPresenterProductListModel;
import com.cyrofen.mkshop.model.BigTypeModel;
import com.cyrofen.mkshop.model.BrandModel;
import com.cyrofen.mkshop.model.CollectProductModel;
import com.cyrofen.mkshop.model.ConfirmOrderModel;
import com.cyrofen.mkshop.model.ConfirmReceiptModel;
import com.cyrofen.mkshop.model.CouponDialogModel;
import com.cyrofen.mkshop.model.CouponModel;
import com.cyrofen.mkshop.model.EmptyModel;
import com.cyrofen.mkshop.model.FrightDetailsModel;
import com.cyrofen.mkshop.model.GiftPdInfoModel;
import com.cyrofen.mkshop.model.GoodDetailInfoModel;
import com.cyrofen.mkshop.model.GroupProductModel;
import com.cyrofen.mkshop.model.KeyModel;
import com.cyrofen.mkshop.model.LogisicDetailModel;
import com.cyrofen.mkshop.model.MeCountModel;
import com.cyrofen.mkshop.model.OrderComplaintTypeModel;
import com.cyrofen.mkshop.model.OrderDetailLogisticsInfoModel;
import com.cyrofen.mkshop.model.OrderDetailModel;
import com.cyrofen.mkshop.model.OrderHeaderModel;
import com.cyrofen.mkshop.model.PayModel;
import com.cyrofen.mkshop.model.PayTypeModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.QuickProductModel;
import com.cyrofen.mkshop.model.RefundDetailModel;
import com.cyrofen.mkshop.model.ResponseModel;
import com.cyrofen.mkshop.model.ShopCartModel;
import com.cyrofen.mkshop.model.ShowOrderEvalUateModel;
import com.cyrofen.mkshop.model.TestPayOk;
import com.cyrofen.mkshop.model.TimeBuyModel;
import com.cyrofen.mkshop.model.TimeModel;
import com.cyrofen.mkshop.model.TypeProductModel;
import com.cyrofen.mkshop.model.brand.BrandInfoModel;
import com.cyrofen.mkshop.model.classification.ClassificationHeadModel;
import com.cyrofen.mkshop.model.hpimprove.HpBaseHomePageModel;
import com.cyrofen.mkshop.model.hpimprove.HpNavModel;
import com.cyrofen.mkshop.model.search.BrModel;
import com.cyrofen.mkshop.model.search.SearchModel;
import com.cyrofen.mkshop.order.MatchCoubo.MatchCouboModel;
import com.cyrofen.mkshop.order.promotions.PromotionsModel;
import com.cyrofen.mkshop.refund.model.BillOfGoodsModel;
import com.cyrofen.mkshop.refund.model.RefundApplyModel;
import com.cyrofen.mkshop.refund.model.RefundListModel;
import com.cyrofen.mkshop.refund.model.RefundProgressModel;
import com.cyrofen.mkshop.refund.model.SendGoodsModel;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ShoppingService {
    /**
     * All ids go as one string in cartids; the reply is typed as ShopCartModel, the same type
     * cartList returns.
     */
    @POST("/osCart/a/del.json")
    Observable<ResponseModel<ShopCartModel>> cartDel(@Query("cartids") String shopIds);

    /**
     * The whole cart payload is the single osCarts query value, so it rides in the URL rather than
     * the body; the reply carries only an Integer.
     */
    @POST("/osCart/a/addcarts.json")
    Observable<ResponseModel<Integer>> addShopCart(@Query("osCarts") String data);

    /**
     * Uses the same osCarts parameter name as addShopCart but a different path, and again replies
     * with only an Integer.
     */
    @POST("/osCart/a/updatenumbercheck.json")
    Observable<ResponseModel<Integer>> updateCheckCount(@Query("osCarts") String cartIds);

    @POST("/osCart/a/cartlist.json")
    Observable<ResponseModel<ShopCartModel>> cartList();

    /**
     * Any of the three strings left null is dropped from the query, so a caller without an order
     * type or scfid can pass null for it.
     */
    @POST("/glProduct/skus.json")
    Observable<ResponseModel<ProductModel>> goodDetail(@Query("pdid") String productId, @Query("order_type") String orderType, @Query("scfid") String scfid);

    /**
     * The Java argument ids goes out under the query name usPdCollection; the reply is an Integer,
     * not the list that collectPdList returns.
     */
    @POST("/usPdCollection/a/add.json")
    Observable<ResponseModel<Integer>> goodCollectAdd(@Query("usPdCollection") String ids);

    /**
     * The id argument is sent under the query name brid.
     */
    @POST("/glBrandRepertory/brandRepertoryDetail.json")
    Observable<ResponseModel<BrandInfoModel>> brandInfo(@Query("brid") String id);

    /**
     * Mirrors goodCollectAdd for brands: one string under usBdCollection and an Integer reply.
     */
    @POST("/usBdCollection/a/add.json")
    Observable<ResponseModel<Integer>> brandCollect(@Query("usBdCollection") String brandId);

    @POST("/firstPage/defaultkeyword.json")
    Observable<ResponseModel<KeyModel>> keyword();

    /**
     * Returns the whole ClassificationHeadModel list in one reply, with no paging arguments.
     */
    @POST("/glPfproductType/getPfproductType.json")
    Observable<ResponseModel<ArrayList<ClassificationHeadModel>>> getPfproductType();

    /**
     * Filters by vstate only and has no paging, unlike couponDetialList, which takes pagenum and
     * pagesize.
     */
    @POST("/opVoucherUser/a/list.json")
    Observable<ResponseModel<ArrayList<CouponModel>>> couponList(@Query("vstate") String query);

    /**
     * Paged by int page and length plus areacode; not the same call as confirmReceipt, which takes
     * an order id and posts to another path.
     */
    @POST("/osOrder/a/confirmreceiptsaleTop.json")
    Observable<ResponseModel<ConfirmReceiptModel>> confirmreceipt(@Query("page") int page, @Query("length") int length, @Query("areacode") String areaCode);

    //我的优惠券中
    @POST("/opVoucherUser/a/vouchertypecount.json")
    Observable<ResponseModel<ArrayList<MyCouponModel>>> couponCount();

    //我的优惠券领取
    @POST("/opVoucherUser/a/showvoucherbyvtype.json ")
    Observable<ResponseModel<ArrayList<CouponModel>>> couponDetialList(@Query("vtype") String vstate, @Query("vstate") String vstate1, @Query("pagenum") int page, @Query("pagesize") int length);

    /**
     * Sends one vid and returns a single TrailAndPresenterProductListModel rather than a list.
     */
    @POST("/opVoucherUser/a/useVoucherByVid.json")
    Observable<ResponseModel<TrailAndPresenterProductListModel>> proList(@Query("vid") String vid);

    //我的优惠券领取
    @POST("/opVoucherUser/a/showvoucherbymovement.json ")
    Observable<ResponseModel<ArrayList<TogooCouponListModel>>> togooCouponList(@Query("vtype") String vstate, @Query("pagenum") int page, @Query("pagesize") int length);

    /**
     * Needs both vid and mid; the reply is typed as the same TogooCouponListModel list that
     * togooCouponList returns.
     */
    @POST("/opVoucherUser/a/addVoucherByMidVid.json")
    Observable<ResponseModel<ArrayList<TogooCouponListModel>>> togooCoupon(@Query("vid") String vid, @Query("mid") String mid);

    /**
     * The week argument is sent as mdetailid and type as mtype; either is left out of the query
     * when null.
     */
    @POST("/opMovementDetail/getMovementDetailPdInfo.json")
    Observable<ResponseModel<ArrayList<GiftPdInfoModel>>> getMovementDetailPdInfo(@Query("mdetailid") String week, @Query("mtype")String type);

    //品牌列表
    @POST("/firstPage/getbrandmore.json")
    Observable<ResponseModel<ArrayList<BrandModel>>> brandMore(@Query("page") String page, @Query("length") String length);


    //获取订单提交需要的信息
    @POST("/osOrder/a/cofirmorder.json")
    Observable<ResponseModel<ConfirmOrderModel>> confirmOrder(@Query("osCarts") String cartIds, @Query("iscart") String iscart);

    //获取快递噢
    @POST("/osOrder/a/orderdetailPostageInfo.json")
    Observable<ResponseModel<ArrayList<FrightDetailsModel>>> orderdetail(@Query("spid") String spid, @Query("osCarts") String osCarts);

    //创建订单
    @POST("/osOrder/a/createorder.json")
    Observable<ResponseModel<String>> createOrder(@Query("pds") String pds, @Query("addid") String addid, @Query("paytype") String paytype, @Query("invoiceflag") String invoiceflag, @Query("invoicetitle") String invoicetitle, @Query("invoiceplace") String invoiceplace, @Query("ms") String ms, @Query("iscart") String iscart, @Query("comment") String comment);

    //付款
    @POST("/osOrder/a/getpayobject.json")
    Observable<ResponseModel<PayTypeModel>> pay(@Query("payid") String payid, @Query("orderid") String orderid, @Query("paytype") String paytype, @Query("order_type") String ordertype);

    //足迹列表
    @POST("/usPdFootprint/a/pdfootprintlist.json")
    Observable<ResponseModel<ArrayList<TimeModel>>> pdfootprintlist(@Query("page") int page, @Query("length") int length);

    //收藏商品列表
    @POST("/usPdCollection/a/pdlist.json")
    Observable<ResponseModel<ArrayList<CollectProductModel>>> collectPdList(@Query("page") int page, @Query("length") int length);

    //删除商品
    @POST("/usPdCollection/a/del.json")
    Observable<ResponseModel<ArrayList<CollectProductModel>>> goodCollectDel(@Query("cid") String collectId, @Query("page") int page, @Query("length") int length);


    //订单取消
    @POST("/osOrder/a/cancelorder.json")
    Observable<ResponseModel<String>> cancelOrder(@Query("payid") String payid);

    //删除订单
    @POST("/osOrder/a/delorder.json")
    Observable<ResponseModel<String>> delOrder(@Query("orderid") String orderid);

    //订单详情
    @POST("/osOrder/a/orderdetails.json")
    Observable<ResponseModel<OrderDetailModel>> orderDetail(@Query("orderid") String orderid, @Query("iscanevaluate") String iscanevaluate);

    //订单未付款时间
    @POST("/osOrder/a/cancelordertime.json")
    Observable<ResponseModel<OrderDetailModel>> cancelordertime(@Query("orderid") String orderid, @Query("iscanevaluate") String iscanevaluate, @Query("payid") String paymentid);

    //确认收货剩余时间
    @POST("/osOrder/a/confirmreceipttime.json")
    Observable<ResponseModel<OrderDetailModel>> confirmreceipttime(@Query("orderid") String orderid, @Query("iscanevaluate") String isEvaluate);

    //确认收货
    @POST("/osOrder/a/confirmreceipt.json")
    Observable<ResponseModel<EmptyModel>> confirmReceipt(@Query("orderid") String orderid);

    //订单物流信息
    @POST("/osOrder/a/orderkuaidi.json")
    Observable<ResponseModel<OrderDetailLogisticsInfoModel>> orderkuaidi(@Query("orderid") String orderid);

    //订单详情页提醒发货
    @POST("/osOrderLogistics/a/deliveryreminder.json")
    Observable<ResponseModel<String>> deliveryreminder(@Query("orderid") String orderid);

    //订单详情页申请延迟收货
    @POST("/osOrderLogistics/a/extendedreceipt.json")
    Observable<ResponseModel<String>> extendedreceipt(@Query("orderid") String orderid);


    /**
     * Returns HpBaseHomePageModel entries chosen by tid; preImproveHomePage returns the same
     * element type from another path with no arguments.
     */
    @POST("/appConfig/index.json")
    Observable<ResponseModel<ArrayList<HpBaseHomePageModel>>> improveHomePage(@Query("tid") String tid);

    @POST("/appConfig/indexnav.json")
    Observable<ResponseModel<ArrayList<HpNavModel>>> homepageNav();

    /**
     * The scFunding argument goes out under the query name id.
     */
    @POST("/appConfig/getProductByRecommend.json")
    Observable<ResponseModel<ArrayList<TimeBuyModel>>> timeBuy(@Query("id") String scFunding);

    /**
     * Sends footprint_ids as fid; the reply is typed as the same TimeModel list that
     * pdfootprintlist returns, not a status value.
     */
    @POST("/usPdFootprint/a/del.json")
    Observable<ResponseModel<ArrayList<TimeModel>>> delFootPrint(@Query("fid") String footprint_ids);

    /**
     * The whole feedback payload is one URL-encoded query value named jsonOsFeedback; the reply is
     * a String.
     */
    @POST("/osFeedback/a/add.json")
    Observable<ResponseModel<String>> saveFeedBack(@Query("jsonOsFeedback") String data);


    /**
     * Takes pdid as an int while goodDetail takes it as a String, so a caller holding a String id
     * has to parse it first.
     */
    @POST("/glProduct/a/getVoucherByPdid.json")
    Observable<ResponseModel<ArrayList<CouponDialogModel>>> getCouponDialog(@Query("pdid") int pdid);

    //获取类型下商品
    @POST("/seProduct/productlistbypftype.json")
    Observable<ResponseModel<ArrayList<TypeProductModel>>> productListByType(@Query("pptype") String pptype, @Query("ppturl") String ppturl, @Query("page") int page, @Query("length") int length);

    //获取类型下商品方法二
    @POST("/seProduct/productlistbypftypeid.json")
    Observable<ResponseModel<ArrayList<TypeProductModel>>> productListByPtfl(@Query("pptid") int pptid, @Query("page") int page, @Query("length") int length);


    @POST("/appConfig/activepage.json")
    Observable<ResponseModel<ArrayList<HpBaseHomePageModel>>> preImproveHomePage();


    @POST("/osOrderComplain/a/showAdd.json")
    Observable<ResponseModel<OrderComplaintTypeModel>> selectType();


    /**
     * pdid is an int, so it is always present in the query; the reply is only a String.
     */
    @POST("/opMovementShareAuser/shareCallBack.json")
    Observable<ResponseModel<String>> shareCallBack(@Query("pdid") int pdid);

    /**
     * Same int pdid as shareCallBack but returns a GoodDetailInfoModel, the type getShareArticle
     * also returns.
     */
    @POST("/opMovementShareAuser/getShareProduct.json")
    Observable<ResponseModel<GoodDetailInfoModel>> getShareProduct(@Query("pdid") int pdid);

    //快捷搜索
    @POST("/osOrder/a/productrapidlist.json")
    Observable<ResponseModel<ArrayList<QuickProductModel>>> quick(@Query("page") int page, @Query("length") int length, @Query("brid") String brid, @Query("pdname") String pdName);

    /**
     * The notifyId argument is sent under the query name artid.
     */
    @POST("/opMovementShareAuser/getShareArticle.json")
    Observable<ResponseModel<GoodDetailInfoModel>> getShareArticle(@Query("artid") String notifyId);


    /**
     * Sends detailid and order_type; a null orderType is omitted from the query.
     */
    @POST("/osOrder/a/orderbackpaydetail.json")
    Observable<ResponseModel<RefundDetailModel>> orderbackpaydetail(@Query("detailid") String detailid, @Query("order_type") String orderType);

    //搜索
    @POST("/seProduct/seachproducts.json")
    Observable<ResponseModel<SearchModel>> searchProducts(@Query("keyword") String keyword,
                                                          @Query("brid") String brid,
                                                          @Query("ptid") String ptid,
                                                          @Query("firistflag") String ptflag,
                                                          @Query("pavstr") String pavstr,
                                                          @Query("oflag") String oflag,
                                                          @Query("minamount") String minamount,
                                                          @Query("maxamount") String maxamount,
                                                          @Query("moq") String moq,
                                                          @Query("vid") String vid,
                                                          @Query("page") int page, @Query("length") int length
            , @Query("ppturl") String type,
                                                          @Query("pptype") String name);

    //搜索框
    @POST("/seProduct/seachIndex.json")
    Observable<ResponseModel<ArrayList<String>>> seachIndex();

    //开团列表
    @POST("/osOrder/a/ordergroup.json")
    Observable<ResponseModel<GroupProductModel>> orderGroup(@Query("orderid") String orderid, @Query("pdid") String pdid);

    /**
     * Takes order_type, payid and orderid, the same three identifiers pay sends apart from
     * paytype, and returns a TestPayOk.
     */
    @POST("/osOrder/a/testpayok.json")
    Observable<ResponseModel<TestPayOk>> testpayok(@Query("order_type") String orderType, @Query("payid") String payid, @Query("orderid") String orderid);

    /**
     * The complaint payload is the single query value ooc_str.
     */
    @POST("/osOrderComplain/a/saveOsOrderComplain.json")
    Observable<ResponseModel<String>> saveOsOrderComplaint(@Query("ooc_str") String data);

    /**
     * Paged by int page and length for the given mid, so both paging values are always sent.
     */
    @POST("/glProduct/a/getPdListByMid.json")
    Observable<ResponseModel<ArrayList<PromotionsModel>>> getPdListByMid(@Query("mid") String mid, @Query("page") int page, @Query("length") int length);

    //订单列表
    @POST("/osOrder/a/orderlist.json")
    Observable<ResponseModel<ArrayList<OrderHeaderModel>>> orderList(@Query("page") String page, @Query("length") String length, @Query("orderstatus") String orderStatus, @Query("isevaluate") String isevaluate);

    @POST("/glPfproductType/ptypelist.json")
    Observable<ResponseModel<ArrayList<BigTypeModel>>> pTypeList();

    //支付
    @POST("https://pay.shop.example/pay/payali.json")
    Observable<ResponseModel<PayModel>> payweix(@Query("orderamount") double shopccount, @Query("orderid") String orderid, @Query("isCheck") String isCheck, @Query("ordertype") String ordertype, @Query("payid") String payid, @Query("paytype") String paytype, @Query("userid") String phoneStr, @Query("username") String phoneName, @Query("giveid") String giveid);

    //商品配对组卖
    @POST("/glProduct/groupsproduct.json")
    Observable<ResponseModel<ArrayList<MatchCouboModel>>> matchcoubo(@Query("pdid") String pdid, @Query("pagenum") int pagenum, @Query("pagesize") int pagesize);

    //获取订单数量
    @POST("/osOrder/a/ordercounts.json")
    Observable<ResponseModel<MeCountModel>> meCount();

    //获取消息数量
    @POST("/osOrder/a/ordercounts.json")
    Observable<ResponseModel<MeCountModel>> messageCount();

    //查看评价
    @POST("/osOrderEvaluate/a/showOrderEvaluate.json")
    Observable<ResponseModel<ArrayList<ShowOrderEvalUateModel>>> showOrderEvaluate(@Query("orderid") String orderid);

    //提交评价
    @POST("/osOrderEvaluate/a/evaluateorderdetails.json")
    Observable<ResponseModel<String>> commitEvaluate(@Query("orderEvaluates") String orderevalueinfos);

    /**
     * Sends oid under the query name orderid together with detailid and returns one
     * RefundApplyModel.
     */
    @POST("/osOrderSale/a/saleform.json")
    Observable<ResponseModel<RefundApplyModel>> salefrom(@Query("orderid") String oid, @Query("detailid") String detailid);

    @FormUrlEncoded
    @POST("/osOrderSale/a/createordersale.json")
    Observable<ResponseModel<String>> createordersale(@Field("osOrderSale") String data);

    /**
     * Paged by int page and length and filtered by spid, which is left out when null.
     */
    @POST("/osOrderSale/a/saleList.json")
    Observable<ResponseModel<ArrayList<RefundListModel>>> saleList(@Query("page") int page, @Query("length") int length, @Query("spid") String spid);

    /**
     * Same orderid and detailid pair as salefrom, but returns one RefundProgressModel.
     */
    @POST("/osOrderSale/a/saleview.json")
    Observable<ResponseModel<RefundProgressModel>> saleView(@Query("orderid") String orderid, @Query("detailid") String detailid);

    /**
     * Looks up a BillOfGoodsModel list by giveid, the same query name payweix sends.
     */
    @POST("/osOrderSale/a/opmList.json")
    Observable<ResponseModel<ArrayList<BillOfGoodsModel>>> opmlist(@Query("giveid") String giveid);

    @POST("/osOrderSale/a/reflogisticsform.json")
    Observable<ResponseModel<SendGoodsModel>> refLogisticsForm(@Query("orderid") String orderid, @Query("detailid") String detailid, @Query("spid") String spid);

    /**
     * Returns LogisicDetailModel entries for one orderid and detailid pair; orderLogistics returns
     * the same element type for a whole order from another path.
     */
    @POST("/osOrderSale/a/reflogisticsview.json")
    Observable<ResponseModel<ArrayList<LogisicDetailModel>>> reflogisticsView(@Query("orderid") String orderid, @Query("detailid") String detailid);

    /**
     * The reflogisticses payload rides as one query value next to the orderid and detailid it
     * belongs to.
     */
    @POST("/osOrderSale/a/insertReflogistics.json")
    Observable<ResponseModel<String>> insertReflogistics(@Query("orderid") String orderid, @Query("detailid") String detailid, @Query("reflogisticses") String data);

    //查看物流
    @POST("/osOrderLogistics/a/list.json")
    Observable<ResponseModel<ArrayList<LogisicDetailModel>>> orderLogistics(@Query("orderid") String orderid);


    /**
     * brid and pdname are strings and drop out of the query when null; quick sends the same two
     * names plus paging ints.
     */
    @POST("/osOrder/a/productrapidbrandlist.json")
    Observable<ResponseModel<ArrayList<BrModel>>> pdname2brlist(@Query("brid") String brid, @Query("pdname") String pdname);

    /**
     * orderstatus and scfstate drop out when null, while page and length are ints and always sent.
     */
    @POST("/opScfOrder/a/scfOrderList.json")
    Observable<ResponseModel<ArrayList<CrowdFundingOrderHeadModel>>> scfOrderList(@Query("orderstatus") String orderStatus, @Query("scfstate") String scfstate, @Query("page") int page, @Query("length") int length);
}
