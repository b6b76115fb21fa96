/*
 * Declares Retrofit POST endpoints for vr product listing, order confirmation and saving, the vr
 * order list, detail, deletion and closing, and adding, listing and deleting follows. Each returns
 * an Observable of ResponseModel that JoinAndTrainClient subscribes to. Every parameter goes in
 * the query string, and the primitive int ones are always sent.
 */
package com.cyrofen.mkshop.net;

import com.cyrofen.mkshop.joinandtrain.model.CheckOrderModel;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainHeaderModel;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainOrderDetailModel;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainProductModel;
import com.cyrofen.mkshop.joinandtrain.model.ServiceCheckOrderModel;
import com.cyrofen.mkshop.joinandtrain.model.ServiceModel;
import com.cyrofen.mkshop.model.ResponseModel;

import java.util.ArrayList;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface JoinAndTrainService {
    @POST("/opVrProduct/vrproductlist.json")
    Observable<ResponseModel<ArrayList<JoinAndTrainProductModel>>> vrProductList(@Query("pdtype") String pdtype, @Query("page") int page, @Query("length") int length);

    @POST("/opVrProduct/buyNowTip.json")
    Observable<ResponseModel<ServiceModel>> buyNowTip(@Query("pdid") int pdid);


    /**
     * Confirm and save take the same pdid and pdnum pair but return different models,
     * ServiceCheckOrderModel and CheckOrderModel.
     */
    @POST("/opVrProduct/a/vConfirmOrder.json")
    Observable<ResponseModel<ServiceCheckOrderModel>> cofirmOrder(@Query("pdid") int pdid, @Query("pdnum") int pdnum);


    @POST("/opUserVrproduct/a/saveUserVr.json")
    Observable<ResponseModel<CheckOrderModel>> saveUserVr(@Query("pdid") int pdid, @Query("pdnum") int pdnum);

    /**
     * Returns orders grouped under JoinAndTrainHeaderModel; JoinAndTrainClient.vrOrderList
     * flattens them before the callback sees them.
     */
    @POST("/opUserVrproduct/a/vrOrderList.json")
    Observable<ResponseModel<ArrayList<JoinAndTrainHeaderModel>>> vrOrderList(@Query("pdtype") String pdtype, @Query("upstatus") String upstatus, @Query("page") int page, @Query("length") int length);


    @POST("/opUserVrproduct/a/vrDelOrder.json")
    Observable<ResponseModel<String>> vrDelOrder(@Query("updid") String updid);

    /**
     * Two close paths share the updid argument: vrCloseOrder here and vrCloseExpiredOrder below.
     */
    @POST("/opUserVrproduct/a/vrCloseOrder.json")
    Observable<ResponseModel<String>> vrCancelOrder(@Query("updid") String updid);

    @POST("/opUserVrproduct/a/vrCloseExpiredOrder.json")
    Observable<ResponseModel<String>> closeOrder(@Query("updid") String updid);

    @POST("/opUserVrproduct/a/vrOrderDetail.json")
    Observable<ResponseModel<JoinAndTrainOrderDetailModel>> vrOrderDetail(@Query("updid") String updid);

    @POST("/usVrFollow/a/add.json")
    Observable<ResponseModel<Integer>> serviceCollect(@Query("pdid") String pdid);

    @POST("/usVrFollow/a/vrlist.json")
    Observable<ResponseModel<ArrayList<JoinAndTrainProductModel>>> serviceList(@Query("pdtype") String pdtype, @Query("page") int page, @Query("length") int length);

    /**
     * Deleting a follow also sends pdtype and paging, and the reply is that page of followed
     * products.
     */
    @POST("/usVrFollow/a/del.json")
    Observable<ResponseModel<ArrayList<JoinAndTrainProductModel>>> serviceCancel(@Query("cid") String cid, @Query("pdtype") String pdtype, @Query("page") int page, @Query("length") int length);


}
