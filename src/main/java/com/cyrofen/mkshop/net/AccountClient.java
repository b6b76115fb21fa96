/*
 * Static entry points for account, shop, address, message, area, ad and point requests. Every
 * method gets a service from ServiceGenerator.createService, calls one endpoint that yields an
 * RxJava Observable, runs the request on a new thread from Schedulers.newThread, moves delivery to
 * the Android main thread, and subscribes the given OnRequestCallback. The returned Subscription
 * is the caller's handle: unsubscribing it, for example when a screen closes, stops further
 * callbacks. cartNum is the only method that may return null instead of a Subscription.
 */
package com.cyrofen.mkshop.net;

import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.me.integrate.IntegrateCenterModel;
import com.cyrofen.mkshop.me.integrate.IntegrateDetailModel;
import com.cyrofen.mkshop.model.AdModel;
import com.cyrofen.mkshop.model.AddressModel;
import com.cyrofen.mkshop.model.BaseProductModel;
import com.cyrofen.mkshop.model.BigTypeModel;
import com.cyrofen.mkshop.model.BrandModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.HomePageModel;
import com.cyrofen.mkshop.model.NewAreaModel;
import com.cyrofen.mkshop.model.PaySuccessModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.model.json.JsonModel;
import com.cyrofen.mkshop.model.memessage.ComplaintsMessageModel;
import com.cyrofen.mkshop.model.memessage.FeedBackMessageModel;
import com.cyrofen.mkshop.model.memessage.MessageListModel;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountClient {
    /**
     * Sends phone and pwd to AccountService.login; the UserModel result reaches the callback on
     * the main thread.
     */
    public static Subscription login(String phone, String pwd, OnRequestCallback<UserModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .login(phone, pwd)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    /**
     * Same flow as login, sending code in place of a password; the callback also receives a
     * UserModel.
     */
    public static Subscription loginByCode(String phone, String code, OnRequestCallback<UserModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .loginByCode(phone, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no arguments; the callback is typed Object, so the response body is not interpreted
     * here.
     */
    public static Subscription logout(OnRequestCallback<Object> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .logout()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards phone and type unchanged; the callback gets an Integer rather than a model.
     */
    public static Subscription sendMsg(String phone, String type, OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .sendMsg(phone, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Passes glSHop first, then the seven device identifier strings in the order
     * AccountService.reg declares them; swapping two would send values under the wrong parameters.
     */
    public static Subscription reg(final String glSHop,final String idfa,final String mac,final String imei,final String os,final String uuid,
                                   final String udid,final String openudid,OnRequestCallback<UserModel> callback){
        return ServiceGenerator.createService(AccountService.class)
                .reg(glSHop,idfa,mac,imei,os,uuid,udid,openudid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends glSHop; unlike updateShop, the callback receives a UserModel rather than a String.
     */
    public static Subscription updateGlShop(String glSHop,OnRequestCallback<UserModel> callback){
        return ServiceGenerator.createService(AccountService.class)
                .updateGlShop(glSHop)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards phone, vcode and type to checkCode; the Integer result is delivered on the main
     * thread.
     */
    public static Subscription checkCode(String phone, String vcode,String type, OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .checkCode(phone, vcode,type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends phone, code, type and aginvitecode in that order; the callback receives a ShopModel.
     */
    public static Subscription regCheck(String phone, String code, String type, String aginvitecode, OnRequestCallback<ShopModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .regCheck(phone, code, type, aginvitecode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the glSHop string as given; the String response goes to the callback.
     */
    public static Subscription saveShop(String glSHop, OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .saveShop(glSHop)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same shape as saveShop but calls updateShop on the service.
     */
    public static Subscription updateShop(String glSHop, OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .updateShop(glSHop)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Maps to the service's getShop endpoint with spId; the callback receives a ShopModel.
     */
    public static Subscription myShop(String spId, OnRequestCallback<ShopModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .getShop(spId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards phone and password to resetPwd; the Integer result arrives on the main thread.
     */
    public static Subscription resetPwd(String phone, String password, OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .resetPwd(phone, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Maps to getShopAddressList and carries no shop or user id in its arguments.
     */
    public static Subscription getAddressList(OnRequestCallback<ArrayList<AddressModel>> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .getShopAddressList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends glShopAddress through saveShopAddress; the callback receives an ArrayList of
     * AddressModel rather than a single entry.
     */
    public static Subscription saveAddress(String glShopAddress, OnRequestCallback<ArrayList<AddressModel>> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .saveShopAddress(glShopAddress)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Maps to getShopAddressInfo with addid and yields a single AddressModel.
     */
    public static Subscription getAddressInfo(String addid, OnRequestCallback<AddressModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .getShopAddressInfo(addid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls deleteAddress with addid; like saveAddress, the result is an AddressModel list.
     */
    public static Subscription delAddress(String addid, OnRequestCallback<ArrayList<AddressModel>> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .deleteAddress(addid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The argument order phone, type, code differs from checkCode's phone, vcode, type; values are
     * forwarded in this method's own order.
     */
    public static Subscription changePhone(String phone, String type, String code, OnRequestCallback<Integer> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .changePhone(phone, type, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

        /**
         * Takes no arguments and yields an ArrayList of HomePageModel.
         */
        public static Subscription homepage(OnRequestCallback<ArrayList<HomePageModel>> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .homepage()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards page and length as boxed Integers; the result is one list of BrandModel.
     */
    public static Subscription getBrandList(final Integer page, final Integer length, OnRequestCallback<ArrayList<BrandModel>> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .getBrandList(page, length)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends collectionId together with page and length, and the callback receives a BrandModel
     * list, so the response is a page of brands rather than a status.
     */
    public static Subscription cancelBrandCollect(String collectionId, final int page, final int length, OnRequestCallback<ArrayList<BrandModel>> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .cancelBrandCollection(collectionId, page, length)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards page, length and brid, with brid as a String; the result is a BaseProductModel
     * list.
     */
    public static Subscription getRecommendMore(final Integer page, final Integer length, final String brid, OnRequestCallback<ArrayList<BaseProductModel>> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .getRecommendMore(page, length, brid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Base address ending in a key query parameter, so callers append the key to it.
     */
    public static final String QINIUPIC="https://files.example/downurl.json?key=";


    /**
     * Makes no request and returns null, without ever invoking the callback, when loginStatus
     * reports "-1", so callers must null-check before unsubscribing; otherwise the count arrives
     * as an Integer.
     */
    public static Subscription cartNum(OnRequestCallback<Integer> callback) {
        if(GlobalModel.loginStatus(MyApplicationLike.context()).equals("-1")) return null;
        return ServiceGenerator.createService(AccountService.class)
                .cartNum()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no credentials; the UserModel result is delivered the same way as login's.
     */
    public static Subscription relogin(OnRequestCallback<UserModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .relogin()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * The only method here that uses ShoppingService rather than AccountService; it yields a
     * BigTypeModel list.
     */
    public static Subscription pTypeList(OnRequestCallback<ArrayList<BigTypeModel>> callback) {
        return ServiceGenerator.createService(ShoppingService.class)
                .pTypeList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards type, begin and length to the service's getmessage; the callback receives a
     * MessageListModel whose rows hold the entries.
     */
    public static Subscription getMessage(String type,int begin,int length,OnRequestCallback<MessageListModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .getmessage(type, begin, length)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * Passes complaintId as a String to complaintdetail, while the resulting
     * ComplaintsMessageModel holds complainid as an int, so callers convert between the two.
     */
    public static Subscription complaintDetail(String complaintId,OnRequestCallback<ComplaintsMessageModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .complaintdetail(complaintId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same flow for a feedback id through feedbackdetail, yielding a FeedBackMessageModel.
     */
    public static Subscription feedbackDetail(String feedbackid,OnRequestCallback<FeedBackMessageModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .feedbackdetail(feedbackid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends mid as a boxed Integer to readmessage; the callback gets a String.
     */
    public static Subscription readmessage(Integer mid,OnRequestCallback<String> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .readmessage(mid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no arguments and yields a list of JsonModel, each of which may hold child JsonModel
     * nodes.
     */
    public static Subscription json(OnRequestCallback<ArrayList<JsonModel>> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .json()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends an int version to newJson and yields a NewAreaModel instead of the JsonModel list that
     * json returns.
     */
    public static Subscription newJson(int version,OnRequestCallback<NewAreaModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .newJson(version)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Fetches an AdModel with no arguments.
     */
    public static Subscription getAd(OnRequestCallback<AdModel> callback){
        return ServiceGenerator.createService(AccountService.class)
                .getAd()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Same as getAd but through the getTAd endpoint.
     */
    public static Subscription getTAd(OnRequestCallback<AdModel> callback){
        return ServiceGenerator.createService(AccountService.class)
                .getTAd()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Same as getAd but through the getFAd endpoint.
     */
    public static Subscription getFAd(OnRequestCallback<AdModel> callback){
        return ServiceGenerator.createService(AccountService.class)
                .getFAd()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    
    /**
     * Maps to getUserPoints and yields an IntegrateCenterModel.
     */
    public static Subscription getPointCounts(OnRequestCallback<IntegrateCenterModel> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .getUserPoints()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * Maps to getUserPointsDetail and yields a list of IntegrateDetailModel, with no paging
     * arguments.
     */
    public static Subscription getUserPointDetail(OnRequestCallback<ArrayList<IntegrateDetailModel>> callback) {
        return ServiceGenerator.createService(AccountService.class)
                .getUserPointsDetail()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    

    /**
     * Sends the same seven device identifiers as reg, in the same order, but without glSHop; the
     * service method is named activie.
     */
    public static Subscription active(String idfa,String mac,String imei,String os,String uuid,
                                      String udid,String openudid,OnRequestCallback<String> callback){
        return ServiceGenerator.createService(AccountService.class)
                .activie(idfa, mac, imei, os, uuid, udid, openudid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends payid and receives a PaySuccessModel on the main thread.
     */
    public static  Subscription paySuccess(String payid,OnRequestCallback<PaySuccessModel> callback){
        return ServiceGenerator.createService(AccountService.class)
                .paySuccess(payid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no arguments; the callback receives a String.
     */
    public static  Subscription getAppLogo(OnRequestCallback<String> callback){
        return ServiceGenerator.createService(AccountService.class)
                .getAppLogo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
