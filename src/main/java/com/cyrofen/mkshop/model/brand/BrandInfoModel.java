/*
 * Pairs one BrandModel with a list of BrandProductModel entries.
 */
package com.cyrofen.mkshop.model.brand;

import java.util.ArrayList;

public class BrandInfoModel {
    public BrandModel glBrandRepertory;
    public ArrayList<BrandProductModel> newPdList;
}
