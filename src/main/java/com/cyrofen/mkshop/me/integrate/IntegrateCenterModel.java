/*
 * Carries the user's total points and the sign-in reward from the points request.
 */
package com.cyrofen.mkshop.me.integrate;

public class IntegrateCenterModel {
    public int npoints;//用户的积分总数
    public int signpoints;//用户签到后的积分
}
