/*
 * Static request helpers, each of which builds a ShoppingService through ServiceGenerator, calls
 * one endpoint and subscribes the caller's OnRequestCallback to the reply. Every chain does its
 * network work on a fresh thread from Schedulers.newThread() and delivers to the callback on the
 * Android main thread. Each method returns the Subscription, so the caller can unsubscribe to stop
 * delivery. Most methods pass the reply through untouched. The rest reshape it in a map step that
 * still runs off the main thread, usually by flattening a nested reply into one ordered list of
 * numbered row kinds, or by dropping entries. Nothing is kept between calls except the static item
 * type that searchProducts sets on SearchProductModel.
 */
package com.cyrofen.mkshop.net;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.me.coupon.model.MyCouponModel;
import com.cyrofen.mkshop.me.coupon.model.TogooCouponListModel;
import com.cyrofen.mkshop.me.coupon.model.TrailAndPresenterProductListModel;
import com.cyrofen.mkshop.model.BigTypeModel;
import com.cyrofen.mkshop.model.BrandModel;
import com.cyrofen.mkshop.model.CollectProductModel;
import com.cyrofen.mkshop.model.ConfirmOrderBaseModel;
import com.cyrofen.mkshop.model.ConfirmOrderModel;
import com.cyrofen.mkshop.model.ConfirmReceiptModel;
import com.cyrofen.mkshop.model.CouponDialogModel;
import com.cyrofen.mkshop.model.CouponModel;
import com.cyrofen.mkshop.model.CreateOrderModel;
import com.cyrofen.mkshop.model.EmptyModel;
import com.cyrofen.mkshop.model.FrightDetailsModel;
import com.cyrofen.mkshop.model.FrightDetailsSendInfo;
import com.cyrofen.mkshop.model.FrightDetailsTextModel;
import com.cyrofen.mkshop.model.GiftPdInfoModel;
import com.cyrofen.mkshop.model.GoodDetailInfoModel;
import com.cyrofen.mkshop.model.GroupProductModel;
import com.cyrofen.mkshop.model.KeyModel;
import com.cyrofen.mkshop.model.LogisicDetailModel;
import com.cyrofen.mkshop.model.MarketingModel;
import com.cyrofen.mkshop.model.MeCountModel;
import com.cyrofen.mkshop.model.OrderComplaintTypeModel;
import com.cyrofen.mkshop.model.OrderDetailLogisticsInfoModel;
import com.cyrofen.mkshop.model.OrderDetailModel;
import com.cyrofen.mkshop.model.OrderHeaderModel;
import com.cyrofen.mkshop.model.OrderModel;
import com.cyrofen.mkshop.model.PayModel;
import com.cyrofen.mkshop.model.PayTypeModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.QuickProductModel;
import com.cyrofen.mkshop.model.RConfirmOrderModel;
import com.cyrofen.mkshop.model.RShopCartModel;
import com.cyrofen.mkshop.model.RefundDetailModel;
import com.cyrofen.mkshop.model.ResponseModel;
import com.cyrofen.mkshop.model.ShopCartBrandModel;
import com.cyrofen.mkshop.model.ShopCartModel;
import com.cyrofen.mkshop.model.ShopCartProductModel;
import com.cyrofen.mkshop.model.ShopCartSkuModel;
import com.cyrofen.mkshop.model.ShowOrderEvalUateModel;
import com.cyrofen.mkshop.model.SmallTypeModel;
import com.cyrofen.mkshop.model.TestPayOk;
import com.cyrofen.mkshop.model.TimeBuyModel;
import com.cyrofen.mkshop.model.TimeModel;
import com.cyrofen.mkshop.model.TypeProductModel;
import com.cyrofen.mkshop.model.brand.BrandInfoModel;
import com.cyrofen.mkshop.model.classification.ClassificationHeadModel;
import com.cyrofen.mkshop.model.classification.ClassificationModel;
import com.cyrofen.mkshop.model.footprint.FootPrintProductModel;
import com.cyrofen.mkshop.model.hpimprove.HpBaseHomePageModel;
import com.cyrofen.mkshop.model.hpimprove.HpNavModel;
import com.cyrofen.mkshop.model.search.BrModel;
import com.cyrofen.mkshop.model.search.PaModel;
import com.cyrofen.mkshop.model.search.SearchModel;
import com.cyrofen.mkshop.model.search.SearchProductModel;
import com.cyrofen.mkshop.model.search.SuperPaModel;
import com.cyrofen.mkshop.order.MatchCoubo.MatchCouboModel;
import com.cyrofen.mkshop.order.promotions.PromotionsModel;
import com.cyrofen.mkshop.refund.model.BillOfGoodsModel;
import com.cyrofen.mkshop.refund.model.RefundApplyModel;
import com.cyrofen.mkshop.refund.model.RefundListModel;
import com.cyrofen.mkshop.refund.model.RefundProgressModel;
import com.cyrofen.mkshop.refund.model.SendGoodsModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Has no fields and needs no instance. Every method creates its own service object on each call,
 * so requests do not depend on one another. Because each one subscribes on its own new thread,
 * several can be in flight at once.
 */
public class ShoppingClient {


