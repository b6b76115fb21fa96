/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyrofen.mkshop.net;

public class BaseClient {

}
