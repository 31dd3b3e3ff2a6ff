package app.network;

import app.http.ApiResponse;
import app.http.BodyPart;
import app.http.ChooserCallback;

import app.rest.ApiCall;

import app.annotation.FormField;
import app.annotation.FormPart;
import app.annotation.HeaderParam;
import app.annotation.HttpGet;
import app.annotation.HttpPost;
import app.annotation.MultipartForm;
import app.annotation.PathParam;
import app.annotation.QueryParam;
import app.annotation.StaticHeaders;
import app.annotation.UrlEncodedForm;

/**
 * Backend endpoints. Every call asks for JSON. Every call except login takes the complete
 * Authorization header value as its last argument, so callers must build that value themselves.
 */
public interface ApiService {
    /**
     * Shares its path and method with updateProfileDetails; only the parts sent differ.
     */
    @HttpPost("api/users/update")
    @StaticHeaders({"Accept: application/json"})
    @MultipartForm
    ApiCall<ApiResponse> updateProfilePhoto(@FormPart BodyPart part, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/customers/{customer}/get")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getCustomer(@PathParam("customer") String customer, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/help")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getHelp(@HeaderParam("Authorization") String authorization);

    @HttpGet("api/reports/receive")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getReceivedReports(@HeaderParam("Authorization") String authorization);

    /**
     * GET and POST share this path; the POST form also carries a password.
     */
    @HttpGet("api/customers/{customer}/command/{command}")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getCustomerCommand(@PathParam("customer") String customer, @PathParam("command") String command, @HeaderParam("Authorization") String authorization);

