/*
 * Wraps each ZcService call in a static helper that obtains the service from ServiceGenerator and
 * runs the request on a new thread. Each helper delivers the result on the Android main thread to
 * the caller's OnRequestCallback and returns the Subscription, so the caller can unsubscribe when
 * its screen goes away. Most helpers pass the response through unchanged. scfOrderList and
 * confirmOrder first map the server's nested order data into a flat list of typed rows that one
 * list adapter can show. No state is kept between calls, since every helper calls createService
 * afresh.
 */
package com.cyrofen.mkshop.net;

import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.crowdfunding.model.CrowdFundingOrderHeadModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdFundingOrderModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingCountModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingOrderDetailModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingProductModel;
import com.cyrofen.mkshop.model.ConfirmOrderBaseModel;
import com.cyrofen.mkshop.model.ConfirmOrderModel;
import com.cyrofen.mkshop.model.CreateOrderModel;
import com.cyrofen.mkshop.model.LogisicDetailModel;
import com.cyrofen.mkshop.model.RConfirmOrderModel;
import com.cyrofen.mkshop.model.ResponseModel;
import com.cyrofen.mkshop.model.ShopCartBrandModel;
import com.cyrofen.mkshop.model.ShopCartProductModel;
import com.cyrofen.mkshop.model.ShopCartSkuModel;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 数据接口
 */

