/*
 * Declares the Retrofit endpoints behind ZcClient for the crowdfunding shop, its orders, follows
 * and order logistics. Each is a POST that returns an RxJava Observable of a ResponseModel
 * wrapper. All arguments are sent as URL query parameters. The Java parameter names often differ
 * from the query keys, so the @Query strings are what the server sees. Paths start with a slash,
 * so Retrofit resolves them from the host root of the base URL.
 */
package com.cyrofen.mkshop.net;

import com.cyrofen.mkshop.crowdfunding.model.CrowdFundingOrderHeadModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingCountModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingOrderDetailModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingProductModel;
import com.cyrofen.mkshop.model.ConfirmOrderModel;
import com.cyrofen.mkshop.model.CreateOrderModel;
import com.cyrofen.mkshop.model.LogisicDetailModel;
import com.cyrofen.mkshop.model.ResponseModel;

import java.util.ArrayList;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * API接口
 */
public interface ZcService {
    /**
     * 众筹商城
     */
    @POST("/opShopCorwdfunding/index.json")
    Observable<ResponseModel<CrowdfundingModel>> zcShop();
    /**
     * The Java parameter index is sent under the query key flag, and page and length do the
     * paging.
     */
    @POST("/opShopCorwdfunding/shopindexcorwdfunding.json")
    Observable<ResponseModel<ArrayList<CrowdfundingProductModel>>> zcShopProduct(@Query("page")int page,@Query("length")int length,@Query("flag")String index);
    /**
     * Returns order headers with nested product lists; ZcClient flattens them into header, product
     * and footer rows before the callback.
     */
    @POST("/opScfOrder/a/scfOrderList.json")
    Observable<ResponseModel<ArrayList<CrowdFundingOrderHeadModel>>> scfOrderList(@Query("orderstatus")String status, @Query("scfstate")String scfstate, @Query("page")int page, @Query("length")int length);
    /**
     * The order id is the only query parameter.
     */
    @POST("/opScfOrder/a/scfOrderDetail.json")
    Observable<ResponseModel<CrowdfundingOrderDetailModel>> scfOrderDetail(@Query("orderid")String orderid);
    /**
     * Takes no arguments and returns one count model.
     */
    @POST("/opScfOrder/a/scfOrderListCount.json")
    Observable<ResponseModel<CrowdfundingCountModel>> scfOrderListCount();
    /**
     * The cart string goes out under the key osCarts, not pds as in createOrder.
     */
    @POST("/opScfOrder/a/confirmScfOrder.json")
    Observable<ResponseModel<ConfirmOrderModel>> confirmOrder(@Query("osCarts")String pds, @Query("scfid") String scfid);
    /**
     * Nine string query parameters in this fixed order. A null argument makes Retrofit leave that
     * key out, while ZcClient always passes an empty string for comment.
     */
    @POST("/opScfOrder/a/saveScfOrder.json")
    Observable<ResponseModel<CreateOrderModel>> createOrder(@Query("pds") String pds,
                                                               @Query("addid") String addid,
                                                               @Query("paytype") String type,
                                                               @Query("invoiceflag") String invoiceflag,
                                                               @Query("invoicetitle") String invoicetitle,
                                                               @Query("invoiceplace") String invoiceplace,
                                                               @Query("paycouponid") String paycouponid,
                                                               @Query("comment") String comment,
                                                               @Query("scfid")String scfid
                                                               );
    /**
     * Identifies the project by scfid, while removal below takes cid.
     */
    @POST("/usScfFollow/a/add.json")
    Observable<ResponseModel<Integer>> addFocus(@Query("scfid")String scfid);
    /**
     * Removal responds with a product list, paged by page and length under the given scfstate,
     * instead of a bare status.
     */
    @POST("/usScfFollow/a/del.json")
    Observable<ResponseModel<ArrayList<CrowdfundingProductModel>>> delFocus(@Query("cid")String cid,@Query("scfstate")String scfstate,@Query("page")int page,@Query("length")int length);
    /**
     * Uses the same page and length keys as the shop product list, plus scfstate.
     */
    @POST("/usScfFollow/a/fllist.json")
    Observable<ResponseModel<ArrayList<CrowdfundingProductModel>>> focusList(@Query("scfstate") String scfstate, @Query("page") int page, @Query("length") int length);
    /**
     * 删除订单
     * @param orderid
     * @param orderType
     */
    @POST("/osOrder/a/delorder.json")
    Observable<ResponseModel<String>> delOrder(@Query("orderid") String orderid, @Query("order_type") String orderType);

    /**
     * 取消订单
     * @param payid
     * @param orderType
     * @param orderid
     */
    @POST("/osOrder/a/cancelorder.json")
    Observable<ResponseModel<String>> cancelOrder(@Query("payid") String payid,
                                                     @Query("order_type") String orderType,
                                                     @Query("orderid") String orderid);

    /**
     * 确认收货
     * @param orderid
     */
    @POST("/osOrder/a/confirmreceipt.json")
    Observable<ResponseModel<String>> confirmReceipt(@Query("orderid") String orderid,
                                                     @Query("order_type") String orderType);
    /**
     * 催单
     * @param orderid
     * @param orderType
     */
    @POST("/osOrderLogistics/a/deliveryreminder.json")
    Observable<ResponseModel<String>> deliveryreminder(@Query("orderid") String orderid,
                                                    @Query("order_type") String orderType);
    /**
     * 延长收货
     * @param orderid
     * @param orderType
     */
    @POST("/osOrderLogistics/a/extendedreceipt.json")
    Observable<ResponseModel<String>> extendedreceipt(@Query("orderid") String orderid,
                                                    @Query("order_type") String orderType);
    /**
     * 订单物流
     * @param orderid
     */
    @POST("/osScforderLogistics/a/list.json")
    Observable<ResponseModel<ArrayList<LogisicDetailModel>>> orderLogistics(@Query("orderid") String orderid);
}