    /**
     * Title and description go as named parts; the BodyPart goes without a part name here.
     */
    @HttpPost("api/notifications/send")
    @StaticHeaders({"Accept: application/json"})
    @MultipartForm
    ApiCall<ApiResponse> sendNotification(@FormPart("title") ChooserCallback title, @FormPart("description") ChooserCallback description, @FormPart BodyPart part, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/support-numbers")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getSupportNumbers(@HeaderParam("Authorization") String authorization);

    @StaticHeaders({"Accept: application/json"})
    @UrlEncodedForm
    @HttpPost("api/customers/{customer}/command/{command}")
    ApiCall<ApiResponse> sendCustomerCommand(@PathParam("customer") String customer, @PathParam("command") String command, @FormField("password") String password, @HeaderParam("Authorization") String authorization);

    @StaticHeaders({"Accept: application/json"})
    @UrlEncodedForm
    @HttpPost("api/users/add")
    ApiCall<ApiResponse> addUser(@FormField("name") String name, @FormField("mobile") String mobile, @FormField("password") String password, @FormField("address") String address, @FormField("state_id") int stateId, @FormField("district_id") int districtId, @FormField("gst_no") String gstNo, @HeaderParam("Authorization") String authorization);

    /**
     * Fifteen text values go as named parts, followed by five BodyParts given no part name here.
     */
    @StaticHeaders({"Accept: application/json"})
    @HttpPost("api/customers")
    @MultipartForm
    ApiCall<ApiResponse> addCustomer(@FormPart("name") ChooserCallback name, @FormPart("mobile") ChooserCallback mobile, @FormPart("imei_one") ChooserCallback imeiOne, @FormPart("imei_two") ChooserCallback imeiTwo, @FormPart("type") ChooserCallback type, @FormPart("total_payment") ChooserCallback totalPayment, @FormPart("down_payment") ChooserCallback downPayment, @FormPart("emi_date") ChooserCallback emiDate, @FormPart("document_number") ChooserCallback documentNumber, @FormPart("emi_no") ChooserCallback emiNo, @FormPart("emi_amount") ChooserCallback emiAmount, @FormPart("notes") ChooserCallback notes, @FormPart("is_sim_lock") ChooserCallback isSimLock, @FormPart("is_auto_lock") ChooserCallback isAutoLock, @FormPart("sim_mobiles") ChooserCallback simMobiles, @FormPart BodyPart firstPart, @FormPart BodyPart secondPart, @FormPart BodyPart thirdPart, @FormPart BodyPart fourthPart, @FormPart BodyPart fifthPart, @HeaderParam("Authorization") String authorization);

    /**
     * is_paid is sent as an int here, as in the EMI and balance calls.
     */
    @StaticHeaders({"Accept: application/json"})
    @HttpPost("api/reports/send/update")
    @UrlEncodedForm
    ApiCall<ApiResponse> updateSentReport(@FormField("id") int id, @FormField("is_paid") int isPaid, @FormField("note") String note, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/states")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getStates(@HeaderParam("Authorization") String authorization);

    @HttpGet("api/users/frp-support")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getFrpSupport(@HeaderParam("Authorization") String authorization);

    @HttpGet("api/notifications/{notification}/get")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getNotification(@PathParam("notification") String notification, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/reports/send")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getSentReports(@HeaderParam("Authorization") String authorization);

    /**
     * The customer id is an int here but a String in getCustomer and getCustomerEmi.
     */
    @StaticHeaders({"Accept: application/json"})
    @UrlEncodedForm
    @HttpPost("api/customers/{customer}/add-emi")
    ApiCall<ApiResponse> addCustomerEmi(@PathParam("customer") int customer, @FormField("amount") String amount, @FormField("emi_date") String emiDate, @FormField("is_paid") int isPaid, @FormField("note") String note, @HeaderParam("Authorization") String authorization);

    /**
     * type and status go into the path as ints; s and page go into the query string, the same pair
     * getUsers takes.
     */
    @HttpGet("api/customers/{type}/{status}")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getCustomersByStatus(@PathParam("type") int type, @PathParam("status") int status, @QueryParam("s") String search, @QueryParam("page") int page, @HeaderParam("Authorization") String authorization);

    @HttpPost("api/users/update")
    @StaticHeaders({"Accept: application/json"})
    @MultipartForm
    ApiCall<ApiResponse> updateProfileDetails(@FormPart BodyPart firstPart, @FormPart BodyPart secondPart, @FormPart("name") ChooserCallback name, @FormPart("address") ChooserCallback address, @FormPart("gst_no") ChooserCallback gstNo, @FormPart("mobile") ChooserCallback mobile, @FormPart("upi_id") ChooserCallback upiId, @HeaderParam("Authorization") String authorization);

    /**
     * The app version travels as a query parameter on every dashboard request.
     */
    @HttpGet("api/users/dashboard")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getDashboard(@QueryParam("app_version") String appVersion, @HeaderParam("Authorization") String authorization);

    /**
     * The only call with no Authorization argument.
     */
    @StaticHeaders({"Accept: application/json"})
    @UrlEncodedForm
    @HttpPost("api/login")
    ApiCall<ApiResponse> login(@FormField("mobile") String mobile, @FormField("password") String password, @FormField("notification_token") String notificationToken);

    /**
     * These field names use hyphens, unlike the underscores elsewhere, and must reach the server
     * exactly as written.
     */
    @StaticHeaders({"Accept: application/json"})
    @UrlEncodedForm
    @HttpPost("api/users/change-password")
    ApiCall<ApiResponse> changePassword(@FormField("old-password") String oldPassword, @FormField("password") String password, @FormField("remove-other-login") int removeOtherLogin, @HeaderParam("Authorization") String authorization);

    /**
     * The placeholder is named customerEmi although the path segment reads customers.
     */
    @StaticHeaders({"Accept: application/json"})
    @UrlEncodedForm
    @HttpPost("api/customers/{customerEmi}/edit-emi")
    ApiCall<ApiResponse> editEmi(@PathParam("customerEmi") int customerEmi, @FormField("amount") String amount, @FormField("emi_date") String emiDate, @FormField("is_paid") int isPaid, @FormField("note") String note, @FormField("penalty") String penalty, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/states/{stateId}/cities")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getCities(@PathParam("stateId") int stateId, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/users/retailer/data")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getRetailerData(@HeaderParam("Authorization") String authorization);

    @StaticHeaders({"Accept: application/json"})
    @UrlEncodedForm
    @HttpPost("api/users/balance")
    ApiCall<ApiResponse> updateBalance(@FormField("user_id") int userId, @FormField("balance") int balance, @FormField("note") String note, @FormField("is_paid") int isPaid, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/users/profile")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getProfile(@HeaderParam("Authorization") String authorization);

    @HttpGet("api/users/logout")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> logout(@HeaderParam("Authorization") String authorization);

    @HttpGet("api/users")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getUsers(@QueryParam("s") String search, @QueryParam("page") int page, @HeaderParam("Authorization") String authorization);

    /**
     * The customer path value sits among the form parts; only its annotation puts it in the path.
     */
    @HttpPost("api/customers/{customer}/edit")
    @StaticHeaders({"Accept: application/json"})
    @MultipartForm
    ApiCall<ApiResponse> editCustomer(@FormPart("name") ChooserCallback name, @FormPart("mobile") ChooserCallback mobile, @FormPart("imei_one") ChooserCallback imeiOne, @FormPart("imei_two") ChooserCallback imeiTwo, @FormPart("document_number") ChooserCallback documentNumber, @FormPart("total_payment") ChooserCallback totalPayment, @FormPart("down_payment") ChooserCallback downPayment, @FormPart BodyPart part, @PathParam("customer") int customer, @FormPart("is_sim_lock") ChooserCallback isSimLock, @FormPart("is_auto_lock") ChooserCallback isAutoLock, @FormPart("sim_mobiles") ChooserCallback simMobiles, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/customers/{days}/upcoming-emi")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getUpcomingEmi(@PathParam("days") int days, @QueryParam("page") int page, @HeaderParam("Authorization") String authorization);

    @HttpGet("api/customers/{customer}/emi")
    @StaticHeaders({"Accept: application/json"})
    ApiCall<ApiResponse> getCustomerEmi(@PathParam("customer") String customer, @HeaderParam("Authorization") String authorization);
}
