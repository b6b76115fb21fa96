/*
 * Single-field holder; callers read vflag as a string, not a boolean.
 */
package com.cyrofen.mkshop.model.moneybag;

public class ValidateCodeModel {
    public String vflag ;
}
