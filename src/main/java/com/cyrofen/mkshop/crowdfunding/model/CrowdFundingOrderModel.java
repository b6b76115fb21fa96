/*
 * Wraps either an order header or a line item as one row of a multi-type list. getItemType hands
 * the stored type to the BaseRecyclerViewAdapterHelper adapter so it can pick the matching layout.
 */
package com.cyrofen.mkshop.crowdfunding.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CrowdFundingOrderModel implements MultiItemEntity, Serializable{

    public CrowdFundingOrderHeadModel crowdFundingOrderHeadModel;
    public CrowdFundingOrderGoodModel crowdFundingOrderGoodModel;
    public int type;
    public static final int HEADER = 1;
    public static final int GOOD = 2;
    public static final int OPERATE = 3;

    /**
     * Each constructor fills one payload and leaves the other null. The type is stored as given,
     * so the caller must pass the constant that matches the payload.
     */
    public CrowdFundingOrderModel(int type,CrowdFundingOrderHeadModel crowdFundingOrderHeadModel) {
        this.crowdFundingOrderHeadModel = crowdFundingOrderHeadModel;
        this.type = type;
    }
    public CrowdFundingOrderModel(int type,CrowdFundingOrderGoodModel crowdFundingOrderGoodModel) {
        this.crowdFundingOrderGoodModel = crowdFundingOrderGoodModel;
        this.type = type;
    }
    @Override
    public int getItemType() {
        return type;
    }

}
