/*
 * Exposes the wallet and withdrawal endpoints of MoneyBagService as static methods, each building
 * a service through ServiceGenerator, running the request on a new thread and delivering the
 * ResponseModel to the caller's OnRequestCallback on the Android main thread. No method transforms
 * or checks its arguments; amounts, phone numbers, codes and account details reach the server
 * exactly as given. The methods share no state, so nothing here enforces an order between related
 * calls such as getTelCode and validateCode. Each returns the Subscription so the caller can
 * unsubscribe to stop callbacks.
 */
package com.cyrofen.mkshop.net.moneybag;

import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.me.moneybag.model.CommissioningModel;
import com.cyrofen.mkshop.me.moneybag.model.PayDetailsModel;
import com.cyrofen.mkshop.me.moneybag.model.PileAllyModel;
import com.cyrofen.mkshop.me.moneybag.model.PresentRecordModel;
import com.cyrofen.mkshop.model.moneybag.ModifyGetMoneyAccountModel;
import com.cyrofen.mkshop.model.moneybag.MyMoneyBagModel;
import com.cyrofen.mkshop.model.moneybag.ValidateCodeModel;
import com.cyrofen.mkshop.model.moneybag.WithDrawModel;
import com.cyrofen.mkshop.net.OnRequestCallback;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoneyBagClient {

    /**
     * 我的钱包
     */
    public static Subscription myWallet(OnRequestCallback<MyMoneyBagModel> onRequestCallback) {
        // subscribeOn puts the HTTP call on a newly created thread, and observeOn moves onNext,
        // onError and onCompleted to the main thread, so the callback can update views.
        return ServiceGenerator.createService(MoneyBagService.class)
                .myWallet()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }

    /**
     * 取现界面数据获取
     */
    public static Subscription withDrawData(OnRequestCallback<WithDrawModel> onRequestCallback) {
        return ServiceGenerator.createService(MoneyBagService.class)
                .withDrawData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }

    /**
     * 提交取现
     */

    public static Subscription save(String wdamount, OnRequestCallback<String> onRequestCallback) {
        // wdamount stays a String, so its format and decimal places are whatever the caller
        // supplies; nothing here checks that it is numeric or positive.
        return ServiceGenerator.createService(MoneyBagService.class)
                .save(wdamount)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }

    /**
     * 收入流水
     */

    public static Subscription getShopIncomeFlow(OnRequestCallback<ArrayList<PayDetailsModel>> onRequestCallback) {
        // Takes no paging arguments, so the server decides how many income entries come back.
        return ServiceGenerator.createService(MoneyBagService.class)
                .getShopIncomeFlow()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }

    /**
     * 取现记录
     */

    public static Subscription getShopWithdraw(OnRequestCallback<ArrayList<PresentRecordModel>> onRequestCallback) {
        return ServiceGenerator.createService(MoneyBagService.class)
                .getShopWithdraw()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);

    }

    /**
     * 获取动态验证码
     */

    public static Subscription getTelCode(String phone, OnRequestCallback<String> onRequestCallback) {
        // The number is sent unchanged as a query value, and the reply arrives as a plain String
        // payload.
        return ServiceGenerator.createService(MoneyBagService.class)
                .getTelCode(phone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }

    /**
     * 验证码校验
     */
    public static Subscription validateCode(String phone, String telcode, OnRequestCallback<ValidateCodeModel> onRequestCallback) {
        // Phone and code are sent as two separate values; nothing on this side ties this check to
        // an earlier getTelCode call.
        return ServiceGenerator.createService(MoneyBagService.class)
                .validateCode(phone, telcode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);

    }

    /**
     * 修改提现账号
     */
    public static Subscription modifyGetMoneyAcount(String agaliaccount, String agaliname, OnRequestCallback<ModifyGetMoneyAccountModel> onRequestCallback) {
        // Both account fields are sent as query values with no client-side format check.
        return ServiceGenerator.createService(MoneyBagService.class)
                .modifyGetMoneyAcount(agaliaccount,agaliname)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }

    public static Subscription getLockShopList(int page, int length, OnRequestCallback<ArrayList<CommissioningModel>> onRequestCallback) {
        // page and length are forwarded as they are, with no range check here, so whether pages
        // start at zero or one is up to the server.
        return ServiceGenerator.createService(MoneyBagService.class)
                .getLockShopList(page,length)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }

    public static Subscription getLevel2List(int page, int length, OnRequestCallback<ArrayList<PileAllyModel>> onRequestCallback) {
        // Uses the same page and length paging as getLockShopList but returns PileAllyModel
        // entries.
        return ServiceGenerator.createService(MoneyBagService.class)
                .getLevel2List(page,length)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }
}
