/*
 * Wraps each college endpoint of CollegeService in a static method that builds a service through
 * ServiceGenerator, issues the request, and subscribes the caller's OnRequestCallback to the
 * resulting stream. Every chain does its network work on a new thread via
 * subscribeOn(Schedulers.newThread()) and hands results back on the Android main thread via
 * observeOn, so callbacks may touch views directly. Only the article-by-module call adds a map
 * step, which logs the whole response as JSON and passes it on unchanged. Each method returns the
 * Subscription so the caller can unsubscribe, for example when a screen closes, to stop further
 * callbacks.
 */
package com.cyrofen.mkshop.net.college;

import android.util.Log;

import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.college.model.ArticleCollegeModel;
import com.cyrofen.mkshop.college.model.ArticleCollegeViewPagerModel;
import com.cyrofen.mkshop.college.model.ArticleListInfo;
import com.cyrofen.mkshop.college.model.CollegeClassificationFirstModel;
import com.cyrofen.mkshop.college.model.CollegeSearchResultModel;
import com.cyrofen.mkshop.college.model.CourseCollegeModel;
import com.cyrofen.mkshop.college.model.VideoCollegeModel;
import com.cyrofen.mkshop.model.ResponseModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no fields; every method is static and independent, so calls need no set-up and can run in
 * any order or at the same time.
 */
public class CollegeClient {

    /**
     * pagesize and pagecurrent are forwarded unchanged, with no range check here, so paging bounds
     * are left to the server.
     */
    public static Subscription getArticlesBymoduleid(String moduleid, String mcode, int pagesize, int pagecurrent, OnRequestCallback<ArticleCollegeModel> onRequestCallback) {
      return   ServiceGenerator.createService(CollegeService.class)
                .getArticlesBymoduleid(moduleid, mcode, pagesize, pagecurrent)
                .subscribeOn(Schedulers.newThread())
              .map(new Func1<ResponseModel<ArticleCollegeModel>, ResponseModel<ArticleCollegeModel>>() {
                  // This step sits before observeOn, so the serialization and logging below run on
                  // the background thread, not the main thread.
                  @Override
                  public ResponseModel<ArticleCollegeModel> call(ResponseModel<ArticleCollegeModel> articleCollegeResponseModel) {
                      Gson gson = new Gson();
                      // Re-serializes the already parsed model, so the log shows only what Gson
                      // mapped into ArticleCollegeModel; server fields the model lacks do not
                      // appear.
                      String s = gson.toJson(articleCollegeResponseModel);
                      // Logged at error level under a fixed tag, so the full payload reaches
                      // logcat for every successful response.
                      Log.e("数据",s);
                      // Returns the same instance untouched, so the callback receives exactly what
                      // it would without this step.
                      return articleCollegeResponseModel;
                  }
              })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);

    }


    public static Subscription moduleList(OnRequestCallback<ArrayList<CollegeClassificationFirstModel>> onRequestCallback) {
      return   ServiceGenerator.createService(CollegeService.class)
                .moduleList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);

    }


    /**
     * Same paging pattern as the article call but with no logging step; the callback gets a list
     * of courses.
     */
    public static Subscription getCourseBymoduleid(String moduleid,String mcode,int pagesize, int pagecurrent, OnRequestCallback<ArrayList<CourseCollegeModel>> onRequestCallback){
      return   ServiceGenerator.createService(CollegeService.class)
                .getCourseBymoduleid(moduleid,mcode, pagesize, pagecurrent)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);

    }


    /**
     * articleid is passed through as given; a null value is left out of the query string by
     * Retrofit.
     */
    public static Subscription getVideoBymoduleid(String moduleid,String mcode,int pagesize, int pagecurrent,String articleid, OnRequestCallback<ArrayList<VideoCollegeModel>> onRequestCallback){
      return   ServiceGenerator.createService(CollegeService.class)
                .getVideoBymoduleid(moduleid,mcode, pagesize, pagecurrent,articleid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }


    public static Subscription getArticlesSubmid(String moduleid,String mcode,int pagesize, int pagecurrent, OnRequestCallback<ArrayList<ArticleListInfo>> onRequestCallback){
      return   ServiceGenerator.createService(CollegeService.class)
                .getArticlesSubmid(moduleid,mcode, pagesize, pagecurrent)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }


    /**
     * Mirrors getArticlesSubmid in parameters and payload type; only the endpoint differs, so
     * swapping the two changes which list comes back.
     */
    public static Subscription getShopSubmid(String moduleid,String mcode,int pagesize, int pagecurrent, OnRequestCallback<ArrayList<ArticleListInfo>> onRequestCallback){
      return   ServiceGenerator.createService(CollegeService.class)
                .getShopSubmid(moduleid,mcode, pagesize, pagecurrent)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }


    /**
     * Search sends no moduleid or mcode; ids is one string, so if several ids are needed the
     * caller must join them.
     */
    public static Subscription getArticlesBySearch(String searchtext,int pagesize,int pagecurrent,String ids,OnRequestCallback<ArrayList<CollegeSearchResultModel>>  onRequestCallback){
      return   ServiceGenerator.createService(CollegeService.class)
                .getArticlesBySearch(searchtext,pagesize,pagecurrent,ids)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }


    public static Subscription getHotword(OnRequestCallback<ArrayList<String>> onRequestCallback){
      return   ServiceGenerator.createService(CollegeService.class)
                .getHotWord()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }


    /**
     * Banner images come from the one CollegeService endpoint declared with a relative path, so
     * this request follows the Retrofit base URL.
     */
    public static Subscription getPagerImages(OnRequestCallback<ArrayList<ArticleCollegeViewPagerModel>> onRequestCallback){
      return   ServiceGenerator.createService(CollegeService.class)
                .getPagerImages()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }

    /**
     * The payload is typed as Object, so the callback gets whatever Gson builds for untyped JSON
     * (maps, lists, strings or numbers) and must inspect it itself.
     */
    public static Subscription getVideoLink(String articleid, OnRequestCallback<Object> onRequestCallback) {
      return   ServiceGenerator.createService(CollegeService.class)
                .getVideoLink(articleid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCallback);
    }
}
