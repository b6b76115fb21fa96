/*
 * Holds one SKU with its stock, its price tiers in moqList and the count the user chose. addCart
 * and subCart step buyCount within getStock and refresh the addCanClick and subCanClick flags.
 * getPriceForMoq picks the tier price for a count, and getMoqsString lists all tiers. isMixtureBuy
 * makes getMoq return 1 and checkCount pass.
 */
package com.cyrofen.mkshop.model;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SKUModel implements Serializable {
    public int stock;//库存
    public String pdtype = "-1";
    private int scfmax;//产品限购量
    private String scfexcess;

    public void setScfexcess(String scfexcess) {
        this.scfexcess = scfexcess;
    }

    public void setScfmax(int scfmax) {
        this.scfmax = scfmax;
    }

    private int moq;
    public float farpostage;
    public float postage;
    public SpannableString getMoqsString() {
        // Types other than "0" and "-1" show one moq and price entry; the rest list every tier, so
        // moqList must be non-empty.
        if (!pdtype.equals("0") && !pdtype.equals("-1")) {
            return new SpannableString(moq + unit + "起:￥" +price);
        } else {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < moqList.size(); i++) {
                SKUListModel model = moqList.get(i);
                str.append(model.moq + unit + "起:￥" + model.shprice + " | ");
            }
            // Cuts the last "| " and keeps a trailing space, e.g. "10kg起:￥5.0 | 20kg起:￥4.5 ".
            String result = str.substring(0, str.length() - 2);
            SpannableString spannableString = new SpannableString(result);
            int lastIndex = 0;
            // Colors each "|" together with the space before it, then resumes the search one past
            // the match.
            while (true) {
                lastIndex = result.indexOf("|", lastIndex);
                if (-1 == lastIndex) {
                    break;
                }
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#F9B08B"));
                spannableString.setSpan(foregroundSpan, lastIndex - 1, lastIndex + 1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                lastIndex += 1;
            }
            return spannableString;
        }
    }

    public int getStock() {
        // If scfexcess is "1", stock is overwritten with scfmax, or with Integer.MAX_VALUE when
        // scfmax is not positive, and the field keeps that value.
        if (scfexcess == null) return stock;

        if (scfexcess.equals("1")) {
            stock = scfmax > 0 ? scfmax : Integer.MAX_VALUE;
        }
        return stock;

    }

    public int getMoq() {
        if (isMixtureBuy) return 1;
        return moq;
    }

    public int getDefaultMoq() {
        return moq;
    }

    // 增加数量
    public void addCart() {
        // Example: stock 3 with buyCount 3 stays 3 and disables add, while buyCount 1 becomes 2.
        // Subtract is enabled whenever the limit is nonzero.
        int canUserCount = getStock();
        if (buyCount >= canUserCount) {
            buyCount = canUserCount;
        } else {
            buyCount++;
        }
        if (canUserCount != 0) {
            subCanClick = true;
        } else {
            subCanClick = false;
        }
        if (buyCount >= canUserCount) {
            addCanClick = false;
        } else {
            addCanClick = true;
        }
    }

    // 减少数量
    public void subCart() {
        int canUserCount = getStock();
        // A count above the limit snaps down to it; otherwise it drops by one, never below 0.
        if (buyCount > canUserCount) {
            buyCount = canUserCount;
        } else {
            buyCount = buyCount < 1 ? 0 : --buyCount;
        }
        if (canUserCount != 0) {
            addCanClick = true;
        } else {
            addCanClick = false;
        }

        if (buyCount == 0) {
            subCanClick = false;
        } else {
            subCanClick = true;
        }
    }


    public String unit;//	单位

    // 标准价格
    public double price;

    public double getPriceForMoq(int buyCount) {
        boolean flag = false;
        if (!pdtype.equals("0") && !pdtype.equals("-1")) {
            flag = true;
        }
        // Without tiers price is returned, and non-tiered types take price too. The first tier
        // also covers counts below its moq, and tier i covers moq[i] up to moq[i+1]-1, assuming
        // ascending moq. E.g. tiers 10 at 5.0 and 50 at 4.5: 30 gives 5.0 and 60 gives 4.5.
        if (moqList != null) {
            int size = moqList.size();
            if (size != 0) {
                double result = -1;
                if (flag) {
                    result = price;
                } else {
                    if (buyCount < moqList.get(0).moq) {
                        result = moqList.get(0).shprice;
                    } else if (1 == size) {
                        result = moqList.get(0).shprice;
                    } else {
                        for (int i = 0; i < size; i++) {
                            SKUListModel model = moqList.get(i);
                            if (i + 1 == size) {
                                // 最后一个
                                result = model.shprice;
                            } else {
                                SKUListModel nextModel = moqList.get(i + 1);
                                if (model.moq <= buyCount && nextModel.moq > buyCount) {
                                    result = model.shprice;
                                    break;
                                }
                            }
                        }
                    }
                }
                return result;
            }
        }
        return price;
    }

    public boolean checkCount() {
        // Mixed-batch always passes; otherwise buyCount must reach the first tier's moq, and no
        // tiers means false.
        if (isMixtureBuy) return true;
        if (moqList != null && moqList.size() > 0) {
            if (moqList.get(0).moq <= buyCount) {
                return true;
            }
        }
        return false;
    }

    @SerializedName(value = "moqList")
    public ArrayList<SKUListModel> moqList;

    //  混批标记
    public boolean isMixtureBuy = false;

    public boolean subCanClick = true;
    public boolean addCanClick = true;

    public String subskuids;//	显示依赖关系
    public String skuname;
    public int skuid;

    public int buyCount;

    public void setBuyCount(int count) {
        // Re-enables both buttons without checking stock; the next addCart or subCart resets them.
        buyCount = count;
        subCanClick = true;
        addCanClick = true;
    }

    // 多规格主sku包含子tabs sku
    public ArrayList<SKUModel> skus;
}
