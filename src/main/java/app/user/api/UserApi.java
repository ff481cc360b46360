/*
 * Declares the Retrofit endpoints for the user account, its subusers, targets, settings, feedback
 * and image uploads. Each method maps to one path relative to the Retrofit base URL. All but
 * getSettingsRaw return an RxJava Observable, so the request runs only when that Observable is
 * subscribed.
 */
package app.user.api;

import com.drarebex.user.settting.model.FeedbackDto;
import com.drarebex.user.settting.model.FeedbackUploadFileRSO;
import com.drarebex.user.settting.model.SUserAddSubuserRSO;
import com.drarebex.user.settting.model.SUserHeadFileRSO;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;

import retrofit2.Call;

import rx.Observable;

public interface UserApi {

    /**
     * The caller builds the whole part, including its form name and file name, because the
     * annotation gives no name.
     */
    @Multipart
    @POST("v1/user/subImage")
    Observable<SUserHeadFileRSO> uploadSubImage(@Part MultipartBody.Part picture);

    /**
     * The subuser id replaces {a} in the path, and the payload travels as the single form field
     * data, so the caller encodes any structure into that one string.
     */
    @POST("v1/user/subuser/{a}/getUserTargets")
    @FormUrlEncoded
    Observable<Object> getSubuserTargets(@Path("a") String subuserId, @Field(value = "data") String data);

    /**
     * Has the same shape as getSubuserTargets: the subuser id goes in the path and a single data
     * string goes in the form body.
     */
    @POST("v1/user/subuser/{a}/setUserTarget")
    @FormUrlEncoded
    Observable<Object> setSubuserTarget(@Path("a") String subuserId, @Field(value = "data") String data);

    /**
     * Sends a POST with no body; the id travels only in the path.
     */
    @POST("v1/user/delSubUser/{a}")
    Observable<Object> deleteSubUser(@Path("a") String id);

    /**
     * Sends the data string in the query of a GET. Because encoded is true, Retrofit inserts the
     * string as given, so the caller must URL-encode it beforehand.
     */
    @GET("v1/user/settings")
    Observable<Object> putSettings(@Query(value = "data", encoded = true) String string);

    @POST("v1/user/getUserTargets")
    @FormUrlEncoded
    Observable<Object> getUserTargets(@Field(value = "data") String data);

    /**
     * The configured converter serializes the DTO into the request body; it is not sent as form
     * fields.
     */
    @POST("v1/feedBack/addFeedBack")
    Observable<Object> addFeedback(@Body FeedbackDto feedbackDto);

    /**
     * sex and activity are primitive ints, so they are always present in the form body, while the
     * measurements travel as strings.
     */
    @POST("v1/user/subuser")
    @FormUrlEncoded
    Observable<SUserAddSubuserRSO> addSubuser(
            @Field(value = "name") String name,
            @Field(value = "imageName") String imageName,
            @Field(value = "sex") int sex,
            @Field(value = "birthday") String birthday,
            @Field(value = "height") String height,
            @Field(value = "weight") String weight,
            @Field(value = "activity") int activity
    );

    /**
     * The pushToken parameter is sent under the form name token, ahead of the profile fields.
     */
    @POST("v1/user/updateUser")
    @FormUrlEncoded
    Observable<Object> updateUser(
            @Field(value = "token") String pushToken,
            @Field(value = "name") String name,
            @Field(value = "anotherName") String anotherName,
            @Field(value = "imageName") String imageName,
            @Field(value = "sex") int sex,
            @Field(value = "birthday") String birthday,
            @Field(value = "height") String height,
            @Field(value = "weight") String weight,
            @Field(value = "activity") int activity
    );


    /**
     * Uses the same path as putSettings, but sends data as a form-encoded POST body instead of a
     * query.
     */
    @POST("v1/user/settings")
    @FormUrlEncoded
    Observable<Object> saveSettings(@Field(value = "data") String data);


    /**
     * Has the same request shape as uploadSubImage and uploadFeedbackImage, but posts to the
     * general file path.
     */
    @Multipart
    @POST("v1/file/image/upload")
    Observable<SUserHeadFileRSO> uploadImage(@Part MultipartBody.Part picture);

    @Multipart
    @POST("v1/feedBack/image/upload")
    Observable<FeedbackUploadFileRSO> uploadFeedbackImage(@Part MultipartBody.Part picture);

    @POST("v1/user/setUserTarget")
    @FormUrlEncoded
    Observable<Object> setUserTarget(
            @Field(value = "data") String data
    );


    /**
     * Takes the same fields as updateUser, plus the subuser id in the path, which selects the
     * record to update.
     */
    @POST("v1/user/subuser/{a}")
    @FormUrlEncoded
    Observable<Object> updateSubuser(@Path("a") String subuserId,
                                     @Field(value = "token") String pushToken,
                                     @Field(value = "name") String name,
                                     @Field(value = "anotherName") String anotherName, @Field(value = "imageName") String imageName,
                                     @Field(value = "sex") int sex,
                                     @Field(value = "birthday") String birthday,
                                     @Field(value = "height") String height,
                                     @Field(value = "weight") String weight,
                                     @Field(value = "activity") int activity

    );


    /**
     * The URL given at call time replaces any annotated path. The method returns a Call, so the
     * caller chooses whether to execute it or enqueue it.
     */
    @GET
    Call<String> getSettingsRaw(@Url String url);



}
