/*
 * Marker type with no members; PayStrategy is bounded on it for its payment data.
 */
package com.cyrofen.mkshop.quickpay.base;

public interface PayInfo {
}
