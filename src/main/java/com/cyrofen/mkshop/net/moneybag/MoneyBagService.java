/*
 * Declares the Retrofit endpoints behind MoneyBagClient, each a POST to a path resolved against
 * the base URL and returning an Observable of ResponseModel around the typed payload. Every
 * argument is a @Query value, so amounts, phone numbers, codes and account details travel in the
 * query string rather than a form body.
 */
package com.cyrofen.mkshop.net.moneybag;

import com.cyrofen.mkshop.me.moneybag.model.CommissioningModel;
import com.cyrofen.mkshop.me.moneybag.model.PayDetailsModel;
import com.cyrofen.mkshop.me.moneybag.model.PileAllyModel;
import com.cyrofen.mkshop.me.moneybag.model.PresentRecordModel;
import com.cyrofen.mkshop.model.ResponseModel;
import com.cyrofen.mkshop.model.moneybag.ModifyGetMoneyAccountModel;
import com.cyrofen.mkshop.model.moneybag.MyMoneyBagModel;
import com.cyrofen.mkshop.model.moneybag.ValidateCodeModel;
import com.cyrofen.mkshop.model.moneybag.WithDrawModel;

import java.util.ArrayList;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MoneyBagService {

    /**
     * 我的钱包
     */
    @POST("/flWallet/a/myWallet.json")
    Observable<ResponseModel<MyMoneyBagModel>> myWallet();

    /**
     * 取现界面数据获取
     */
    @POST("/flWallet/a/withDrawData.json")
    Observable<ResponseModel<WithDrawModel>> withDrawData();

    /**
     * 提交取现
     */
    @POST("/flShopWithdrawals/a/save.json")
    Observable<ResponseModel<String>> save(@Query("wdamount") String wdamount);

    /**
     * 收入流水
     */
    @POST("/flWallet/a/getShopIncomeFlow.json")
    Observable<ResponseModel<ArrayList<PayDetailsModel>>> getShopIncomeFlow();

    /**
     * 取现记录
     */
    @POST("/flWallet/a/getShopWithdraw.json")
    Observable<ResponseModel<ArrayList<PresentRecordModel>>> getShopWithdraw();

    /**
     * 获取动态验证码
     */
    @POST("/flWallet/getTelCode.json")
    Observable<ResponseModel<String>> getTelCode(@Query("phone") String phone);

    /**
     * 验证码校验
     */
    @POST("/flWallet/validateCode.json")
    Observable<ResponseModel<ValidateCodeModel>> validateCode(@Query("phone") String phone, @Query("telcode") String telcode);

    /**
     * 修改提现账号
     */
    @POST("/flWallet/a/modifyGetMoneyAcount.json")
    Observable<ResponseModel<ModifyGetMoneyAccountModel>> modifyGetMoneyAcount(@Query("agaliaccount") String agaliaccount,@Query("agaliname") String agaliname);



    /**
     * Paging here uses the keys page and length, not the pagesize and pagecurrent names of the
     * college endpoints.
     */
    @POST("/flWallet/a/getLockShopList.json")
    Observable<ResponseModel<ArrayList<CommissioningModel>>> getLockShopList(@Query("page") int page, @Query("length") int length);


    /**
     * Same paging keys as getLockShopList; only the path and payload type differ.
     */
    @POST("/flWallet/a/getLevel2List.json")
    Observable<ResponseModel<ArrayList<PileAllyModel>>> getLevel2List(@Query("page") int page, @Query("length") int length);
}
