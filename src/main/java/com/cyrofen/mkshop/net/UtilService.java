/*
 * Declares one Retrofit GET that downloads a fixed absolute image address as a raw response body.
 */
package com.cyrofen.mkshop.net;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 杂项库的API
 */

public interface UtilService {

    @GET("http://pic32.nipic.com/20130817/9745430_101836881000_2.jpg")
    Observable<ResponseBody> getPicture();

}
