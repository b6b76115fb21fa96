/*
 * Declares the Retrofit endpoints for the try-out activity screens and the voucher order flow.
 * Each call returns an RxJava Observable of a ResponseModel wrapper whose data type differs per
 * call. Every method is a POST whose arguments travel as URL query parameters rather than in a
 * request body.
 */
package com.cyrofen.mkshop.net;

import com.cyrofen.mkshop.model.ConfirmOrderModel;
import com.cyrofen.mkshop.model.CreateOrderModel;
import com.cyrofen.mkshop.model.ResponseModel;
import com.cyrofen.mkshop.model.TryActiveModel;
import com.cyrofen.mkshop.tryactive.model.TryActivePeopleModel;
import com.cyrofen.mkshop.tryactive.model.TryHomeBanner;

import java.util.ArrayList;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * API接口
 */
public interface TryService {

    @POST("/opMovementTryout/showtryoutindex.json")
    Observable<ResponseModel<ArrayList<TryHomeBanner>>> tryHomeBanner();

    /**
     * Public list paged by pagenum and pagesize, with no other filter.
     */
    @POST("/opMovementTryout/showtryoutlist.json")
    Observable<ResponseModel<ArrayList<TryActiveModel>>> tryHomeList(@Query("pagenum") int pnum, @Query("pagesize") int psize);

    /**
     * The isflag text is forwarded unchecked, so callers choose the filter value; pagenum and
     * pagesize page the result.
     */
    @POST("/opMovementTryout/a/showmytryoutlist.json")
    Observable<ResponseModel<ArrayList<TryActiveModel>>> tryActiveList(@Query("isflag") String type, @Query("pagenum") int pnum, @Query("pagesize") int psize);

    /**
     * Lists the participants of the activity identified by mid, paged the same way.
     */
    @POST("/opMovementTryout/a/showtryoutsplist.json")
    Observable<ResponseModel<ArrayList<TryActivePeopleModel>>> tryActivePeople(@Query("mid") String mid, @Query("pagenum") int pnum, @Query("pagesize") int psize);

    /**
     * Applies for the activity identified by mid; the wrapper carries an Integer rather than a
     * list.
     */
    @POST("/opMovementTryout/a/addMovementTryout.json")
    Observable<ResponseModel<Integer>> requestUse(@Query("mid") String mid);


    /**
     * Takes a single uvid, unlike tryCreateOrder, which needs the full order details.
     */
    @POST("/opVoucherOrder/a/saveOrder.json")
    Observable<ResponseModel<ConfirmOrderModel>> tryConfimOrder(@Query("uvid") String id);


    /**
     * Six string query parameters sent in declared order; Retrofit leaves out any key whose
     * argument is null.
     */
    @POST("/opVoucherOrder/a/saveOrder1.json")
    Observable<ResponseModel<CreateOrderModel>> tryCreateOrder(@Query("pds") String pds,
                                                               @Query("addid") String addid,
                                                               @Query("uvid") String uvid,
                                                               @Query("invoiceflag") String invoiceflag,
                                                               @Query("invoicetitle") String invoicetitle,
                                                               @Query("invoiceplace") String invoiceplace);



}
