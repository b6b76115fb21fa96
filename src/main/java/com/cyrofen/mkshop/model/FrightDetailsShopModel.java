/*
 * Declares no fields or methods.
 */
package com.cyrofen.mkshop.model;

public class FrightDetailsShopModel {
}
