/*
 * Part of the back-end stand-in (see ShopBackend): the wallet calls. The balance and the bound
 * withdrawal account start from the data files of myWallet and withDrawData and are kept in the
 * store, so a withdrawal lowers the balance and adds a record to the withdrawal list and the income
 * flow; an SMS code sent to a phone is kept in the store under "telcode:" + phone; the commission
 * and ally lists are paged by page (from 0) and length.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * Answers the wallet calls only from the data files and the shared store; nothing in this class
 * reaches a payment, bank or SMS service, so withdrawals, codes and bound accounts exist only in
 * that store.
 */
class Wallet {
    private static final String WALLET = "/flWallet/a/myWallet.json";
    private static final String WITHDRAW_DATA = "/flWallet/a/withDrawData.json";
    private static final String WITHDRAWALS = "/flWallet/a/getShopWithdraw.json";
    private static final String INCOME_FLOW = "/flWallet/a/getShopIncomeFlow.json";
    private static final String COMMISSIONS = "/flWallet/a/getLockShopList.json";
    private static final String ALLIES = "/flWallet/a/getLevel2List.json";

    static void register(final ShopBackend backend) {
        backend.on(WALLET, params -> {
            JsonObject data = ShopBackend.data(WALLET).getAsJsonObject();
            data.addProperty("amount", balance(backend));
            return data;
        });
        backend.on(WITHDRAW_DATA, params -> {
            JsonObject data = ShopBackend.data(WITHDRAW_DATA).getAsJsonObject();
            data.addProperty("amount", balance(backend));
            data.remove("agaliaccount");
            data.remove("agaliname");
            for (Map.Entry<String, JsonElement> field : account(backend).entrySet()) {
                data.add(field.getKey(), field.getValue());
            }
            return data;
        });
        backend.on("/flShopWithdrawals/a/save.json", params -> {
            String wdamount = params.get("wdamount");
            if (wdamount == null || wdamount.trim().isEmpty()) throw new ShopBackend.Failure("1", "请输入提现金额");
            BigDecimal amount;
            try {
                amount = new BigDecimal(wdamount.trim());
            } catch (NumberFormatException e) {
                throw new ShopBackend.Failure("1", "提现金额有误");
            }
            BigDecimal low = ShopBackend.data(WITHDRAW_DATA).getAsJsonObject().get("wdlow").getAsBigDecimal();
            if (amount.compareTo(low) < 0) throw new ShopBackend.Failure("1", "单笔提现不能低于" + low.setScale(2) + "元");
            JsonObject account = account(backend);
            if (!account.has("agaliaccount")) throw new ShopBackend.Failure("1", "请先绑定提现账户");
            synchronized (backend.store) {
                BigDecimal balance = balance(backend);
                if (amount.compareTo(balance) > 0) throw new ShopBackend.Failure("1", "可提现金额不足");
                balance = balance.subtract(amount);
                backend.store.put("wallet.balance", balance);
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                String txid = "TX" + System.currentTimeMillis();
                JsonObject record = new JsonObject();
                record.addProperty("txid", txid);
                record.addProperty("accounttype", "1");
                record.add("agaliaccount", account.get("agaliaccount"));
                record.add("agaliname", account.get("agaliname"));
                record.addProperty("awfdate", now);
                record.addProperty("awfstate", "0");
                record.addProperty("wdamount", amount);
                // The fee is fixed at 0, so refamount always equals wdamount and the balance drops
                // by exactly the amount asked.
                record.addProperty("wdfees", 0);
                record.addProperty("refamount", amount);
                stored(backend, "wallet.withdrawals").add(record);
                JsonObject flow = new JsonObject();
                flow.addProperty("siftype", "1");
                flow.addProperty("sifid", "SF" + System.currentTimeMillis());
                flow.addProperty("sifdate", now);
                flow.addProperty("txid", txid);
                flow.addProperty("outamount", amount);
                flow.addProperty("pdamount", balance);
                flow.add("agaliaccount", account.get("agaliaccount"));
                stored(backend, "wallet.flow").add(flow);
                return txid;
            }
        });
        backend.on(WITHDRAWALS, params -> newestFirst(backend, "wallet.withdrawals", WITHDRAWALS));
        backend.on(INCOME_FLOW, params -> newestFirst(backend, "wallet.flow", INCOME_FLOW));
        backend.on("/flWallet/getTelCode.json", params -> {
            String phone = ShopBackend.param(params, "phone");
            // The six-digit code is only kept in the store under the phone; no message goes out,
            // and the code stays valid until one validateCode call matches it.
            String code = String.format("%06d", new Random().nextInt(1000000));
            backend.store.put("telcode:" + phone, code);
            return "验证码已发送";
        });
        backend.on("/flWallet/validateCode.json", params -> {
            String phone = ShopBackend.param(params, "phone");
            String telcode = ShopBackend.param(params, "telcode");
            if (!telcode.equals(backend.store.get("telcode:" + phone))) throw new ShopBackend.Failure("1", "验证码错误");
            backend.store.remove("telcode:" + phone);
            JsonObject data = new JsonObject();
            data.addProperty("vflag", "true");
            return data;
        });
        // Nothing here checks that a validateCode call succeeded first; any agaliaccount and
        // agaliname given replace the bound account at once.
        backend.on("/flWallet/a/modifyGetMoneyAcount.json", params -> {
            JsonObject account = new JsonObject();
            account.addProperty("agaliaccount", ShopBackend.param(params, "agaliaccount"));
            account.addProperty("agaliname", ShopBackend.param(params, "agaliname"));
            backend.store.put("wallet.account", account);
            return account;
        });
        backend.on(COMMISSIONS, params -> page(ShopBackend.data(COMMISSIONS).getAsJsonArray(), params));
        backend.on(ALLIES, params -> page(ShopBackend.data(ALLIES).getAsJsonArray(), params));
    }

