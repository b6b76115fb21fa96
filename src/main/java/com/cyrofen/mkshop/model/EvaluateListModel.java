/*
 * Wraps a list of EvaluateModel entries in one object, with no behavior.
 */
package com.cyrofen.mkshop.model;

import java.util.List;

public class EvaluateListModel {
    public List<EvaluateModel> evaluateModelList;
}
