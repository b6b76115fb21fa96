/*
 * Holds one boolean flag marking whether an item is checked.
 */
package com.cyrofen.mkshop.joinandtrain.model;

public class JoinAndTrainFocusModel {

    public boolean isCheck;
}
