/*
 * Declares the server endpoints as Retrofit methods, each returning the u type around its response
 * model; APIClient turns this interface into a working proxy. Paths are relative, so the ApiConfig
 * base URL is put in front of them, and @Body arguments are serialized by the Gson converter
 * configured in APIClient. The endpoints cover profile and password changes, voucher redemption,
 * payment gateways, search, subscription lists and orders, and store transactions.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote;

import b.b.u;

import com.lanlania.garlador.common.domain.models.RedeemModel;
import com.lanlania.garlador.common.domain.models.SubscriptionModel;
import com.lanlania.garlador.common.repository.api.models.VoucherModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

    @POST("api2/user/EditProfile")
    u<GeneralResponse> editProfile(@Body EditProfileReq editProfileReq);

    @POST("api2/credit/redeem/voucher")
    u<RedeemModel> applyGiftCard(@Body VoucherModel voucher);

    @GET("api2/onlinepayment/availablegateways")
    u<BankGatewaysRsp> getBankGateways();

    @GET("api2/search")
    u<SearchRsp> search(@Query("query")String query, @Query("type")String type, @Query("page")int page, @Query("count")int count);

    /**
     * The boxed hd, imdbRate and ageCategory, like the String filters, are dropped from the URL
     * when null, so callers pass null to leave a filter unset.
     */
    @GET("api2/search/advanced")
    u<SearchRsp> AdvanceSearch(@Query("query")String query, @Query("type")String type, @Query("page")int page, @Query("count")int count, @Query("maincategory")String mainCategory, @Query("subcategories")String subCategories, @Query("subtitle")String subtitle, @Query("language")String language, @Query("hd")Boolean hd, @Query("imdbRate")Integer imdbRate, @Query("ageCategory")Integer ageCategory);


    @GET("api2/subscription/list")
    u<List<SubscriptionModel>> getDirectSubscriptionProductList();

    @GET("api2/subscription/subscriberInfo")
    u<SubscriptionInfoRsp> getSubscriptionInfo();

    /**
     * Gson parses the body as a JSON array of strings.
     */
    @GET("api2/postCategory/search")
    u<String[]> getCategories();

    @GET("api2/resellersubscription/list/myket")
    u<List<SubscriptionModel>> getMyketSubscriptionProductList();

    @GET("api2/resellersubscription/list/bridavio")
    u<List<SubscriptionModel>> getBazaarSubscriptionProductList();


    @POST("api2/order/client-devices/orders")
    u<Response<SubscriptionOrderRsp>> setSubscriptionOrder(@Body SubscriptionOrderReq req);

    @POST("api2/order/client-devices/orderDiscounts")
    u<Response<SubscriptionOrderRsp>> applyDiscount(@Body ApplyDiscountReq req);

    /**
     * Both store pairs use the same init and validate request and response types; only the path
     * differs.
     */
    @POST("api2/reseller/myket/initTransaction")
    u<InitStoreOrderRsp> initOrderMyket(@Body InitStoreOrderReq req);

    @POST("api2/reseller/myket/postTransaction")
    u<ValidateStorePaymentRsp> validatePaymentMyket(@Body ValidateStorePaymentReq req);

    @POST("api2/reseller/cafeBazaar/initTransaction")
    u<InitStoreOrderRsp> initOrderBridaVio(@Body InitStoreOrderReq req);

    @POST("api2/reseller/cafeBazaar/postTransaction")
    u<ValidateStorePaymentRsp> validatePaymentBridaVio(@Body ValidateStorePaymentReq req);

    /**
     * The trailing true is a fixed path segment, not a parameter.
     */
    @GET("api2/user/userInfo/true")
    u<UserInfoRsp> getUserInfo();

    @GET("api2/common/language")
    u<LanguageRsp[]> getLanguages();

    @POST("api2/user/ChangePassword")
    u<ChangePasswordRsp> changePassword(@Body ChangePasswordReq changePasswordReq);
}
