/*
 * Declares an empty model type with no fields or behavior.
 */
package com.cyrofen.mkshop.model;

public class QuickReplenismentModel {
}