    private static BigDecimal balance(ShopBackend backend) {
        Object balance = backend.store.get("wallet.balance");
        return balance != null ? (BigDecimal) balance : ShopBackend.data(WALLET).getAsJsonObject().get("amount").getAsBigDecimal();
    }

    /** The bound account's agaliaccount and agaliname; empty when none is bound. */
    private static JsonObject account(ShopBackend backend) {
        Object account = backend.store.get("wallet.account");
        if (account != null) return (JsonObject) account;
        JsonObject data = ShopBackend.data(WITHDRAW_DATA).getAsJsonObject();
        JsonObject bound = new JsonObject();
        bound.add("agaliaccount", data.get("agaliaccount"));
        bound.add("agaliname", data.get("agaliname"));
        return bound;
    }

    private static JsonArray stored(ShopBackend backend, String key) {
        Object list = backend.store.get(key);
        if (list == null) backend.store.put(key, list = new JsonArray());
        return (JsonArray) list;
    }

    /** What calls stored, newest first, then the records of the data file. */
    private static JsonArray newestFirst(ShopBackend backend, String key, String path) {
        JsonArray all = new JsonArray();
        synchronized (backend.store) {
            JsonArray stored = stored(backend, key);
            for (int i = stored.size() - 1; i >= 0; i--) all.add(stored.get(i));
        }
        all.addAll(ShopBackend.data(path).getAsJsonArray());
        return all;
    }

    private static JsonArray page(JsonArray items, Map<String, String> params) throws ShopBackend.Failure {
        int page = Integer.parseInt(ShopBackend.param(params, "page"));
        int length = Integer.parseInt(ShopBackend.param(params, "length"));
        JsonArray out = new JsonArray();
        for (int i = page * length; i < items.size() && i < (page + 1) * length; i++) {
            out.add(items.get(i));
        }
        return out;
    }
}
