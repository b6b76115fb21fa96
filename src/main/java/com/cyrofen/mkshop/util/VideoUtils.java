/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrofen.mkshop.util;

public class VideoUtils {

}
