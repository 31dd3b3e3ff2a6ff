/*
 * Declares the server's REST endpoints for Retrofit, each as a relative path resolved against the
 * base URL of the Retrofit instance that implements it. Every method returns Call<ResponseBody>,
 * so replies stay raw text for a callback such as ApiCallback to read. Every method sends Accept:
 * application/json, and all but login take the Authorization header value from the caller on each
 * call. Requests come in three shapes: GETs built from @Path and @Query values, form-urlencoded
 * POSTs whose @Field names become the form keys, and multipart POSTs mixing named RequestBody
 * parts with MultipartBody.Part values.
 */
package app.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    @POST("api/users/update")
    @Headers({"Accept: application/json"})
    @Multipart
    Call<ResponseBody> updateProfilePhoto(@Part MultipartBody.Part part, @Header("Authorization") String authorization);

    /**
     * The customer string is inserted into the path, and Retrofit URL-encodes it by default.
     */
    @GET("api/customers/{customer}/get")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getCustomer(@Path("customer") String customer, @Header("Authorization") String authorization);

    @GET("api/help")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getHelp(@Header("Authorization") String authorization);

    @GET("api/reports/receive")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getReceivedReports(@Header("Authorization") String authorization);

    /**
     * Same path as sendCustomerCommand; this GET sends no password field.
     */
    @GET("api/customers/{customer}/command/{command}")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getCustomerCommand(@Path("customer") String customer, @Path("command") String command, @Header("Authorization") String authorization);

    /**
     * Title and description go as named parts; the MultipartBody.Part goes without a part name here.
     */
    @POST("api/notifications/send")
    @Headers({"Accept: application/json"})
    @Multipart
    Call<ResponseBody> sendNotification(@Part("title") RequestBody title, @Part("description") RequestBody description, @Part MultipartBody.Part part, @Header("Authorization") String authorization);

    @GET("api/support-numbers")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getSupportNumbers(@Header("Authorization") String authorization);

    /**
     * The POST form of the command path, carrying the password as a form field.
     */
    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("api/customers/{customer}/command/{command}")
    Call<ResponseBody> sendCustomerCommand(@Path("customer") String customer, @Path("command") String command, @Field("password") String password, @Header("Authorization") String authorization);

    /**
     * stateId and districtId are ints, sent as decimal text form values.
     */
    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("api/users/add")
    Call<ResponseBody> addUser(@Field("name") String name, @Field("mobile") String mobile, @Field("password") String password, @Field("address") String address, @Field("state_id") int stateId, @Field("district_id") int districtId, @Field("gst_no") String gstNo, @Header("Authorization") String authorization);

    /**
     * Fifteen text values go as named parts, followed by five MultipartBody.Parts given no part name here.
     */
    @Headers({"Accept: application/json"})
    @POST("api/customers")
    @Multipart
    Call<ResponseBody> addCustomer(@Part("name") RequestBody name, @Part("mobile") RequestBody mobile, @Part("imei_one") RequestBody imeiOne, @Part("imei_two") RequestBody imeiTwo, @Part("type") RequestBody type, @Part("total_payment") RequestBody totalPayment, @Part("down_payment") RequestBody downPayment, @Part("emi_date") RequestBody emiDate, @Part("document_number") RequestBody documentNumber, @Part("emi_no") RequestBody emiNo, @Part("emi_amount") RequestBody emiAmount, @Part("notes") RequestBody notes, @Part("is_sim_lock") RequestBody isSimLock, @Part("is_auto_lock") RequestBody isAutoLock, @Part("sim_mobiles") RequestBody simMobiles, @Part MultipartBody.Part firstPart, @Part MultipartBody.Part secondPart, @Part MultipartBody.Part thirdPart, @Part MultipartBody.Part fourthPart, @Part MultipartBody.Part fifthPart, @Header("Authorization") String authorization);

    /**
     * isPaid is an int form value rather than a boolean.
     */
    @Headers({"Accept: application/json"})
    @POST("api/reports/send/update")
    @FormUrlEncoded
    Call<ResponseBody> updateSentReport(@Field("id") int id, @Field("is_paid") int isPaid, @Field("note") String note, @Header("Authorization") String authorization);

    @GET("api/states")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getStates(@Header("Authorization") String authorization);

    @GET("api/users/frp-support")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getFrpSupport(@Header("Authorization") String authorization);

    @GET("api/notifications/{notification}/get")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getNotification(@Path("notification") String notification, @Header("Authorization") String authorization);

    @GET("api/reports/send")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getSentReports(@Header("Authorization") String authorization);

    /**
     * The customer is an int path value here, while getCustomer takes it as a string.
     */
    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("api/customers/{customer}/add-emi")
    Call<ResponseBody> addCustomerEmi(@Path("customer") int customer, @Field("amount") String amount, @Field("emi_date") String emiDate, @Field("is_paid") int isPaid, @Field("note") String note, @Header("Authorization") String authorization);

    /**
     * Example: type 1, status 2, search "ab", page 3 give api/customers/1/2?s=ab&page=3. Retrofit
     * leaves out a query parameter whose value is null, so a null search sends no s at all.
     */
    @GET("api/customers/{type}/{status}")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getCustomersByStatus(@Path("type") int type, @Path("status") int status, @Query("s") String search, @Query("page") int page, @Header("Authorization") String authorization);

    /**
     * The two unnamed file parts come before the named text parts, and each must carry its own
     * form name.
     */
    @POST("api/users/update")
    @Headers({"Accept: application/json"})
    @Multipart
    Call<ResponseBody> updateProfileDetails(@Part MultipartBody.Part firstPart, @Part MultipartBody.Part secondPart, @Part("name") RequestBody name, @Part("address") RequestBody address, @Part("gst_no") RequestBody gstNo, @Part("mobile") RequestBody mobile, @Part("upi_id") RequestBody upiId, @Header("Authorization") String authorization);

    /**
     * The app version travels as the app_version query parameter.
     */
    @GET("api/users/dashboard")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getDashboard(@Query("app_version") String appVersion, @Header("Authorization") String authorization);

    /**
     * The only endpoint without an Authorization header; the notification token is posted together
     * with the credentials.
     */
    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("api/login")
    Call<ResponseBody> login(@Field("mobile") String mobile, @Field("password") String password, @Field("notification_token") String notificationToken);

    /**
     * The hyphenated field names are sent exactly as written; removeOtherLogin is an int form
     * value.
     */
    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("api/users/change-password")
    Call<ResponseBody> changePassword(@Field("old-password") String oldPassword, @Field("password") String password, @Field("remove-other-login") int removeOtherLogin, @Header("Authorization") String authorization);

    /**
     * Keyed by the customerEmi path value, unlike addCustomerEmi, which is keyed by customer;
     * penalty is posted as a string.
     */
    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("api/customers/{customerEmi}/edit-emi")
    Call<ResponseBody> editEmi(@Path("customerEmi") int customerEmi, @Field("amount") String amount, @Field("emi_date") String emiDate, @Field("is_paid") int isPaid, @Field("note") String note, @Field("penalty") String penalty, @Header("Authorization") String authorization);

    /**
     * The state id is substituted into the path as a decimal number.
     */
    @GET("api/states/{stateId}/cities")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getCities(@Path("stateId") int stateId, @Header("Authorization") String authorization);

    @GET("api/users/retailer/data")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getRetailerData(@Header("Authorization") String authorization);

    /**
     * balance is an int, so this form cannot carry a fractional amount.
     */
    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("api/users/balance")
    Call<ResponseBody> updateBalance(@Field("user_id") int userId, @Field("balance") int balance, @Field("note") String note, @Field("is_paid") int isPaid, @Header("Authorization") String authorization);

    @GET("api/users/profile")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getProfile(@Header("Authorization") String authorization);

    @GET("api/users/logout")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> logout(@Header("Authorization") String authorization);

    /**
     * Takes the same s and page query pair as getCustomersByStatus, with no path values.
     */
    @GET("api/users")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getUsers(@Query("s") String search, @Query("page") int page, @Header("Authorization") String authorization);

    @POST("api/customers/{customer}/edit")
    @Headers({"Accept: application/json"})
    @Multipart
    Call<ResponseBody> editCustomer(@Part("name") RequestBody name, @Part("mobile") RequestBody mobile, @Part("imei_one") RequestBody imeiOne, @Part("imei_two") RequestBody imeiTwo, @Part("document_number") RequestBody documentNumber, @Part("total_payment") RequestBody totalPayment, @Part("down_payment") RequestBody downPayment, @Part MultipartBody.Part part, @Path("customer") int customer, @Part("is_sim_lock") RequestBody isSimLock, @Part("is_auto_lock") RequestBody isAutoLock, @Part("sim_mobiles") RequestBody simMobiles, @Header("Authorization") String authorization);

    /**
     * days fills the path and page is a query value, e.g. days 7 and page 1 give
     * api/customers/7/upcoming-emi?page=1.
     */
    @GET("api/customers/{days}/upcoming-emi")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getUpcomingEmi(@Path("days") int days, @Query("page") int page, @Header("Authorization") String authorization);

    @GET("api/customers/{customer}/emi")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> getCustomerEmi(@Path("customer") String customer, @Header("Authorization") String authorization);
}
