/*
 * Declares the Retrofit endpoints for login, registration, shop and address data, ads, messages,
 * brand and points lists, and device activation. Each method only builds an rx Observable, and the
 * HTTP request is sent when something subscribes to it. Every reply is typed as ResponseModel
 * around the expected payload, so a subscriber such as OnRequestCallback can branch on its code
 * before reading data. Paths that begin with a slash resolve against the host root of the base
 * URL.
 */
package com.cyrofen.mkshop.net;

import com.cyrofen.mkshop.me.integrate.IntegrateCenterModel;
import com.cyrofen.mkshop.me.integrate.IntegrateDetailModel;
import com.cyrofen.mkshop.model.AdModel;
import com.cyrofen.mkshop.model.AddressModel;
import com.cyrofen.mkshop.model.BaseProductModel;
import com.cyrofen.mkshop.model.BigTypeModel;
import com.cyrofen.mkshop.model.BrandModel;
import com.cyrofen.mkshop.model.HomePageModel;
import com.cyrofen.mkshop.model.NewAreaModel;
import com.cyrofen.mkshop.model.PaySuccessModel;
import com.cyrofen.mkshop.model.ResponseModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.model.json.JsonModel;
import com.cyrofen.mkshop.model.memessage.ComplaintsMessageModel;
import com.cyrofen.mkshop.model.memessage.FeedBackMessageModel;
import com.cyrofen.mkshop.model.memessage.MessageListModel;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountService {

    //登录
    @POST("/login.json")
    Observable<ResponseModel<UserModel>> login(@Query("username") String phone, @Query("password") String password);

    //手机验证码登录
    @POST("/loginByCode.json")
    Observable<ResponseModel<UserModel>> loginByCode(@Query("phone") String phone, @Query("phonecode") String phonecode);

    //注册
    @FormUrlEncoded
    @POST("/reg.json")
    Observable<ResponseModel<UserModel>> reg(@Field("glShop") String glShop,
                                             @Query("idfa") String idfa,
                                             @Query("mac") String mac,
                                             @Query("imei") String imei,
                                             @Query("os") String os,
                                             @Query("uuid") String uuid,
                                             @Query("udid") String udid,
                                             @Query("openudid") String openudid);

    /**
     * Sends no arguments, and its reply has the same UserModel shape as login and loginByCode.
     */
    @POST("/a/relogin.json")
    Observable<ResponseModel<UserModel>> relogin();//重新登陆

    /**
     * page and length are boxed Integers, and Retrofit leaves a query parameter out when its value
     * is null, so passing null omits it rather than sending a default.
     */
    @POST("/appConfig/getProductByResourceid.json")
    Observable<ResponseModel<ArrayList<BaseProductModel>>> getRecommendMore(@Query("page") Integer page, @Query("length") Integer length, @Query("id") String id);//获取更多推荐商品

    @POST("/appConfig/getAppLogo.json")
        //请求app图标
    Observable<ResponseModel<String>> getAppLogo();//获取app图标

    /**
     * Sends no parameters and returns a list of HomePageModel entries.
     */
    @POST("/firstPage/a/index.json")
        //获取首页数据
    Observable<ResponseModel<ArrayList<HomePageModel>>> homepage();

    //发送验证码
    @POST("/cpUser/sendmsg.json")
    Observable<ResponseModel<Integer>> sendMsg(@Query("phone") String phone, @Query("type") String type);

    //验证验证码
    @POST("/cpUser/checkcode.json")
    Observable<ResponseModel<Integer>> checkCode(@Query("phone") String phone, @Query("code") String code, @Query("type") String type);

    //注册验证
    @POST("/cpUser/regcheck.json")
    Observable<ResponseModel<ShopModel>> regCheck(@Query("phone") String phone, @Query("code") String code, @Query("type") String type, @Query("aginvitecode") String aginvitecode);

    //店铺信息获取
    @POST("/glShop/getshop.json")
    Observable<ResponseModel<ShopModel>> getShop(@Query("spid") String spid);

    /**
     * The three ad calls differ only in path and all return the same AdModel shape.
     */
    @POST("/appConfig/getAdvert.json")
    Observable<ResponseModel<AdModel>> getAd();
    @POST("/appConfig/getOutPannel.json")
    Observable<ResponseModel<AdModel>> getTAd();
    @POST("/appConfig/getFloatPannel.json")
    Observable<ResponseModel<AdModel>> getFAd();

    @POST("/glShop/a/update.json")
    @FormUrlEncoded
    Observable<ResponseModel<String>> updateShop(@Field("glShop") String json);
    @POST("/glShop/save.json")
    @FormUrlEncoded
    Observable<ResponseModel<String>> saveShop(@Field("glShop") String json);

    //重置密码
    @POST("/cpUser/resetpwd.json")
    Observable<ResponseModel<Integer>> resetPwd(@Query("phone") String phone,
                                                @Query("password") String pwd);

    //换绑手机
    @POST("/cpUser/a/changephone.json")
    Observable<ResponseModel<Integer>> changePhone(@Query("phone") String phone,
                                                   @Query("type") String type,
                                                   @Query("code") String code);

    /**
     * One of two GET calls for area data: this one sends no parameters and returns a list, while
     * newJson always sends its primitive int version and returns a single NewAreaModel.
     */
    @GET("/getAreas.json")
    Observable<ResponseModel<ArrayList<JsonModel>>> json();

    /**
     * Returns the product type list as BigTypeModel entries, with no paging arguments.
     */
    @POST("/glPfproductType/a/ptypelist.json")
    Observable<ResponseModel<ArrayList<BigTypeModel>>> pTypeList();

    /**
     * The payload is a plain Integer count.
     */
    @POST("/osCart/a/cartcounts.json")
    Observable<ResponseModel<Integer>> cartNum();


    /**
     * The address calls share one shape (list, fetch by addid, save, delete), and save and delete
     * both reply with an address list rather than a single record.
     */
    @POST("/glShopAddress/a/list.json")
    Observable<ResponseModel<ArrayList<AddressModel>>> getShopAddressList();

    @POST("/glShopAddress/a/shopaddress.json")
    Observable<ResponseModel<AddressModel>> getShopAddressInfo(@Query("addid") String addid);

    /**
     * Unlike the glShop calls, glShopAddress goes into the query string, not a form body, so the
     * whole encoded value becomes part of the URL.
     */
    @POST("/glShopAddress/a/save.json")
    Observable<ResponseModel<ArrayList<AddressModel>>> saveShopAddress(@Query("glShopAddress") String glShopAddress);

    @POST("/glShopAddress/a/del.json")
    Observable<ResponseModel<ArrayList<AddressModel>>> deleteAddress(@Query("addid") String addid);

    /**
     * Takes nothing and returns a token as a bare String.
     */
    @POST("/uptoken.json")
    Observable<ResponseModel<String>> getQiNiuToken();

    /**
     * begin and length are primitive ints, so unlike the Integer paging arguments they are always
     * sent.
     */
    @POST("/firstPage/a/getmessage.json")
    Observable<ResponseModel<MessageListModel>> getmessage(@Query("type") String type, @Query("begin") int begin, @Query("length") int length);

    /**
     * mid is a boxed Integer, so a null id drops the parameter from the request.
     */
    @POST("/firstPage/a/readmessage.json")
    Observable<ResponseModel<String>> readmessage(@Query("mid") Integer mid);

    @POST("/usBdCollection/a/bdlist.json")
    Observable<ResponseModel<ArrayList<BrandModel>>> getBrandList(@Query("page") Integer page, @Query("length") Integer length);

    /**
     * Uses the same form field name glShop as reg, updateShop and saveShop, but this call answers
     * with a UserModel.
     */
    @FormUrlEncoded
    @POST("/updateGlShop.json")
    Observable<ResponseModel<UserModel>> updateGlShop(@Field("glShop") String glShop);

    @POST("/osOrder/a/paySuccess.json")
    Observable<ResponseModel<PaySuccessModel>> paySuccess(@Query("payid") String payid);

    /**
     * The payload type is Object, so callers get whatever data the reply holds, without a fixed
     * model.
     */
    @POST("/logout.json")
    Observable<ResponseModel<Object>> logout();

    //客服中心反馈消息详情
    @POST("/osFeedback/a/feedbackdetail.json")
    Observable<ResponseModel<FeedBackMessageModel>> feedbackdetail(@Query("feedbackid") String feedbackid);

    //客服中心投诉消息详情
    @POST("/osOrderComplain/a/complaindetail.json")
    Observable<ResponseModel<ComplaintsMessageModel>> complaintdetail(@Query("complainid") String complainid);

    //取消爱豆采团品牌
    @POST("usBdCollection/a/del.json")
    Observable<ResponseModel<ArrayList<BrandModel>>> cancelBrandCollection(@Query("cid") String cid, @Query("page") int page, @Query("length") int length);

    @GET("/getAreasVersion.json")
    Observable<ResponseModel<NewAreaModel>> newJson(@Query("version") int version);

    //获取爱豆中心
    @POST("/OpUserPoints/a/getUserPoints.json")
    Observable<ResponseModel<IntegrateCenterModel>> getUserPoints();

    //获取爱豆中心明细
    @POST("/OpUserPoints//a/getUserPointsDetail.json")
    Observable<ResponseModel<ArrayList<IntegrateDetailModel>>> getUserPointsDetail();

    /**
     * Sends the same seven device query parameters as reg, without the glShop form field, and gets
     * back a String.
     */
    @POST("/active.json")
    Observable<ResponseModel<String>> activie(@Query("idfa") String idfa,
                                              @Query("mac") String mac,
                                              @Query("imei") String imei,
                                              @Query("os") String os,
                                              @Query("uuid") String uuid,
                                              @Query("udid") String udid,
                                              @Query("openudid") String openudid);
}
