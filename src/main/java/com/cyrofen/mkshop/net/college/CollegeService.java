/*
 * Declares the Retrofit interface that CollegeClient calls: each method maps to one HTTP endpoint
 * and returns an RxJava Observable of ResponseModel around the typed payload, except loadFile,
 * which returns a plain Call with the raw body. Most endpoints give an absolute URL, which
 * Retrofit uses as it stands instead of the base URL; getPagerImages gives a path starting with a
 * slash, which Retrofit resolves against the base URL's host. Though most are POST, every
 * parameter except loadFile's URL is a @Query, so values travel in the query string and no form
 * body is sent.
 */
package com.cyrofen.mkshop.net.college;

import com.cyrofen.mkshop.college.model.ArticleCollegeModel;
import com.cyrofen.mkshop.college.model.ArticleCollegeViewPagerModel;
import com.cyrofen.mkshop.college.model.ArticleListInfo;
import com.cyrofen.mkshop.college.model.CollegeClassificationFirstModel;
import com.cyrofen.mkshop.college.model.CollegeSearchResultModel;
import com.cyrofen.mkshop.college.model.CourseCollegeModel;
import com.cyrofen.mkshop.college.model.VideoCollegeModel;
import com.cyrofen.mkshop.model.ResponseModel;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface CollegeService {

    @POST("https://www.mall-api.example/app/shop/getArticlesBymoduleid.json")
    Observable<ResponseModel<ArticleCollegeModel>> getArticlesBymoduleid(@Query("moduleid") String moduleid,
                                                                         @Query("mcode") String mcode,
                                                                         @Query("pagesize") int pagesize,
                                                                         @Query("pagecurrent") int pagecurrent);

    /**
     * The only GET among the Observable endpoints; it takes no parameters.
     */
    @GET("https://www.mall-api.example/app/module/moduleList.json")
    Observable<ResponseModel<ArrayList<CollegeClassificationFirstModel>>> moduleList();

    /**
     * Shares its final path segment with the shop article endpoint but sits under a different
     * section and returns a list rather than a single model.
     */
    @POST("https://www.mall-api.example/app/courseware/getArticlesBymoduleid.json")
    Observable<ResponseModel<ArrayList<CourseCollegeModel>>> getCourseBymoduleid(@Query("moduleid") String moduleid,
                                                                                 @Query("mcode") String mcode,
                                                                                 @Query("pagesize") int pagesize,
                                                                                 @Query("pagecurrent") int pagecurrent);

    /**
     * articleid is the one key added beyond the module and paging keys the course and article
     * calls use.
     */
    @POST("https://www.mall-api.example/app/video/getArticlesBymoduleid.json")
    Observable<ResponseModel<ArrayList<VideoCollegeModel>>> getVideoBymoduleid(@Query("moduleid") String moduleid,
                                                                               @Query("mcode") String mcode,
                                                                               @Query("pagesize") int pagesize,
                                                                               @Query("pagecurrent") int pagecurrent,
                                                                               @Query("articleid") String articleid);

    @POST("https://www.mall-api.example/app/affairs/getArticlesSubmid.json")
    Observable<ResponseModel<ArrayList<ArticleListInfo>>> getArticlesSubmid(@Query("moduleid") String moduleid,
                                                                            @Query("mcode") String mcode,
                                                                            @Query("pagesize") int pagesize,
                                                                            @Query("pagecurrent") int pagecurrent);

    /**
     * Same keys and payload as getArticlesSubmid; only the path differs.
     */
    @POST("https://www.mall-api.example/app/shop/getArticlesBySubmid.json")
    Observable<ResponseModel<ArrayList<ArticleListInfo>>> getShopSubmid(@Query("moduleid") String moduleid,
                                                                        @Query("mcode") String mcode,
                                                                        @Query("pagesize") int pagesize,
                                                                        @Query("pagecurrent") int pagecurrent);

    @POST("https://www.mall-api.example/app/module/getArticlesBySearch.json")
    Observable<ResponseModel<ArrayList<CollegeSearchResultModel>>> getArticlesBySearch(@Query("searchtext") String searchtext,
                                                                                       @Query("pagesize") int pagesize,
                                                                                       @Query("pagecurrent") int pagecurrent,
                                                                                       @Query("ids") String ids);

    @POST("https://www.mall-api.example/app/module/getHotWord.json")
    Observable<ResponseModel<ArrayList<String>>> getHotWord();

    /**
     * Changing the Retrofit base URL changes where this request goes, unlike the absolute
     * endpoints around it.
     */
    @POST("/appConfig/getXysylbt.json")
    Observable<ResponseModel<ArrayList<ArticleCollegeViewPagerModel>>> getPagerImages();

    @POST("https://www.mall-api.example/app/video/getVideoLink.json")
    Observable<ResponseModel<Object>> getVideoLink(@Query("articleid") String articleid);

    @GET
    Call<ResponseBody> loadFile (@Url String fileUrl);
}