public class ZcClient {
    /**
     * Fetches the crowdfunding shop landing data. subscribeOn(newThread) starts a fresh thread per
     * subscription, and observeOn(mainThread) makes the callback run on the thread where views may
     * be touched.
     */
    public static Subscription zcShop(OnRequestCallback<CrowdfundingModel> subscriber) {
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .zcShop()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Argument order differs from the service: pagenum and pagesize come first and become the page
     * and length queries, and flag becomes the flag query.
     */
    public static Subscription zcShopProduct(int pagenum, int pagesize, String flag,OnRequestCallback<ArrayList<CrowdfundingProductModel>> subscriber) {
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .zcShopProduct(pagenum, pagesize,flag)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Loads orders filtered by order status and crowdfunding state, then reshapes them before the
     * callback sees them. The subscriber therefore receives row models, not the header models the
     * server returns.
     */
    public static Subscription scfOrderList(String orderStatus, String scfstate, int page, int length, OnRequestCallback<ArrayList<CrowdFundingOrderModel>> subscriber) {
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .scfOrderList(orderStatus, scfstate, page, length)
                .map(new Func1<ResponseModel<ArrayList<CrowdFundingOrderHeadModel>>, ResponseModel<ArrayList<CrowdFundingOrderModel>>>() {

                    @Override
                    public ResponseModel<ArrayList<CrowdFundingOrderModel>> call(ResponseModel<ArrayList<CrowdFundingOrderHeadModel>> oriObj) {
                        // A new wrapper carries over the same code and message, so status handling
                        // in the callback still works after the data type changes.
                        ResponseModel<ArrayList<CrowdFundingOrderModel>> newObj = new ResponseModel<ArrayList<CrowdFundingOrderModel>>();
                        newObj.code = oriObj.code;
                        newObj.message = oriObj.message;
                        // With no data, the wrapper is returned with only code and message set,
                        // and no rows are built.
                        if (oriObj.data == null) {
                            return newObj;
                        }
                        // Example: two orders holding three products and one product give eight
                        // rows: header, three products, footer, header, one product, footer.
                        ArrayList<CrowdFundingOrderModel> lists = new ArrayList<>();
                        // Flatten each order into rows: 1 = header, 2 = product, 3 = footer
                        for (CrowdFundingOrderHeadModel headerModel : oriObj.data) {
                            // The header row wraps the order object itself.
                            lists.add(new CrowdFundingOrderModel(1, headerModel));
                            // Products come from the order's array field in server order. An empty
                            // array yields a header directly followed by its footer.
                            for (int i = 0; i < headerModel.array.size(); i++) {
                                lists.add(new CrowdFundingOrderModel(2, headerModel.array.get(i)));
                            }
                            // The footer wraps the same order object as the header, so both rows
                            // read the same order fields.
                            lists.add(new CrowdFundingOrderModel(3, headerModel));
                        }
                        newObj.data = lists;
                        return newObj;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The detail response is passed straight through without mapping.
     */
    public static Subscription scfOrderDetail(String orderid, OnRequestCallback<CrowdfundingOrderDetailModel> subscriber) {
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .scfOrderDetail(orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Confirms a crowdfunding checkout for the cart string and project id, then flattens the
     * nested brand, product and sku data into rows for one list.
     */
    public static Subscription confirmOrder(String pds,String scfid,OnRequestCallback<ArrayList<RConfirmOrderModel>> subscriber) {
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .confirmOrder(pds,scfid)
                .map(new Func1<ResponseModel<ConfirmOrderModel>, ResponseModel<ArrayList<RConfirmOrderModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<RConfirmOrderModel>> call(ResponseModel<ConfirmOrderModel> oriObj) {
                        // Code and message are copied first; when data is null the rows are
                        // skipped and the wrapper returns without data.
                        ResponseModel<ArrayList<RConfirmOrderModel>> newObj = new ResponseModel<ArrayList<RConfirmOrderModel>>();
                        newObj.code = oriObj.code;
                        newObj.message = oriObj.message;
                        if (oriObj.data == null) {
                            return newObj;
                        }
                        ArrayList<RConfirmOrderModel> lists = new ArrayList<>();
                        // Collects the order-wide totals, address, invoice and voucher fields
                        // once. The same instance backs both the first and the last row, so a
                        // change to it shows in both.
                        ConfirmOrderBaseModel baseModel = new ConfirmOrderBaseModel();
                        baseModel.defaultaddress = oriObj.data.defaultaddress;
                        baseModel.finalnum = oriObj.data.finalnum;
                        baseModel.finalposttag = oriObj.data.finalposttag;
                        baseModel.finalprice = oriObj.data.finalprice;
                        baseModel.profitrate = oriObj.data.profitrate;
                        baseModel.finaltotalprice = oriObj.data.finaltotalprice;
                        baseModel.issueaninvoice = oriObj.data.issueaninvoice;
                        baseModel.myvoucherlist = oriObj.data.myvoucherlist;
                        // Row types: 6 = price header, 1 = brand header, 2 = product, 3 = sku, 4 = brand bottom, 5 = price bottom
                        lists.add(new RConfirmOrderModel(6, baseModel));
                        // Brand sequence counter, starting at 1.
                        int i = 1;
                        for (ShopCartBrandModel brandModel :
                                oriObj.data.effective) {
                            // Writes the running number into the brand object from the response
                            // itself, so brands are numbered 1, 2, 3 in server order.
                            brandModel.orderNum = i++;
                            lists.add(new RConfirmOrderModel(1, brandModel));
                            for (ShopCartProductModel productModel :
                                    brandModel.array) {
                                // Each product row is followed at once by its own sku rows, before
                                // the next product.
                                lists.add(new RConfirmOrderModel(2, productModel));
                                for (ShopCartSkuModel skuModel
                                        :
                                        productModel.array
                                        ) {
                                    lists.add(new RConfirmOrderModel(3, skuModel));
                                }

                            }

                            // Closing row for the brand, wrapping the same brand object as its
                            // header row.
                            lists.add(new RConfirmOrderModel(4, brandModel));
                        }

                        // Example: two brands, the first with one product of two skus and the
                        // second with one product of one sku, give eleven rows typed 6, 1, 2, 3,
                        // 3, 4, 1, 2, 3, 4, 5.
                        lists.add(new RConfirmOrderModel(5, baseModel));

                        newObj.data = lists;
                        return newObj;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Submits the crowdfunding order. payType is sent as the paytype query, and scfid goes last,
     * matching the service's parameter order.
     */
    public static Subscription createOrder(String pds,
                                           String addid,
                                           String payType,
                                           String invoiceflag,
                                           String invoicetitle,
                                           String invoiceplace,
                                           String paycouponid,
                                           String scfid,
                                           OnRequestCallback<CreateOrderModel> subscriber) {
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        // The service's eighth argument, the comment query, is fixed to an empty string here, so
        // callers cannot supply a comment.
        return zcService
                .createOrder(pds, addid, payType, invoiceflag, invoicetitle, invoiceplace, paycouponid, "", scfid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Follows a crowdfunding project; the server's Integer result is passed through as it comes.
     */
    public static Subscription addFocus(String scfid, OnRequestCallback<Integer> subscriber){
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .addFocus(scfid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Removes a follow by cid. The response is a product list paged like foucsList, so it can
     * replace the list on screen without a second request.
     */
    public static Subscription delFocus(String cid,String scfstate,int page,int pageSize, OnRequestCallback<ArrayList<CrowdfundingProductModel>> subscriber){
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .delFocus(cid,scfstate,page,pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Lists followed projects for one crowdfunding state, paged by page and pageSize.
     */
    public static Subscription foucsList(String scfstate,int page,int pageSize,OnRequestCallback<ArrayList<CrowdfundingProductModel>> subscriber){
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .focusList(scfstate,page,pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Deletes an order; type is sent as the order_type query.
     */
    public static Subscription delOrder(String orderid,String type,OnRequestCallback<String> subscriber){
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .delOrder(orderid,type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Parameters run payid, type, orderid, matching the service method, and type goes out as
     * order_type.
     */
    public static Subscription cancelOrder(String payid,
                                           String type,
                                           String orderid,
                                           OnRequestCallback<String> subscriber) {
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .cancelOrder(payid, type, orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Confirms receipt; like the other order actions, it yields a String result inside the
     * wrapper.
     */
    public static Subscription confirmReceipt(String orderid,String type,OnRequestCallback<String> subscriber){
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .confirmReceipt(orderid, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Delegates to the lower-case deliveryreminder service method, with orderType sent as
     * order_type.
     */
    public static Subscription deliveryReminder(String orderid, String orderType, OnRequestCallback<String> subscriber){
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .deliveryreminder(orderid, orderType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Goes through the lower-case extendedreceipt service method, with the same orderid and
     * order_type pair as the reminder call.
     */
    public static Subscription extendedReceipt(String orderid, String orderType, OnRequestCallback<String> subscriber){
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .extendedreceipt(orderid, orderType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns the order's logistics entries as a list without reshaping.
     */
    public static Subscription logisicsDetail(String orderid,OnRequestCallback<ArrayList<LogisicDetailModel>> subscriber){
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .orderLogistics(orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches the order counts. It takes no filter, so every call requests the same endpoint with
     * no query.
     */
    public static Subscription scfOrderCount(OnRequestCallback<CrowdfundingCountModel> subscriber){
        ZcService zcService = ServiceGenerator.createService(ZcService.class);
        return zcService
                .scfOrderListCount()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
