/*
 * Subclass of BaseHomePageModel that adds no members of its own.
 */
package com.cyrofen.mkshop.model.homepage;

public class HomePageClassification extends BaseHomePageModel {
}
