/*
 * Wraps the trial calls of TryService: each public method builds a service through
 * ServiceGenerator, runs one call on a new thread and hands the result to the given callback on
 * the Android main thread. The methods share no state, and each returns the Subscription so the
 * caller can unsubscribe to stop delivery. Only tryConfirmOrder reshapes the reply, turning the
 * nested confirm-order model into one flat list of typed rows before the callback sees it.
 */
package com.cyrofen.mkshop.net;

import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.model.ConfirmOrderBaseModel;
import com.cyrofen.mkshop.model.ConfirmOrderModel;
import com.cyrofen.mkshop.model.CreateOrderModel;
import com.cyrofen.mkshop.model.RConfirmOrderModel;
import com.cyrofen.mkshop.model.ResponseModel;
import com.cyrofen.mkshop.model.ShopCartBrandModel;
import com.cyrofen.mkshop.model.ShopCartProductModel;
import com.cyrofen.mkshop.model.ShopCartSkuModel;
import com.cyrofen.mkshop.model.TryActiveModel;
import com.cyrofen.mkshop.tryactive.model.TryActivePeopleModel;
import com.cyrofen.mkshop.tryactive.model.TryHomeBanner;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 试用相关
 */

public class TryClient {

    //顶部图
    public static Subscription tryHomeBanner(OnRequestCallback<ArrayList<TryHomeBanner>> callback) {
        // A fresh service object is made on every call; subscribeOn starts a new thread each time
        // and observeOn brings the result back to the main thread, where the callback can update
        // views.
        return ServiceGenerator.createService(TryService.class)
                .tryHomeBanner()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //商品列表
    public static Subscription tryHomeList(int pagenum, int pagesize, OnRequestCallback<ArrayList<TryActiveModel>> callback) {
        // pagenum and pagesize are passed through unchanged, with no check for zero or negative
        // values.
        return ServiceGenerator.createService(TryService.class)
                .tryHomeList(pagenum, pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //申请试用
    public static Subscription requestUse(String mid, OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(TryService.class)
                .requestUse(mid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //商品列表
    public static Subscription tryActiveList(String isflag, int pagenum, int pagesize, OnRequestCallback<ArrayList<TryActiveModel>> callback) {
        // Same reply type as tryHomeList, with the isflag filter sent ahead of the paging values.
        return ServiceGenerator.createService(TryService.class)
                .tryActiveList(isflag, pagenum, pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    //商品中奖名单列表
    public static Subscription tryActivePeople(String mid, int pagenum, int pagesize, OnRequestCallback<ArrayList<TryActivePeopleModel>> callback) {
        return ServiceGenerator.createService(TryService.class)
                .tryActivePeople(mid, pagenum, pagesize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    //确认订单
    public static Subscription tryConfirmOrder(String uvid, OnRequestCallback<ArrayList<RConfirmOrderModel>> callback) {

        // The map step sits upstream of observeOn, so the flattening below runs before the hop to
        // the main thread and the callback receives the finished flat list.
        return ServiceGenerator.createService(TryService.class)
                .tryConfimOrder(uvid)
                .map(new Func1<ResponseModel<ConfirmOrderModel>, ResponseModel<ArrayList<RConfirmOrderModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<RConfirmOrderModel>> call(ResponseModel<ConfirmOrderModel> confirmOrderModelResponseModel) {
                        // A new response is built because the callback expects a list type;
                        // copying code and message keeps the server status visible to it.
                        ResponseModel<ArrayList<RConfirmOrderModel>> model = new ResponseModel<ArrayList<RConfirmOrderModel>>();
                        model.code = confirmOrderModelResponseModel.code;
                        model.message = confirmOrderModelResponseModel.message;
                        ArrayList<RConfirmOrderModel> lists = new ArrayList<RConfirmOrderModel>();
                        ConfirmOrderBaseModel baseModel = new ConfirmOrderBaseModel();
                        // An error reply that has no data is passed on with its code and message
                        // and no rows.
                        if (confirmOrderModelResponseModel.data == null) {
                            return model;
                        }
                        // Header fields are copied one by one into a separate base model; the
                        // product tree in effective is not copied but unpacked into rows below.
                        baseModel.defaultaddress = confirmOrderModelResponseModel.data.defaultaddress;
                        baseModel.finalnum = confirmOrderModelResponseModel.data.finalnum;
                        baseModel.finalposttag = confirmOrderModelResponseModel.data.finalposttag;
                        baseModel.finalprice = confirmOrderModelResponseModel.data.finalprice;
                        baseModel.profitrate = confirmOrderModelResponseModel.data.profitrate;
                        baseModel.finaltotalprice = confirmOrderModelResponseModel.data.finaltotalprice;
                        baseModel.issueaninvoice = confirmOrderModelResponseModel.data.issueaninvoice;
                        baseModel.myvoucherlist = confirmOrderModelResponseModel.data.myvoucherlist;
                        // flatten into list items: 6 base, 1 brand, 2 product, 3 sku, 4 brand footer, 5 end
                        lists.add(new RConfirmOrderModel(6, baseModel));
                        // Brands are numbered from 1 in list order, and orderNum is written onto
                        // the reply's own brand objects, so with two brands the first gets 1 and
                        // the second 2.
                        int i = 1;
                        for (ShopCartBrandModel brandModel : confirmOrderModelResponseModel.data.effective) {
                            brandModel.orderNum = i++;
                            lists.add(new RConfirmOrderModel(1, brandModel));
                            // For one brand whose two products hold one and two skus, the rows are
                            // base, brand, product, sku, product, sku, sku, brand footer, end:
                            // nine entries. With no brands only the base and end rows remain.
                            for (ShopCartProductModel productModel : brandModel.array) {
                                lists.add(new RConfirmOrderModel(2, productModel));
                                for (ShopCartSkuModel skuModel : productModel.array) {
                                    lists.add(new RConfirmOrderModel(3, skuModel));
                                }
                            }
                            // The footer row reuses the brand header's own brandModel instance, so
                            // a change made through either row shows in both.
                            lists.add(new RConfirmOrderModel(4, brandModel));
                        }
                        // The end row shares the single baseModel instance with the first row.
                        lists.add(new RConfirmOrderModel(5, baseModel));
                        model.data = lists;
                        return model;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Unlike tryConfirmOrder, the reply reaches the callback as the service returns it, with no
     * mapping step.
     */
    public static Subscription tryCreateOrder(String pds, String addid, String uvid, String invoiceflag, String invoicetitle, String invoiceplace, OnRequestCallback<CreateOrderModel> callback) {
        return ServiceGenerator.createService(TryService.class)
                .tryCreateOrder(pds, addid, uvid, invoiceflag, invoicetitle, invoiceplace)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
