/*
 * Wraps each JoinAndTrainService call in the same Rx chain: build the service, subscribe on a
 * fresh thread, deliver on the Android main thread, and hand results to an OnRequestCallback. The
 * Subscription is returned so the caller can unsubscribe when its screen goes away. The methods
 * are static and hold no state. vrOrderList alone reshapes the reply, turning grouped orders into
 * a flat list of header, item and total rows.
 */
package com.cyrofen.mkshop.net;

import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.joinandtrain.model.CheckOrderModel;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainHeaderModel;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainOrderDetailModel;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainOrderModel;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainProductModel;
import com.cyrofen.mkshop.joinandtrain.model.ServiceCheckOrderModel;
import com.cyrofen.mkshop.joinandtrain.model.ServiceModel;
import com.cyrofen.mkshop.model.ResponseModel;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * No instance is needed, and every method calls ServiceGenerator.createService again on each call.
 */
public class JoinAndTrainClient {

    /**
     * subscribeOn(Schedulers.newThread()) starts a new thread for each subscription, so the
     * request does not run on the main thread. observeOn then moves the callback's onNext, onError
     * and onCompleted back to the main thread for UI work.
     */
    public static Subscription serviceShop(String pdtype, int page, int length, OnRequestCallback<ArrayList<JoinAndTrainProductModel>> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).vrProductList(pdtype, page, length).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public static Subscription buyNowTip(int pdid, OnRequestCallback<ServiceModel> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).buyNowTip(pdid).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Names differ from the service methods: checkorder calls cofirmOrder and saveOr calls
     * saveUserVr, both with the same pdid and pdnum.
     */
    public static Subscription checkorder(int pdid,int pdnum, OnRequestCallback<ServiceCheckOrderModel> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).cofirmOrder(pdid,pdnum).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public static Subscription saveOr(int pdid,int pdnum, OnRequestCallback<CheckOrderModel> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).saveUserVr(pdid,pdnum).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Turns the grouped reply into rows tagged 1 for an order header, 2 for each item and 3 for
     * the order total. For example, two orders holding 3 and 1 items give 1+3+1 plus 1+1+1, eight
     * rows in that order.
     */
    public static Subscription vrOrderList(String pdtype,String upstatus, int page, int length, OnRequestCallback<ArrayList<JoinAndTrainOrderModel>> callback) {
        // map sits upstream of observeOn, so the reshaping runs on the background thread before
        // results reach the main thread.
        return ServiceGenerator.createService(JoinAndTrainService.class).vrOrderList(pdtype,upstatus, page, length)
                .map(new Func1<ResponseModel<ArrayList<JoinAndTrainHeaderModel>>, ResponseModel<ArrayList<JoinAndTrainOrderModel>>>() {
                    @Override
                    public ResponseModel<ArrayList<JoinAndTrainOrderModel>> call(ResponseModel<ArrayList<JoinAndTrainHeaderModel>> arrayListResponseModel) {
                        // A new response is built because the payload type changes; code and
                        // message are copied first so OnRequestCallback can still branch on them.
                        ResponseModel<ArrayList<JoinAndTrainOrderModel>> model = new ResponseModel<>();
                        model.code = arrayListResponseModel.code;
                        model.message = arrayListResponseModel.message;
                        ArrayList<JoinAndTrainOrderModel> lists = new ArrayList<>();
                        // An error reply that has no data is passed on with its code and message
                        // and no rows.
                        if (arrayListResponseModel.data == null) {
                            return model;
                        }
                        for (JoinAndTrainHeaderModel headerModel : arrayListResponseModel.data) {
                            lists.add(new JoinAndTrainOrderModel(1, headerModel));//头
                            for (int i = 0; i < headerModel.array.size(); i++) {
                                // Each item takes its header's upstatus, written into the item
                                // object itself, so an item row can show the status without a link
                                // back to its header.
                                headerModel.array.get(i).upstatus=headerModel.upstatus;
                                lists.add(new JoinAndTrainOrderModel(2, headerModel.array.get(i)));//内容
                            }
                            // The total row reuses the same header object as the type 1 row.
                            lists.add(new JoinAndTrainOrderModel(3, headerModel));//总金额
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
     * vrDelOrder, vrCancelOrder and closeOrder all take updid and reply with a String;
     * vrCancelOrder maps to the vrCloseOrder path and closeOrder maps to vrCloseExpiredOrder.
     */
    public static Subscription vrDelOrder(String updid, OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).vrDelOrder(updid)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public static Subscription vrCancelOrder(String updid, OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).vrCancelOrder(updid)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public static Subscription vrOrderDetail(String updid, OnRequestCallback<JoinAndTrainOrderDetailModel> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).vrOrderDetail(updid)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public static Subscription serviceCollect(String pdid, OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).serviceCollect(pdid)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The reply to a cancel is the product list for the given pdtype and page, so the caller can
     * refresh its list from one request.
     */
    public static Subscription serviceCollectCancel(String cid, String pdtype, int page, int length, OnRequestCallback<ArrayList<JoinAndTrainProductModel>> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).serviceCancel(cid, pdtype, page, length)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * pageno is sent as the page query parameter.
     */
    public static Subscription serviceList(String pdtype, int pageno, int length, OnRequestCallback<ArrayList<JoinAndTrainProductModel>> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).serviceList(pdtype, pageno, length)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public static Subscription closeOrder(String updid, OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(JoinAndTrainService.class).closeOrder(updid)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