    /**
     * Calls brandMore with both arguments fixed at "0". The callback gets the brand list exactly
     * as the service returns it.
     */
    public static Subscription brandMore(OnRequestCallback<ArrayList<BrandModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .brandMore("0","0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }



    /**
     * Flattens the paged order reply into one list. For each order header it adds a kind-1 row
     * carrying the header, then one kind-2 row per entry in header.array, then a kind-3 row
     * carrying the same header again. pagenum and pagesize are sent as decimal strings. Example:
     * two headers with 2 and 1 items give the kinds 1,2,2,3,1,2,3, which is seven rows.
     */
    public static Subscription orderList(int pagenum, int pagesize, String orderstatus,String isevaluate, OnRequestCallback<ArrayList<OrderModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .orderList(pagenum + "", pagesize + "", orderstatus,isevaluate)
                .map(new Func1<ResponseModel<ArrayList<OrderHeaderModel>>, ResponseModel<ArrayList<OrderModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<OrderModel>> call(ResponseModel<ArrayList<OrderHeaderModel>> arrayListResponseModel) {
                        // A new ResponseModel is needed because the payload type changes from
                        // headers to rows. code and message are copied so the callback can still
                        // read the server's status.
                        ResponseModel<ArrayList<OrderModel>> model = new ResponseModel<>();
                        model.code = arrayListResponseModel.code;
                        model.message = arrayListResponseModel.message;
                        ArrayList<OrderModel> lists = new ArrayList<>();
                        // This runs on the request thread. An error reply that has no data is
                        // passed on with its code and message and no rows.
                        if (arrayListResponseModel.data == null) {
                            return model;
                        }
                        // Rows are appended in reply order. headerModel.array must be present for
                        // every header; a null one throws inside this step, and RxJava then ends
                        // the stream through the callback's error path instead of delivering rows.
                        for (OrderHeaderModel headerModel : arrayListResponseModel.data) {
                            lists.add(new OrderModel(1, headerModel));
                            for (int i=0; i<headerModel.array.size(); i++) {
                                // Each item takes its header's orderstatus before it is wrapped,
                                // so an item row carries the status without a link back to its
                                // header. This writes into the objects parsed from the reply.
                                headerModel.array.get(i).orderstatus = headerModel.orderstatus;
                                lists.add(new OrderModel(2, headerModel.array.get(i)));
                            }
                            lists.add(new OrderModel(3, headerModel));
                        }
                        model.data = lists;
                        return model;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches one order by id. iscanevaluate is forwarded unchanged next to it, and the
     * OrderDetailModel reaches the callback as the service returns it.
     */
    public static Subscription orderDetail(String orderid,String iscanevaluate, OnRequestCallback<OrderDetailModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .orderDetail(orderid,iscanevaluate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Loads one product's details. order_type and scfid are forwarded beside pdid with no checks
     * here.
     */
    public static Subscription goodDetail(String pdid,String order_type,String scfid, OnRequestCallback<ProductModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .goodDetail(pdid,order_type,scfid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the caller-built osChart string to addShopCart. The callback receives the Integer data
     * of the reply.
     */
    public static Subscription addShopcart(String osChart, final OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .addShopCart(osChart)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Places an order. The service answers with its data as a string, and this step parses that
     * string into CreateOrderModel. The ninth service argument is always passed as an empty
     * string.
     */
    public static Subscription createOrder(String pds, String addid, String payType, String invoiceflag, String invoicetitle, String invoiceplace,String ms,String iscart, final OnRequestCallback<CreateOrderModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .createOrder(pds,addid,payType,invoiceflag,invoicetitle,invoiceplace,ms,iscart,"")
                .map(new Func1<ResponseModel<String>, ResponseModel<CreateOrderModel>>() {
                    @Override
                    public ResponseModel<CreateOrderModel> call(ResponseModel<String> stringResponseModel) {
                        ResponseModel<CreateOrderModel> model = new ResponseModel<CreateOrderModel>();
                        model.code = stringResponseModel.code;
                        model.message = stringResponseModel.message;
                        try {
                            // A new Gson is made for each reply. If the string is not valid JSON
                            // for CreateOrderModel, JsonSyntaxException is caught and data becomes
                            // null, so the callback still gets code and message and must treat
                            // null data as no order created.
                            model.data = new Gson().fromJson(stringResponseModel.data,CreateOrderModel.class);
                        }catch (JsonSyntaxException e) {
                            model.data = null;
                        }
                        return model;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Flattens the cart reply into rows. For each brand in data.effective it adds a kind-1 brand
     * row, then for each product a kind-2 row followed by that product's SKUs as kind-3 rows, then
     * a closing kind-4 row for the same brand. After that comes the data.loseefficacy part, where
     * products get no SKU rows.
     */
    public static Subscription cartList(final OnRequestCallback<ArrayList<RShopCartModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .cartList()
                .map(new Func1<ResponseModel<ShopCartModel>, ResponseModel<ArrayList<RShopCartModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<RShopCartModel>> call(ResponseModel<ShopCartModel> shopCartModelResponseModel) {
                        Gson gson = new Gson();
                        String s = gson.toJson(shopCartModelResponseModel);
                        System.out.print(s);
                        ResponseModel<ArrayList<RShopCartModel>> model = new ResponseModel<>();
                        model.code = shopCartModelResponseModel.code;
                        model.message = shopCartModelResponseModel.message;
                        ArrayList<RShopCartModel> lists = new ArrayList<>();
                        // This step needs data, both of its lists and every nested array to be
                        // present. A missing one throws here, and the stream ends through the
                        // callback's error path with no rows.
                        for (ShopCartBrandModel brandModel : shopCartModelResponseModel.data.effective) {
                            lists.add(new RShopCartModel(1, brandModel));
                            for (ShopCartProductModel productModel : brandModel.array) {
                                lists.add(new RShopCartModel(2, productModel));
                                for (ShopCartSkuModel skuModel : productModel.array) {
                                    // Each SKU takes its product's pdtype before it is wrapped, so
                                    // SKU rows carry the product's type. This writes into the
                                    // parsed reply objects.
                                    skuModel.pdtype = productModel.pdtype;
                                    lists.add(new RShopCartModel(3, skuModel));
                                }
                            }
                            lists.add(new RShopCartModel(4, brandModel));
                        }
                        // A single kind-5 row is added only when loseefficacy has entries. It is
                        // followed by a kind-6 row per brand and a kind-7 row per product of that
                        // brand. Example: one effective brand with one product of two SKUs, plus
                        // one loseefficacy brand with one product, gives the kinds
                        // 1,2,3,3,4,5,6,7.
                        if (shopCartModelResponseModel.data.loseefficacy.size()!=0) {
                            lists.add(new RShopCartModel(5));
                            for (ShopCartBrandModel brandModel : shopCartModelResponseModel.data.loseefficacy) {
                                lists.add(new RShopCartModel(6, brandModel));
                                for (ShopCartProductModel productModel : brandModel.array) {
                                    lists.add(new RShopCartModel(7, productModel));
                                }
                            }
                        }
                        model.data = lists;
                        return model;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Deletes the given cart ids and rebuilds the rows from the cart sent back in the reply. Row
     * kinds and order are the same as in cartList, but SKUs here are not given their product's
     * pdtype.
     */
    public static Subscription cartDel(String cartids, final OnRequestCallback<ArrayList<RShopCartModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .cartDel(cartids)
                .map(new Func1<ResponseModel<ShopCartModel>, ResponseModel<ArrayList<RShopCartModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<RShopCartModel>> call(ResponseModel<ShopCartModel> shopCartModelResponseModel) {
                        ResponseModel<ArrayList<RShopCartModel>> model = new ResponseModel<>();
                        model.code = shopCartModelResponseModel.code;
                        model.message = shopCartModelResponseModel.message;
                        ArrayList<RShopCartModel> lists = new ArrayList<>();
                        // As in cartList, data, its two lists and every nested array must be
                        // present, or this step throws into the callback's error path.
                        for (ShopCartBrandModel brandModel : shopCartModelResponseModel.data.effective) {
                            lists.add(new RShopCartModel(1, brandModel));
                            for (ShopCartProductModel productModel : brandModel.array) {
                                lists.add(new RShopCartModel(2, productModel));
                                for (ShopCartSkuModel skuModel : productModel.array) {
                                    lists.add(new RShopCartModel(3, skuModel));
                                }
                            }
                            lists.add(new RShopCartModel(4, brandModel));
                        }
                        if (shopCartModelResponseModel.data.loseefficacy.size()!=0) {
                            lists.add(new RShopCartModel(5));
                            for (ShopCartBrandModel brandModel : shopCartModelResponseModel.data.loseefficacy) {
                                lists.add(new RShopCartModel(6, brandModel));
                                for (ShopCartProductModel productModel : brandModel.array) {
                                    lists.add(new RShopCartModel(7, productModel));
                                }
                            }
                        }
                        model.data = lists;
                        return model;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Requests group product data for one product inside one order. Both ids are forwarded
     * unchanged.
     */
    public static Subscription orderGroup(String orderid, String pdid, final OnRequestCallback<GroupProductModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .orderGroup(orderid,pdid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Confirms receipt of a single order, and the reply carries an EmptyModel. A separate overload
     * further down takes paging values and an area code and calls a different service method,
     * confirmreceipt.
     */
    public static Subscription confirmReceipt(String orderid, final OnRequestCallback<EmptyModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .confirmReceipt(orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Deletes an order by its id and hands back the String data of the reply.
     */
    public static Subscription delOrder(String orderid, final OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .delOrder(orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes payid, not an order id, and forwards only that value to cancelOrder.
     */
    public static Subscription cancelOrder(String payid, final OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .cancelOrder(payid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the caller's osCarts string to updateCheckCount. The callback receives the Integer
     * result.
     */
    public static Subscription updateCheckCount(String osCarts, final OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .updateCheckCount(osCarts)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Builds one row list from the confirm-order reply. A kind-6 summary row comes first. Then,
     * for each brand, there is a kind-1 row, and each product gives a kind-2 row followed by its
     * SKUs as kind-3 rows and, when it has subproducts, a kind-7 row. A kind-4 row closes each
     * brand. A kind-5 row and a kind-8 row end the list.
     */
    public static Subscription confirmOrder(String osCarts,String iscart, final OnRequestCallback<ArrayList<RConfirmOrderModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .confirmOrder(osCarts,iscart)
                .map(new Func1<ResponseModel<ConfirmOrderModel>, ResponseModel<ArrayList<RConfirmOrderModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<RConfirmOrderModel>> call(ResponseModel<ConfirmOrderModel> confirmOrderModelResponseModel) {
                        Gson gson = new Gson();
                        String s = gson.toJson(confirmOrderModelResponseModel);
                        ResponseModel<ArrayList<RConfirmOrderModel>> model = new ResponseModel<>();
                        model.code = confirmOrderModelResponseModel.code;
                        model.message = confirmOrderModelResponseModel.message;
                        ArrayList<RConfirmOrderModel> lists = new ArrayList<>();
                        ArrayList<MarketingModel> marketingModels = new ArrayList<>();
                        ConfirmOrderBaseModel baseModel = new ConfirmOrderBaseModel();
                        // With no data, the reply goes on with its code and message, and data is
                        // left as the new ResponseModel holds it. No summary or brand rows are
                        // built.
                        if (confirmOrderModelResponseModel.data == null) {
                            return model;
                        }
                        // The summary fields are copied one at a time from the reply. A field
                        // added to ConfirmOrderModel does not reach the summary rows unless a line
                        // is added here.
                        baseModel.defaultaddress = confirmOrderModelResponseModel.data.defaultaddress;
                        baseModel.finalnum = confirmOrderModelResponseModel.data.finalnum;
                        baseModel.finalposttag = confirmOrderModelResponseModel.data.finalposttag;
                        baseModel.finalprice = confirmOrderModelResponseModel.data.finalprice;
                        baseModel.profitrate = confirmOrderModelResponseModel.data.profitrate;
                        baseModel.finaltotalprice = confirmOrderModelResponseModel.data.finaltotalprice;
                        baseModel.issueaninvoice = confirmOrderModelResponseModel.data.issueaninvoice;
                        baseModel.myvoucherlist = confirmOrderModelResponseModel.data.myvoucherlist;
                        baseModel.postage = confirmOrderModelResponseModel.data.postage;
                        baseModel.giftPdInfo = confirmOrderModelResponseModel.data.giftPdInfo;
                        // Sorts each voucher by mtype: "10" goes to coupons, "4" to mjss and "3"
                        // to zfyls, and any other value stays only in myvoucherlist. A switch on a
                        // String calls hashCode on it, so a null mtype throws, and myvoucherlist
                        // itself must be present.
                        for (MarketingModel tempModel : baseModel.myvoucherlist) {
                            switch (tempModel.getMtype()) {        //赠品，满减，优惠券 分类
                                case "10":
                                    baseModel.coupons.add(tempModel);
                                    break;
                                case "4":
                                    baseModel.mjss.add(tempModel);
                                    break;
                                case "3":
                                    baseModel.zfyls.add(tempModel);
                                    break;
                            }
                        }
                        // Rows 6, 5 and 8 all hold this one ConfirmOrderBaseModel instance. A
                        // change made through any of them is seen through the other two.
                        lists.add(new RConfirmOrderModel(6, baseModel));
                        // orderNum numbers the brands from 1 in reply order. The counter is local
                        // to this call, so each reply starts again at 1; three brands get 1, 2 and
                        // 3.
                        int orderNum = 1;
                        for (ShopCartBrandModel brandModel : confirmOrderModelResponseModel.data.effective) {
                            brandModel.orderNum = orderNum++;
                            lists.add(new RConfirmOrderModel(1, brandModel));
                            // Each brand gets its own FrightDetailsSendInfo. Depending on pdtype,
                            // product and SKU entries add a SendInfo with their pdid, cartnumber,
                            // skuid and subskuids. The list is stored on the brand before its
                            // kind-4 row is added.
                            FrightDetailsSendInfo frightDetailsSendInfo = new FrightDetailsSendInfo();
                            for (ShopCartProductModel productModel : brandModel.array) {
                                if(productModel.pdtype=="0") {
                                    FrightDetailsSendInfo.SendInfo sendInfo = new FrightDetailsSendInfo.SendInfo();
                                    sendInfo.pdid = productModel.pdid;
                                    sendInfo.cartnumber = productModel.cartnumber;
                                    sendInfo.skuid = productModel.skuid;
                                    sendInfo.subskuids = productModel.subskuids;
                                    frightDetailsSendInfo.sendInfos.add(sendInfo);
                                }
                                lists.add(new RConfirmOrderModel(2, productModel));
                                for (ShopCartSkuModel skuModel : productModel.array) {
                                    lists.add(new RConfirmOrderModel(3, skuModel));
                                    if(productModel.pdtype!="1") {
                                        FrightDetailsSendInfo.SendInfo sendInfo = new FrightDetailsSendInfo.SendInfo();
                                        sendInfo.pdid = skuModel.pdid;
                                        sendInfo.cartnumber = skuModel.cartnumber;
                                        sendInfo.skuid = skuModel.skuid;
                                        sendInfo.subskuids = skuModel.subskuids;
                                        frightDetailsSendInfo.sendInfos.add(sendInfo);
                                    }
                                }
                                // A kind-7 row is added only when subproducts is present. It goes
                                // after that product's SKU rows and before the next product.
                                if(productModel.subproducts!= null) {
                                    lists.add(new RConfirmOrderModel(7, productModel.subproducts));
                                }
                            }
                            brandModel.frightDetailsSendInfo = frightDetailsSendInfo;
                            lists.add(new RConfirmOrderModel(4, brandModel));
                        }
                        // The two closing rows come after every brand. Example: one brand with one
                        // product and two SKUs, and no subproducts, gives the kinds
                        // 6,1,2,3,3,4,5,8.
                        lists.add(new RConfirmOrderModel(5, baseModel));
                        lists.add(new RConfirmOrderModel(8,baseModel));
                        model.data = lists;
                        return model;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Requests payment data for a payid and orderid pair with the chosen paytype and order_type.
     * The PayTypeModel is delivered as the service returns it.
     */
    public static Subscription pay(String payid, String orderid, String paytype, String order_type, final OnRequestCallback<PayTypeModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .pay(payid,orderid,paytype,order_type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends all evaluations in a single caller-built string and returns the String data of the
     * reply.
     */
    public static Subscription commitEvaluate(String orderEvaluates, OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .commitEvaluate(orderEvaluates)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls the service method orderLogistics. reflogisticsview, further down, delivers the same
     * LogisicDetailModel list type.
     */
    public static Subscription logisicsDetail(String orderid, OnRequestCallback<ArrayList<LogisicDetailModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .orderLogistics(orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Turns the category reply into expandable groups. Each BigTypeModel gets every SmallTypeModel
     * from its sonList added as a sub item, and only the big models go into the result, so the
     * small ones are reached through their parent. Example: two big types with 3 and 0 children
     * give a two-entry list whose first entry holds three sub items.
     */
    public static Subscription pTypeList(OnRequestCallback<ArrayList<MultiItemEntity>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .pTypeList()
                .map(new Func1<ResponseModel<ArrayList<BigTypeModel>>, ResponseModel<ArrayList<MultiItemEntity>>>() {
                    @Override
                    public ResponseModel<ArrayList<MultiItemEntity>> call(ResponseModel<ArrayList<BigTypeModel>> arrayListResponseModel) {
                        ResponseModel<ArrayList<MultiItemEntity>> res = new ResponseModel<>();
                        res.code = arrayListResponseModel.code;
                        res.message = arrayListResponseModel.message;
                        ArrayList<MultiItemEntity> data = new ArrayList<>();
                        // data and each sonList must be present, or this step throws into the
                        // callback's error path. Sub items are added to objects freshly parsed
                        // from this reply, so repeated calls do not pile up duplicates.
                        for (BigTypeModel bigModel : arrayListResponseModel.data) {
                            for (SmallTypeModel smallModel : bigModel.sonList) {
                                bigModel.addSubItem(smallModel);
                            }
                            data.add(bigModel);
                        }
                        res.data = data;
                        return res;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Passes pagenum and pagesize to the service as ints, while orderList turns them into strings
     * first. pptype and ppturl are forwarded unchanged.
     */
    public static Subscription productListByType(String pptype, String ppturl, final int pagenum, final int pagesize, final OnRequestCallback<ArrayList<TypeProductModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .productListByType(pptype,ppturl,pagenum,pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * A paged product list filtered by the numeric pptid. It delivers the same TypeProductModel
     * list type as productListByType.
     */
    public static Subscription productListByPtfl(int pptid, final int pagenum, final int pagesize, final OnRequestCallback<ArrayList<TypeProductModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .productListByPtfl(pptid,pagenum,pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches a list of strings from the service method seachIndex.
     */
    public static Subscription seachIndex(final OnRequestCallback<ArrayList<String>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .seachIndex()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the caller-built usPdCollection string and returns the Integer data of the reply.
     */
    public static Subscription goodCollectAdd(String usPdCollection, OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .goodCollectAdd(usPdCollection)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Removes a collected product by cid. It also sends pagenum and pagesize, and it delivers the
     * same CollectProductModel list type as collectPdList.
     */
    public static Subscription goodCollectDel(String cid, final int pagenum, final int pagesize,final OnRequestCallback<ArrayList<CollectProductModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .goodCollectDel(cid,pagenum,pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * A paged fetch of collected products, with both paging values forwarded as ints.
     */
    public static Subscription collectPdList(final int pagenum, final int pagesize,final OnRequestCallback<ArrayList<CollectProductModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .collectPdList(pagenum,pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Delivers a MeCountModel from meCount. messageCount, just below, returns the same type from a
     * different service method.
     */
    public static Subscription meCount(OnRequestCallback<MeCountModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .meCount()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same result type as meCount, but read from messageCount.
     */
    public static Subscription messageCount(OnRequestCallback<MeCountModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .messageCount()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Runs a product search. Arguments are forwarded in the service's own order, which differs
     * from this method's: vid moves ahead of pagenum and pagesize, and ppturl and pptype come
     * last. itype is not sent to the server.
     */
    public static Subscription searchProducts(String keyword, final String brid, String ptid, String firistflag, String pavstr, String oflag, String minamount, String maxamount,String moq, int pagenum, int pagesize, final int itype, String vid, String ppturl, String pptype, OnRequestCallback<SearchModel> callback) {
        // itemType is a static field and is set before the request starts. It applies to every
        // SearchProductModel, so the latest call to this method decides it for all of them.
        SearchProductModel.itemType = itype;
        return ServiceGenerator.createService(ShoppingService.class)
                .searchProducts(keyword,brid,ptid,firistflag,pavstr,oflag,minamount,maxamount,moq,vid,pagenum,pagesize,ppturl,pptype)
                .map(new Func1<ResponseModel<SearchModel>, ResponseModel<SearchModel>>() {
                    @Override
                    public ResponseModel<SearchModel> call(ResponseModel<SearchModel> searchModelResponseModel) {
                        // data (on an error reply) or palist may be absent, so filtering is
                        // skipped in that case. Each raw attribute value is wrapped in a
                        // SuperPaModel and placed in sPavalues, which replaces any earlier list.
                        if (searchModelResponseModel.data != null && searchModelResponseModel.data.palist!=null) {
                            for (PaModel model : searchModelResponseModel.data.palist) {
                                model.sPavalues = new ArrayList<>();
                                // Each PaModel in palist must have pavalues present, or this step
                                // throws into the callback's error path.
                                for (String value : model.pavalues) {
                                    model.sPavalues.add(new SuperPaModel(value));
                                }
                            }
                        }
                        return searchModelResponseModel;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Requests footprints with both arguments fixed at 0. The reply is grouped the same way as in
     * pTypeList: each TimeModel gets the entries of its list as sub items, and only the TimeModels
     * go into the result.
     */
    public static Subscription footprintlist(final OnRequestCallback<ArrayList<MultiItemEntity>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .pdfootprintlist(0,0)
                .map(new Func1<ResponseModel<ArrayList<TimeModel>>, ResponseModel<ArrayList<MultiItemEntity>>>() {
                    @Override
                    public ResponseModel<ArrayList<MultiItemEntity>> call(ResponseModel<ArrayList<TimeModel>> arrayListResponseModel) {
                        ResponseModel<ArrayList<MultiItemEntity>> res = new ResponseModel<>();
                        res.code = arrayListResponseModel.code;
                        res.message = arrayListResponseModel.message;
                        ArrayList<MultiItemEntity> data = new ArrayList<>();
                        // data and each TimeModel's list must be present, or this throws and the
                        // callback's error path runs. Example: two days with 4 and 2 entries give
                        // two top-level items.
                        for (TimeModel timeModel : arrayListResponseModel.data) {
                            for (FootPrintProductModel productModel : timeModel.list) {
                                timeModel.addSubItem(productModel);
                            }
                            data.add(timeModel);
                        }
                        res.data = data;
                        return res;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls the service method selectType and delivers its OrderComplaintTypeModel unchanged.
     */
    public static Subscription selectComplaintType(final OnRequestCallback<OrderComplaintTypeModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .selectType()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards the caller-built oocStr to saveOsOrderComplaint and returns the String data of the
     * reply.
     */
    public static Subscription saveComplaint(String oocStr, final OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .saveOsOrderComplaint(oocStr)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Deletes footprints by fid and regroups the list sent back in the reply. The mapping body is
     * the same as in footprintlist, with the same need for data and each list to be present.
     */
    public static Subscription delFootPrint(String fid, OnRequestCallback<ArrayList<MultiItemEntity>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .delFootPrint(fid)
                .map(new Func1<ResponseModel<ArrayList<TimeModel>>, ResponseModel<ArrayList<MultiItemEntity>>>() {
                    @Override
                    public ResponseModel<ArrayList<MultiItemEntity>> call(ResponseModel<ArrayList<TimeModel>> arrayListResponseModel) {
                        ResponseModel<ArrayList<MultiItemEntity>> res = new ResponseModel<>();
                        res.code = arrayListResponseModel.code;
                        res.message = arrayListResponseModel.message;
                        ArrayList<MultiItemEntity> data = new ArrayList<>();
                        for (TimeModel timeModel : arrayListResponseModel.data) {
                            for (FootPrintProductModel productModel : timeModel.list) {
                                timeModel.addSubItem(productModel);
                            }
                            data.add(timeModel);
                        }
                        res.data = data;
                        return res;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches a BrandInfoModel for one brand id.
     */
    public static Subscription brandInfo(String brid, final OnRequestCallback<BrandInfoModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .brandInfo(brid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the caller-built usBdCollection string and returns the Integer data of the reply.
     */
    public static Subscription brandCollect(String usBdCollection, OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .brandCollect(usBdCollection)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * A paged lookup by brand and product name. pagenum and pagesize go first, ahead of brid and
     * pdname.
     */
    public static Subscription quick(int pagenum, int pagesize, String brid, String pdname, OnRequestCallback<ArrayList<QuickProductModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .quick(pagenum,pagesize,brid,pdname)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Returns a BrModel list for a brand id and product name, both forwarded unchanged.
     */
    public static Subscription pdname2brlist(String brid, String pdname, OnRequestCallback<ArrayList<BrModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .pdname2brlist(brid,pdname)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the single caller-built string jsonOsFeedBack to saveFeedBack.
     */
    public static Subscription saveFeedBack(String jsonOsFeedBack, OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .saveFeedBack(jsonOsFeedBack)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches a KeyModel from keyword with no arguments.
     */
    public static Subscription keyword(final OnRequestCallback<KeyModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .keyword()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Delivers an OrderDetailModel, the same type as orderDetail. The call also sends payid beside
     * orderid and iscanevaluate.
     */
    public static Subscription cancelordertime(String orderid, String iscanevaluate, String payid, OnRequestCallback<OrderDetailModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .cancelordertime(orderid,iscanevaluate,payid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Also delivers an OrderDetailModel, from confirmreceipttime, using orderid and iscanevaluate.
     */
    public static Subscription confirmreceipttime(String orderid, String iscanevaluate, OnRequestCallback<OrderDetailModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .confirmreceipttime(orderid,iscanevaluate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Lists coupons for one vstate value, forwarded unchanged.
     */
    public static Subscription couponList(String vstate, OnRequestCallback<ArrayList<CouponModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .couponList(vstate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls the service method orderkuaidi and delivers its OrderDetailLogisticsInfoModel.
     */
    public static Subscription orderKuaidi(String orderid, OnRequestCallback<OrderDetailLogisticsInfoModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .orderkuaidi(orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls the service method orderbackpaydetail with detailid and ordertype.
     */
    public static Subscription refundDetail(String detailid,String ordertype, OnRequestCallback<RefundDetailModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .orderbackpaydetail(detailid,ordertype)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Returns a TimeBuyModel list for one id.
     */
    public static Subscription timeBuy(String id, OnRequestCallback<ArrayList<TimeBuyModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .timeBuy(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Loads home page blocks for tid. Before the callback sees them, blocks of three ttype values
     * are dropped when the current time is outside their window. Every other ttype always passes
     * through.
     */
    public static Subscription improveHomePage(String tid, OnRequestCallback<ArrayList<HpBaseHomePageModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .improveHomePage(tid)
                .map(new Func1<ResponseModel<ArrayList<HpBaseHomePageModel>>, ResponseModel<ArrayList<HpBaseHomePageModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<HpBaseHomePageModel>> call(ResponseModel<ArrayList<HpBaseHomePageModel>> arrayListResponseModel) {
                        Gson gson = new Gson();
                        gson.toJson(arrayListResponseModel);
                        // Removing through the Iterator is what lets entries be deleted during the
                        // walk; calling remove on the list inside a for-each would raise
                        // ConcurrentModificationException. data must be present.
                        for(Iterator<HpBaseHomePageModel> it = arrayListResponseModel.data.iterator(); it.hasNext(); ){
                            HpBaseHomePageModel  baseModel = it.next();
                            // Only the ttype values t4_1, t4_8 and t4_9 are checked. ttype must be
                            // present on every entry, because equals is called on it.
                            if(baseModel.ttype.equals("t4_1") || baseModel.ttype.equals("t4_8") ||
                               baseModel.ttype.equals("t4_9")) {
                                // curtime, begintime and endtime are compared as strings,
                                // character by character. Both bounds are inclusive, so a curtime
                                // equal to either one is kept. This order matches time order only
                                // when all three share one fixed-width format; for example, "9"
                                // sorts after "10".
                                if(baseModel.curtime.compareTo(baseModel.begintime) < 0 || baseModel.curtime.compareTo(baseModel.endtime) > 0) { //不在时间范围内
                                    it.remove();
                                }
                            }
                        }
                        return arrayListResponseModel;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Applies the same time-window filter as improveHomePage to the reply of preImproveHomePage,
     * which takes no tid. The same conditions hold: data and every ttype must be present.
     */
    public static Subscription preImproveHomePage(OnRequestCallback<ArrayList<HpBaseHomePageModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .preImproveHomePage()
                .map(new Func1<ResponseModel<ArrayList<HpBaseHomePageModel>>, ResponseModel<ArrayList<HpBaseHomePageModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<HpBaseHomePageModel>> call(ResponseModel<ArrayList<HpBaseHomePageModel>> arrayListResponseModel) {
                        for (Iterator<HpBaseHomePageModel> it = arrayListResponseModel.data.iterator(); it.hasNext(); ) {
                            HpBaseHomePageModel baseModel = it.next();
                            if (baseModel.ttype.equals("t4_1") || baseModel.ttype.equals("t4_8") ||
                                    baseModel.ttype.equals("t4_9")) {
                                if (baseModel.curtime.compareTo(baseModel.begintime) < 0 || baseModel.curtime.compareTo(baseModel.endtime) > 0) { //不在时间范围内
                                    it.remove();
                                }
                            }
                        }
                        return arrayListResponseModel;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls the service method deliveryreminder for one order and returns its String data.
     */
    public static Subscription deliveryReminder(String orderid,OnRequestCallback<String> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .deliveryreminder(orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Calls the service method extendedreceipt for one order and returns its String data.
     */
    public static Subscription extendedReceipt(String orderid,OnRequestCallback<String> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .extendedreceipt(orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Calls the service method salefrom with an order and detail id and delivers a
     * RefundApplyModel.
     */
    public static Subscription saleFrom(String orderid,String detailid,OnRequestCallback<RefundApplyModel> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .salefrom(orderid,detailid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Sends the caller-built osOrderSale string to createordersale.
     */
    public static Subscription commitFrom(String osOrderSale,OnRequestCallback<String> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .createordersale(osOrderSale)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * A paged RefundListModel list, filtered by spid.
     */
    public static Subscription saleList(int pagenum,int pagesize,String spid,OnRequestCallback<ArrayList<RefundListModel>> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .saleList(pagenum,pagesize,spid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Fetches a RefundProgressModel for one order detail.
     */
    public static Subscription saleView(String orderid,String detailid,OnRequestCallback<RefundProgressModel> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .saleView(orderid,detailid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Fetches a SendGoodsModel for an order detail and spid.
     */
    public static Subscription refLogisticsForm(String orderid, String detailid,String spid,OnRequestCallback<SendGoodsModel> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .refLogisticsForm(orderid,detailid,spid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Sends the caller-built reflogistics string for one order detail.
     */
    public static Subscription insertReflogistics(String orderid,String detailid,String reflogistics,OnRequestCallback<String> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .insertReflogistics(orderid,detailid,reflogistics)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Calls the service method reflogisticsView. It delivers the same LogisicDetailModel list type
     * as logisicsDetail.
     */
    public static Subscription reflogisticsview(String orderid,String detailid,OnRequestCallback<ArrayList<LogisicDetailModel>> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .reflogisticsView(orderid,detailid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Fetches the HpNavModel list with no arguments.
     */
    public static Subscription homepageNav(OnRequestCallback<ArrayList<HpNavModel>> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .homepageNav()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Sends orderamount as a double, together with the other payment fields, to payweix. The
     * amount is not rounded or checked here.
     */
    public static Subscription wexpay(double orderamount,String orderid,String ischeck,String ordertype,String payid,String paytype,String userid,String username,String giveid,OnRequestCallback<PayModel> callBack) {
        return ServiceGenerator.createService(ShoppingService.class)
                .payweix(orderamount,orderid,ischeck,ordertype,payid,paytype,userid,username,giveid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //优惠券首页
    public static Subscription couponCount(OnRequestCallback<ArrayList<MyCouponModel>> callBack) {
        // Calls couponCount with no arguments and delivers a MyCouponModel list.
        return ServiceGenerator.createService(ShoppingService.class)
                .couponCount()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //优惠券
    public static Subscription couponDetailList(String vtype,String vstate,int pagenum,int pagesize,OnRequestCallback<ArrayList<CouponModel>> callBack) {
        // Calls the service method couponDetialList. vtype and vstate filter the results, and the
        // paging values are ints.
        return ServiceGenerator.createService(ShoppingService.class)
                .couponDetialList(vtype,vstate,pagenum,pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //togoo 优惠券
    public static Subscription togooCouponList(String vtype,int pagenum,int pagesize,OnRequestCallback<ArrayList<TogooCouponListModel>> callBack) {
        // A paged TogooCouponListModel list for one vtype.
        return ServiceGenerator.createService(ShoppingService.class)
                .togooCouponList(vtype,pagenum,pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //领取优惠券
    public static Subscription togooCoupon(String vid,String mid,OnRequestCallback<ArrayList<TogooCouponListModel>> callBack) {
        // Sends vid and mid, and delivers the same list type as togooCouponList.
        return ServiceGenerator.createService(ShoppingService.class)
                .togooCoupon(vid,mid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //试用
    public static Subscription prolist(String vid,OnRequestCallback<TrailAndPresenterProductListModel> callBack) {
        // Calls the service method proList for one vid.
        return ServiceGenerator.createService(ShoppingService.class)
                .proList(vid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //样品订单列表
    public static Subscription opmlist(String giveid,OnRequestCallback<ArrayList<BillOfGoodsModel>> callBack) {
        // Fetches a BillOfGoodsModel list for one giveid.
        return ServiceGenerator.createService(ShoppingService.class)
                .opmlist(giveid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //可凑拼团
    public static Subscription grouplist(String pdid,int pagenum,int pagesize,OnRequestCallback<ArrayList<MatchCouboModel>> callback) {
        // Calls the service method matchcoubo for one product, with paging values.
        return ServiceGenerator.createService(ShoppingService.class)
                .matchcoubo(pdid,pagenum,pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //查看订单评价
    public static Subscription showEvaluateList(String orderid,OnRequestCallback<ArrayList<ShowOrderEvalUateModel>> callback) {
        // Calls the service method showOrderEvaluate for one order.
        return ServiceGenerator.createService(ShoppingService.class)
                .showOrderEvaluate(orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Overload of confirmReceipt that calls confirmreceipt with paging values and areacode. The
     * choice between the two depends only on the argument types.
     */
    public static Subscription confirmReceipt(int pagenum, int pagesize,String areacode,OnRequestCallback<ConfirmReceiptModel> callback) {
        return ServiceGenerator.createService(ShoppingService.class).confirmreceipt(pagenum,pagesize, areacode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //确认订单运费详情
    public static Subscription orderdetail(String spid, String osCarts, final OnRequestCallback<ArrayList<FrightDetailsModel>> callback) {
        // Turns freight groups into rows. Each group adds one row per pdinfo entry, using the
        // group's type and label. Groups of type 0 then add a kind-1 text row. subscribeOn is
        // placed before map here, but in RxJava 1 the request and the mapping still run on the new
        // thread; only observeOn moves delivery to the main thread.
        return ServiceGenerator.createService(ShoppingService.class).orderdetail(spid,osCarts)
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<ResponseModel<ArrayList<FrightDetailsModel>>, ResponseModel<ArrayList<FrightDetailsModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<FrightDetailsModel>> call(ResponseModel<ArrayList<FrightDetailsModel>> arrayListResponseModel) {
                        Log.e("sdf",arrayListResponseModel.toString());
                        Gson gson = new Gson();
                        gson.toJson(arrayListResponseModel);
                        // The reply built here starts with an empty list, so the callback gets a
                        // non-null list even when no rows come out. The server's data must be
                        // present, because its size is read.
                        ResponseModel<ArrayList<FrightDetailsModel>> baseModel = new ResponseModel<>();
                        baseModel.data = new ArrayList<>();
                        baseModel.code = arrayListResponseModel.code;
                        baseModel.message = arrayListResponseModel.message;
                        ArrayList<FrightDetailsModel> data = arrayListResponseModel.data;
                        // sendType is declared outside the loop. A sendtype that matches no case
                        // leaves type at 0 and the label as the previous group set it, or empty
                        // for the first group.
                        String sendType = "";
                        for(int i=0;i<data.size();i++) {
                            FrightDetailsModel frightDetailsModel = data.get(i);
                            int type = 0;
                            // A null sendtype gives type 0 and a fixed unknown label, so this
                            // group still gets its text row.
                            if(frightDetailsModel.sendtype==null){
                                sendType = "未知";
                            } else {
                                // The switch picks the type. "1" and "2" give type 2 when postage
                                // is exactly 0.0 and type 0 otherwise, each with its own label.
                                // "3" and "4" always give type 2, whatever the postage.
                                switch (frightDetailsModel.sendtype) {
                                    case "1": {   //'物流发货'
                                        if(frightDetailsModel.postage==0.0) {
                                            sendType = "物流包邮";
                                            type = 2;
                                        } else {
                                            sendType = "物流发货";
                                            type = 0;
                                        }
                                        break;
                                    }
                                    case "2": {   //'快递发货'
                                        if(frightDetailsModel.postage==0.0) {
                                            sendType = "快递包邮";
                                            type = 2;
                                        } else {
                                            sendType = "快递发货";
                                            type = 0;
                                        }
                                        break;
                                    }
                                    case "3": { //'物流到付'
                                        sendType = "物流到付";
                                        type = 2;
                                        break;
                                    }
                                    case "4": {   //'快递到付'
                                        sendType = "快递到付";
                                        type = 2;
                                        break;
                                    }
                                }
                            }
                            // pdinfo must be present. Each of its entries becomes one row that
                            // carries this group's type and label.
                            List<FrightDetailsModel.PdinfoInfo> pdinfo =frightDetailsModel.pdinfo;
                            for(int j=0;j<pdinfo.size();j++) {
                                baseModel.data.add(new FrightDetailsModel(type,pdinfo.get(j),sendType));
                            }
                            FrightDetailsTextModel frightDetailsTextModel = new FrightDetailsTextModel(frightDetailsModel.des,frightDetailsModel.fprice,frightDetailsModel.fweight,frightDetailsModel.postage,frightDetailsModel.pottype,frightDetailsModel.sendtype,frightDetailsModel.weight,frightDetailsModel.weightdes,frightDetailsModel.xprice,frightDetailsModel.xweight);
                            // The text row is added only when type is not 2, and it goes after the
                            // group's product rows. Example: sendtype "2", postage 5.0 and three
                            // pdinfo entries give three type-0 rows plus one type-1 row; the same
                            // group with postage 0.0 gives three type-2 rows and no text row.
                            if(type!=2) {
                                baseModel.data.add(new FrightDetailsModel(1, frightDetailsTextModel));
                            }
                        }
                        return baseModel;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Adds each ClassificationHeadModel twice: as a kind-0 row and then as a kind-1 row, both
     * holding the same object. Example: three heads give six rows, alternating 0 and 1. data must
     * be present, or the callback's error path runs.
     */
    public static Subscription getPfproductType(final OnRequestCallback<ArrayList<ClassificationModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .getPfproductType()
                .map(new Func1<ResponseModel<ArrayList<ClassificationHeadModel>>, ResponseModel<ArrayList<ClassificationModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<ClassificationModel>> call(ResponseModel<ArrayList<ClassificationHeadModel>> arrayListResponseModel) {
                        ResponseModel<ArrayList<ClassificationModel>> model = new ResponseModel<>();
                        model.code = arrayListResponseModel.code;
                        model.message = arrayListResponseModel.message;
                        ArrayList<ClassificationModel> lists = new ArrayList<>();
                        for (ClassificationHeadModel classificationHeadModel : arrayListResponseModel.data) {
                            lists.add(new ClassificationModel(0, classificationHeadModel));
                            lists.add(new ClassificationModel(1,classificationHeadModel));
                        }
                        model.data = lists;
                        return model;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * A paged PromotionsModel list for one mid.
     */
    public static Subscription getPdListByMid(String mid, int pagenum,int pagesize,final OnRequestCallback<ArrayList<PromotionsModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .getPdListByMid(mid,pagenum,pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //领优惠券列表
    public static Subscription getCouponDialog(int pdid,OnRequestCallback<ArrayList<CouponDialogModel>> callback) {
        // Sends pdid as an int and delivers a CouponDialogModel list.
        return ServiceGenerator.createService(ShoppingService.class)
                .getCouponDialog(pdid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //分享回调函数
    public static Subscription shareCallback(int pdid,OnRequestCallback<String> callback) {
        // Calls the service method shareCallBack with an int pdid and returns its String data.
        return ServiceGenerator.createService(ShoppingService.class)
                .shareCallBack(pdid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //分享相关
    public static Subscription shareInfo(int pdid,OnRequestCallback<GoodDetailInfoModel> callback) {
        // The int overload, which calls getShareProduct. The String overload below calls
        // getShareArticle. Java picks between them by the static type of the argument.
        return ServiceGenerator.createService(ShoppingService.class)
                .getShareProduct(pdid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public static Subscription shareInfo(String artid,OnRequestCallback<GoodDetailInfoModel> callback) {
        // Calls getShareArticle with an article id and delivers the same GoodDetailInfoModel type
        // as the int overload.
        return ServiceGenerator.createService(ShoppingService.class)
                .getShareArticle(artid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //获取活动赠品详情
    public static Subscription getMovementDetailPdInfo(String mdetailid,String mtype,OnRequestCallback<ArrayList<GiftPdInfoModel>> callback) {
        // Fetches a GiftPdInfoModel list for mdetailid and mtype, both forwarded unchanged.
        return ServiceGenerator.createService(ShoppingService.class)
                .getMovementDetailPdInfo(mdetailid,mtype)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //测试支付成功接口
    public static Subscription testpayok(String order_type,String payid,String orderid,OnRequestCallback<TestPayOk> callback) {
        // Calls testpayok with order_type, payid and orderid and delivers a TestPayOk.
        return ServiceGenerator.createService(ShoppingService.class)
                .testpayok(order_type,payid,orderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
