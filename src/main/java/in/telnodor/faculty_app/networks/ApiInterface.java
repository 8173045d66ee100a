/*
 * Retrofit turns each method into an HTTP call relative to the base URL of the Retrofit instance
 * that creates it; each returns a Call of the raw ResponseBody, so nothing is sent until the
 * caller executes or enqueues it, and the caller parses the JSON itself.
 */
package in.telnodor.faculty_app.networks;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The Retrofit calls of the app; the first argument is the Authorization header, "Bearer <token>".
 */
public interface ApiInterface {

    /**
     * The one call without a token: the username and password go form-encoded in the body, so they
     * stay out of the URL.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> login(@Field("username") String username, @Field("password") String password);

    @GET("getAcademicYears")
    Call<ResponseBody> getAcademicYears(@Header("Authorization") String auth);

    /**
     * A POST with only the Authorization header and no body fields.
     */
    @POST("logout")
    Call<ResponseBody> logout(@Header("Authorization") String auth);

    @GET("getFacultyCourses")
    Call<ResponseBody> getFacultyCourses(@Header("Authorization") String auth);

    @Multipart
    @POST("weekly_challenge/v2/createWeeklyChallenge")
    Call<ResponseBody> createWeeklyChallenge(@Header("Authorization") String auth,
            @Part MultipartBody.Part title, @Part MultipartBody.Part description, @Part MultipartBody.Part startDate,
            @Part MultipartBody.Part recurring, @Part MultipartBody.Part recurringType, @Part MultipartBody.Part recurringWeek,
            @Part MultipartBody.Part recurringDay, @Part MultipartBody.Part randomQuestions, @Part MultipartBody.Part timePerQuestion,
            @Part MultipartBody.Part noOfQuestions, @Part MultipartBody.Part noOfParticipants, @Part MultipartBody.Part participationType,
            @Part MultipartBody.Part teamSize, @Part MultipartBody.Part enrollmentType, @Part MultipartBody.Part departmentSemData,
            @Part MultipartBody.Part viewerType, @Part MultipartBody.Part viewerDepartmentSemData, @Part MultipartBody.Part categoryId,
            @Part MultipartBody.Part departmentId, @Part MultipartBody.Part coordinatorList, @Part List<MultipartBody.Part> attachments);

    /**
     * Takes the same parts as createWeeklyChallenge, with the challenge's id as an extra part
     * right after the token.
     */
    @Multipart
    @POST("weekly_challenge/v2/editWeeklyChallenge")
    Call<ResponseBody> editWeeklyChallenge(@Header("Authorization") String auth, @Part MultipartBody.Part id,
            @Part MultipartBody.Part title, @Part MultipartBody.Part description, @Part MultipartBody.Part startDate,
            @Part MultipartBody.Part recurring, @Part MultipartBody.Part recurringType, @Part MultipartBody.Part recurringWeek,
            @Part MultipartBody.Part recurringDay, @Part MultipartBody.Part randomQuestions, @Part MultipartBody.Part timePerQuestion,
            @Part MultipartBody.Part noOfQuestions, @Part MultipartBody.Part noOfParticipants, @Part MultipartBody.Part participationType,
            @Part MultipartBody.Part teamSize, @Part MultipartBody.Part enrollmentType, @Part MultipartBody.Part departmentSemData,
            @Part MultipartBody.Part viewerType, @Part MultipartBody.Part viewerDepartmentSemData, @Part MultipartBody.Part categoryId,
            @Part MultipartBody.Part departmentId, @Part MultipartBody.Part coordinatorList, @Part List<MultipartBody.Part> attachments);
}
