/*
 * Declares the app's HTTP GET endpoints as a Retrofit interface. Each method returns a Call that
 * does nothing until it is executed or enqueued. Paths are relative to the base URL of the
 * Retrofit instance that creates the implementation. Every path except the last three carries a
 * fixed dbname query built from the name constant. Retrofit appends the @Query arguments after it,
 * URL-encoding them by default and leaving out any parameter whose value is null.
 */
package com.elverel.garhwali.service;

import com.elverel.garhwali.model.Ad;
import com.elverel.garhwali.model.Category;
import com.elverel.garhwali.model.Comment;
import com.elverel.garhwali.model.Favourite;
import com.elverel.garhwali.model.Setting;
import com.elverel.garhwali.model.Video;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant;
     * that is what lets it be concatenated inside annotation values, and changing it changes every
     * dbname endpoint at once.
     */
    String name = "mydb_garhwali";

    /**
     * Takes no arguments, so each call fetches the full category list.
     */
    @GET("getCategories.php?dbname="+name)
    Call<ArrayList<Category>> getCategories();

    /**
     * Builds a URL such as getSettings.php?dbname=mydb_garhwali&userid=42&count=3, with the query
     * parameters appended after dbname.
     */
    @GET("getSettings.php?dbname="+name)
    Call<Setting> getSettings(
            @Query("userid") String userId,
            @Query("count") int appOpenCount
    );

    @GET("getUserId.php?dbname="+name)
    Call<String> getUserId(
            @Query("deviceid") String deviceId
    );

    /**
     * The offset is a paging position and the filter string is sent exactly as given; only this
     * home-feed variant also sends a userid.
     */
    @GET("getHomeVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideos(
            @Query("userid") String userId,
            @Query("offset") int offset,
            @Query("filter") String filter
    );

    @GET("getHomeVideosByCategoryId.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(
            @Query("offset") int offset,
            @Query("categoryid") int categoryId,
            @Query("filter") String filter
    );

    @GET("getHomeVideosBySubCategoryId.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(
            @Query("offset") int offset,
            @Query("subcategoryid") int subcategoryId,
            @Query("filter") String filter
    );

    @GET("getComments.php?dbname="+name)
    Call<ArrayList<Comment>> getComments(
            @Query("userid") String userId,
            @Query("videoid") String videoId
    );

    @GET("getSearchVideos.php?dbname="+name)
    Call<ArrayList<Video>> getSearchVideos(
            @Query("userid") String userId,
            @Query("keyword") String keyword,
            @Query("offset") int offset
    );

    /**
     * The comment text travels as a URL query parameter on a GET rather than in a request body, so
     * its length is bounded by URL limits.
     */
    @GET("addComment.php?dbname="+name)
    Call<String> addComment(
            @Query("userid") String userId,
            @Query("comment") String comment,
            @Query("videoid") String videoId
    );

    /**
     * Unlike the other list endpoints, this one decodes into a single Favourite object rather than
     * a list of videos.
     */
    @GET("getSuggestedVideos2.php?dbname="+name)
    Call<Favourite> getSuggestedVideos(
            @Query("userid") String userId,
            @Query("videoid") String videoId,
            @Query("categoryid") int categoryId,
            @Query("package") String appPackage
    );

    @GET("getTrendingVideos.php?dbname="+name)
    Call<ArrayList<Video>> getTrendingVideos(
            @Query("offset") int offset,
            @Query("filter") String filter
    );

    @GET("insertUserVideo.php?dbname="+name)
    Call<String> insertUserVideo(
            @Query("userid") String userId,
            @Query("videoid") String videoId,
            @Query("catid") String catId
    );

    @GET("getLatestVideos.php?dbname="+name)
    Call<ArrayList<Video>> getLatestVideos(
            @Query("offset") int offset,
            @Query("filter") String filter
    );

    /**
     * Takes only an offset and, unlike the other paged video lists, sends no filter.
     */
    @GET("getHDVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHDVideos(
            @Query("offset") int offset
    );

    @GET("getHistoryVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getHistoryVideos(
            @Query("userid") String userId,
            @Query("offset") int offset,
            @Query("package") String appPackage
    );

    @GET("getFavouriteVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getFavouriteVideos(
            @Query("userid") String userId,
            @Query("package") String appPackage
    );

    @GET("updateVideoError.php?dbname="+name)
    Call<String> updateVideoError(
            @Query("reason") String reason,
            @Query("videoid") String videoId,
            @Query("userid") String userId
    );

    @GET("getNotificationVideo.php?dbname="+name)
    Call<Video> getNotificationVideo(
            @Query("userid") String userId
    );

    @GET("setFavouriteVideo2.php?dbname="+name)
    Call<Favourite> setFavouriteVideo(
            @Query("userid") String userId,
            @Query("videoid") String videoId,
            @Query("package") String appPackage
    );

    @GET("saveReview.php?dbname="+name)
    Call<String> saveReview(
            @Query("userid") String userId,
            @Query("review") String review
    );

    @GET("updateOnServerThatUserMadeAdFree.php?dbname="+name)
    Call<String> updateOnServerThatUserMadeAdFree(
            @Query("userid") String userId
    );

    /**
     * Has no dbname parameter and identifies the user with uid rather than userid, matching the
     * other two ad endpoints below.
     */
    @GET("getAdsForVideoApp.php")
    Call<Ad> getAds(
            @Query("uid") String uid,
            @Query("package") String appPackage
    );

    /**
     * Returns the raw ResponseBody without conversion, so the caller must read or close it to
     * release the connection.
     */
    @GET("updateAdsSeen.php")
    Call<ResponseBody> updateAdsSeen(
            @Query("uid") String uid,
            @Query("package") String appPackage,
            @Query("adid") String adID
    );

    @GET("updateBackAdsSeen.php")
    Call<ResponseBody> updateBackAdsSeen(
            @Query("uid") String uid,
            @Query("package") String appPackage,
            @Query("adid") String adID
    );
}
