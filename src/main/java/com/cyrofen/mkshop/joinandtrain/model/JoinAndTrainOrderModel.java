/*
 * One row of a multi-type order list that carries either an order header or a product line.
 * getItemType returns type, which the list adapter uses to pick the row layout.
 */
package com.cyrofen.mkshop.joinandtrain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class JoinAndTrainOrderModel implements MultiItemEntity, Serializable {

    /**
     * These are the row kinds. OPERATE has no constructor of its own, so such rows use one of the
     * two below.
     */
    public final static int HEADER = 1;
    public final static int GOOD = 2;
    public final static int OPERATE = 3;

    public JoinAndTrainHeaderModel joinAndTrainHeaderModel;
    public JoinAndTrainGoodModel joinAndTrainGoodModel;
    public int type;

    /**
     * Only the matching model is set and the other stays null, so readers must check type before
     * using a model.
     */
    public JoinAndTrainOrderModel(int type, JoinAndTrainHeaderModel joinAndTrainHeaderModel) {
        this.joinAndTrainHeaderModel = joinAndTrainHeaderModel;
        this.type = type;
    }

    public JoinAndTrainOrderModel(int type, JoinAndTrainGoodModel joinAndTrainGoodModel) {
        this.joinAndTrainGoodModel = joinAndTrainGoodModel;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

}
