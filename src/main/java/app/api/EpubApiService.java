/*
 * Declares the app's HTTP endpoints as one Retrofit interface, so that a Retrofit instance can
 * build an object whose methods each return an unexecuted Call for one request. Callers either run
 * that Call synchronously or enqueue it, and then read a model class, raw text, a Gson JsonObject
 * list or a ResponseBody. Relative paths are resolved against the Retrofit base URL, while methods
 * taking @Url accept a full or relative address supplied at runtime, often a next-page link. Many
 * requests carry the custom header ridme_api_custom_header with the value auth_required or
 * load_from_cache. Many also carry Cache-Control: no-cache, which makes any HTTP cache revalidate
 * with the server before reusing a stored response.
 */
package app.api;

import com.normeno.app.epub.model.api.AdminModelForUserValidity;
import com.normeno.app.epub.model.api.ApiBookPublishRequestModel;
import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem;
import com.normeno.app.epub.model.api.ApiHistoryModel;
import com.normeno.app.epub.model.api.ApiModelForStoryBookContentItem;
import com.normeno.app.epub.model.api.ApiRedeemModel;
import com.normeno.app.epub.model.api.ApiStorybookListModel;
import com.normeno.app.epub.model.api.ApiUserRewardFullModel;
import com.normeno.app.epub.model.api.AuthorProfileDetailsFromServer;
import com.normeno.app.epub.model.api.BestSellerBookInACategory;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.model.api.CheckoutOrderInfo;
import com.normeno.app.epub.model.api.CheckoutOrderStatus;
import com.normeno.app.epub.model.api.CreditAddObject;
import com.normeno.app.epub.model.api.DeviceDataUpdate;
import com.normeno.app.epub.model.api.DownloadBookResponse;
import com.normeno.app.epub.model.api.EachFollowingItem;
import com.normeno.app.epub.model.api.EachPromoItemFromApi;
import com.normeno.app.epub.model.api.FollowingCountMe;
import com.normeno.app.epub.model.api.PublisherProfileDetailsFromServer;
import com.normeno.app.epub.model.api.QuoteStyleBackgroundResponse;
import com.normeno.app.epub.model.api.ReviewItem;
import com.normeno.app.epub.model.api.ShortStoryUserChapterContentApiModel;
import com.normeno.app.epub.model.api.StoryChapterModel;
import com.normeno.app.epub.model.api.StoryPostApiModel;
import com.normeno.app.epub.model.api.UserCreditFromScratchCard;
import com.normeno.app.epub.model.api.UserReferCountFromApi;
import com.normeno.app.epub.model.api.UserReview;
import com.normeno.app.epub.model.api.author.EachAuthorOrPublisherFromAlphabetApi;
import com.normeno.app.epub.model.api.category.ApiContentBookListByCategoryId;
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.model.api.home.BookListModelForAPI;
import com.normeno.app.epub.model.ui.EachObjectOtherThanBookForHome;
import com.normeno.app.epub.model.ui.EachSimilarBookFromApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every method returns a Retrofit Call that is sent only when the caller executes or enqueues it,
 * and a Call can be run once. To repeat a request, call clone() on it.
 */
public interface EpubApiService {
    /**
     * Uses the caller's URL in place of the base URL plus a path, so a pagination link returned by
     * the server can be followed unchanged.
     */
    @GET
    Call<BookListModelForAPI> getMoreBooks(@Url String url);

    /**
     * The response is typed as String rather than a model, so the caller parses the home layout
     * itself. No custom auth header is attached.
     */
    @GET("books/v2/books/home/")
    Call<String> getHomeContent();

    /**
     * Paging here uses an offset rather than a page number, so callers advance it by the number of
     * items already loaded.
     */
    @GET("books/v1/books/more/")
    Call<ApiContentBookListByCategoryId> getBookStoreContentByTypeAndOffset(@Query("type") String contentType, @Query("offset") int offset);

    /**
     * Tagged load_from_cache but given no Cache-Control override, so any HTTP cache follows the
     * server's own caching headers.
     */
    @Headers("ridme_api_custom_header:load_from_cache")
    @GET
    Call<ApiContentBookListByCategoryId> getCollectionDetail(@Url String url);

    /**
     * Sends both the auth_required tag and no-cache, so book details are revalidated on every
     * request instead of being served from a stored copy.
     */
    @GET
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    Call<BookDetailsFromServer> getBookDetail(@Url String url);

    @Headers("ridme_api_custom_header:load_from_cache")
    @GET
    Call<ResponseBody> downloadFile(@Url String url);


    @Streaming // need this to download large file
    @Headers("Cache-Control: no-cache")
    @GET
    Call<ResponseBody> downloadFileFromPublicWeb(@Url String url);

    /**
     * API for featured category list
     */
    @GET("books/v1/categories/featured/")
    Call<List<EachCategoryInfoFromApi>> getFeaturedCategory(@Query("page") final int page, @Query("type") final String type);

    /**
     * API for review section
     */
    @Headers({"Cache-Control: no-cache"})
    @GET("books/v1/reviews/book/")
    Call<List<ReviewItem>> getReviewsForBook(@Query("id") int id, @Query("page") int page);

    /**
     * API for similar book section
     */
    @Headers("ridme_api_custom_header:load_from_cache")
    @GET("search/v1/related/")
    Call<List<EachSimilarBookFromApi>> getSimilarBooks(@Query("id") int id);

    // APIs for user

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("users/v1/users/me/update/")
    @FormUrlEncoded
    Call<ResponseBody> updateProfile(@Field("name") String userName);

    /**
     * APIs for reviews section
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @FormUrlEncoded
    @POST("books/v1/make_expert/")
    Call<ResponseBody> makeAReviewExpert(@Field("review_id") int reviewId);


    /**
     * Posts reading time for one book as form fields; the duration is sent as a plain integer, in
     * whatever unit the caller measures it.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/read_stat/")
    @FormUrlEncoded
    Call<ResponseBody> updateReadStats(@Field("book_id") int bookId, @Field("duration") int duration);


    // APIs for notification

    @FormUrlEncoded
    @POST("notification/v1/devices/")
    Call<ResponseBody> sendFCMTokenToCommonNotificationServer(@Header("Authorization") String authToken, @Header("X-App-Version") int appVersion,
                                                              @Header("X-App-Platform") String appPlatform, @Header("X-App-ID") int appId,
                                                              @Field("name") String fcmToken, @Field("token") String fcmTokenDuplicate,
                                                              @Field("app_language") int appLanguage);


    /**
     * Unlike most methods, it passes the Authorization token and the app metadata as explicit
     * header arguments instead of relying on the custom auth tag.
     */
    @FormUrlEncoded
    @POST("notification/v1/ping/")
    Call<ResponseBody> pingWithDeviceIdIntoCommonNotificationServer(@Header("Authorization") String authToken, @Header("X-App-Version") int appVersion,
                                                                    @Header("X-App-Platform") String appPlatform, @Header("X-App-ID") int appId,
                                                                    @Field("device_id") String deviceId, @Field("app_language") int appLanguage);

    /**
     * API for cart
     */

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/collections/cart/")
    Call<BookListModelForAPI> getCartItems(@Query("page") int page);

    /**
     * API for wish list
     */

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/collections/wishlist/")
    Call<BookListModelForAPI> getWishListItems(@Query("page") int page);

    /**
     * The type query narrows the purchased collection; if type is null, Retrofit leaves the query
     * parameter out and the request asks for the unfiltered list.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/collections/purchased/")
    Call<BookListModelForAPI> getPurchasedBooks(@Query("page") int page, @Query("type") String type);

    /**
     * Sends the Google Pay token along with the product and book ids. Retrofit omits a gift_phone
     * or gift_email field that is null, so a plain purchase can pass null for both.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/checkout/inapp/android/")
    @FormUrlEncoded
    Call<ResponseBody> getBookAfterGPay(@Field("token") String gPayDataMap, @Field("product_id") String productId,
                                        @Field("book_id") String bookId,@Field("gift_phone") String giftPhone,@Field("gift_email") String giftEmail);

    /**
     * Sends no auth tag, so search pages are requested anonymously. The body comes back as a
     * String for the caller to parse.
     */
    @Headers("Cache-Control: no-cache")
    @GET
    Call<String> getBookForSearchResultByFullUrl(@Url String url);

    /**
     * Shares its endpoint with postCartInfo but identifies the order by one book_id. When
     * calculate_only is true, the request only previews totals. A null promoId drops the promo_id
     * field, for example book_id=5&calculate_only=true with no promo.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/checkout/")
    @FormUrlEncoded
    Call<CheckoutOrderInfo> postSingleCartInfo(@Field("book_id") String id, @Field("calculate_only") boolean isPreview, @Field("promo_id") Integer promoId, @Field("gift_phone") String giftPhone,@Field("gift_email") String giftEmail);


    /**
     * Same checkout endpoint as postSingleCartInfo, but the order is described by a collection
     * string instead of a book id; the preview, promo and gift fields behave the same way.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/checkout/")
    @FormUrlEncoded
    Call<CheckoutOrderInfo> postCartInfo(@Field("collection") String collection, @Field("calculate_only") boolean isPreview, @Field("promo_id") Integer promoId,@Field("gift_phone") String giftPhone,@Field("gift_email") String giftEmail);


    /**
     * Returns the server's reply as a String, so the caller inspects the raw text to learn whether
     * the promo code was accepted.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/promos/add/")
    @FormUrlEncoded
    Call<String> addPromo(@Field("code") String code);


    /**
     * The action string tells the server whether to add or remove the book; this interface does
     * not check its value.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/collections/cart/")
    @FormUrlEncoded
    Call<ResponseBody> processASingleCartItem(@Field("action") String action, @Field("book_id") int bookId);


    /**
     * Process a single book to wish list
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/collections/wishlist/")
    @FormUrlEncoded
    Call<ResponseBody> processASingleWishListItem(@Field("action") String action, @Field("book_id") int bookId);

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/collections/wishlist/")
    @FormUrlEncoded
    Call<ResponseBody> processMultipleWishListItem(@Field("action") String action, @Field("book_id") List<Integer> bookList);

    /**
     * Creates a review with a POST. Edits go through updateReview, which addresses the existing
     * review by its id in the path.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/reviews/")
    @FormUrlEncoded
    Call<UserReview> postReview(@Field("book") int book, @Field("text") String text, @Field("rating") int rating);

    /**
     * The id is inserted into the path and URL-encoded, so updateReview(12, ...) sends a PUT to
     * books/v1/reviews/12/ with text and rating as form fields.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @FormUrlEncoded
    @PUT("books/v1/reviews/{id}/")
    Call<UserReview> updateReview(@Path("id") int id, @Field("text") String text, @Field("rating") int rating);

    /**
     * API for download information
     */

    @FormUrlEncoded
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/books/download/")
    Call<DownloadBookResponse> getDownloadInfo(@Field("id") String book, @Field("preview") String preview,
                                               @Field("stream") String stream,
                                               @Field("claim_free_book") String claimFreeBook);


    /**
     * API for follow and unfollow
     */
    @FormUrlEncoded
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/follow/")
    Call<ResponseBody> postFollow(@Field("id") int id, @Field("type") String type, @Field("action") String action);


    /**
     * API to get all followings list
     */

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/follow/")
    Call<List<EachFollowingItem>> getFollowingList(@Query("type") String type, @Query("page") int page);

    /**
     * API to get author details
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET
    Call<AuthorProfileDetailsFromServer> getAuthorProfileDetails(@Url String url);


    /**
     * API to get publisher profile details
     */

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET
    Call<PublisherProfileDetailsFromServer> getPublisherProfileDetails(@Url String url);

    /**
     * API to get following count
     */

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/follow/")
    Call<FollowingCountMe> getFollowingCount(@Query("type") String type);


    /**
     * API for search result
     */
    @Headers("Cache-Control: no-cache")
    @GET("search/v1/main/")
    Call<ArrayList<JsonObject>> getSearchResult(@Query("q") String query);


    /**
     * API for authors By Alpabet
     */
    @Headers("Cache-Control: no-cache")
    @GET("books/v1/authors/by_alphabet/")
    Call<List<EachAuthorOrPublisherFromAlphabetApi>> getAuthorsByAlphabet(@Query("alphabet") String alphabetSearchTerm, @Query("page") int page);

    /**
     * API for publishers By Alphabet
     */
    @Headers("Cache-Control: no-cache")
    @GET("books/v1/publishers/by_alphabet/")
    Call<List<EachAuthorOrPublisherFromAlphabetApi>> getPublishersByAlphabet(@Query("alphabet") String alphabetSearchTerm, @Query("page") int page);

    /**
     * API for more books for publisher and authors
     */
    @Headers("Cache-Control: no-cache")
    @GET
    Call<ApiContentBookListByCategoryId> getMoreBooksForAuthorOrPublisher(@Url String nextPageUrl);

    /**
     * API to establish session between server and device
     */

    @FormUrlEncoded
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("users/v1/device/register/")
    Call<DeviceDataUpdate> establishUserSessionWithoutLogin(@Field("old_device") String deviceId, @Field("device") String token);

    /**
     * API for scratch card
     */

    @FormUrlEncoded
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/add_scratch_card/")
    Call<CreditAddObject> addCreditUsingScratchCard(@Field("code") String scratchCardCode);


    /**
     * Takes no parameters; the account is identified only through the request tagged
     * auth_required.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/credit/")
    Call<UserCreditFromScratchCard> getUserCreditFromScratchCard();


    /**
     * API for order status
     */

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/order_status/")
    Call<CheckoutOrderStatus> getOrderStatusInPaymentGateWay(@Query("code") String code);

    /**
     * API for best seller books in a category
     *
     * @return List of BestSellerBookInACategory
     */

    @Headers("Cache-Control: no-cache")
    @GET("books/v1/best_sellers/")
    Call<List<BestSellerBookInACategory>> getBestSellerBooksInACategory(@Query("category") int categoryId);


    /**
     * API for quote background
     *
     * @return QuoteStyleBackgroundResponse
     */

    @Headers("Cache-Control: no-cache")
    @GET("books/v1/quote_style/")
    Call<QuoteStyleBackgroundResponse> getQuoteBackgroundsFromServer();


    /**
     * API for reward point
     *
     * @return ApiUserRewardFullModel
     */

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("store/v1/rewards/")
    Call<ApiUserRewardFullModel> getUserRewardFromApi();

    /**
     * Reward history is paged by page number. Callers stop requesting more pages when the list
     * that comes back is empty.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("store/v1/rewards/history/")
    Call<List<ApiHistoryModel>>  getRewardHistory(@Query("page") int page);

    /**
     * Sends the number of points to redeem. The resulting credit, or a rejection, is reported in
     * the returned ApiRedeemModel.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("store/v1/rewards/redeem/")
    @FormUrlEncoded
    Call<ApiRedeemModel> convertPointToCredit(@Field("points") int point);

    /**
     * Fetches referral counts for the account behind the auth-tagged request; no query parameters
     * are sent.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/referrals/")
    Call<UserReferCountFromApi> getReferCount();

    /**
     * Parameter names differ from the form fields they fill: type is sent as details and action as
     * issues, so match callers by field name, not by parameter name.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("books/v1/create_ticket/")
    @FormUrlEncoded
    Call<ResponseBody> createTicket(@Field("book_id") int id, @Field("details") String type, @Field("issues") String action, @Field("user_phone") String userPhone, @Field("user_email") String userEmail, @Field("meta") String meta);

    /**
     * APIs for short story or story module
     */

    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("writer/v1/drafts/")
    Call<ApiStorybookListModel> getAllShortStoryOfAUser(@Query("page") int page);


    /**
     * Multipart POST in which each map entry becomes its own text part with
     * Content-Transfer-Encoding set to x-www-form-urlencoded. The cover photo is a separate part
     * that must already carry its form-data name.
     */
    @Multipart
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("writer/v1/drafts/")
    Call<StoryPostApiModel> startAShortStoryBook(@PartMap(encoding = "x-www-form-urlencoded") Map<String, String> item, @Part MultipartBody.Part coverPhoto);


    /**
     * Multipart version of updateAStoryBook, used when a new cover must be uploaded. The draft id
     * fills {book_id} in the PUT path.
     */
    @Multipart
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @PUT("writer/v1/drafts/{book_id}/")
    Call<StoryPostApiModel> updateAShortStoryBookWithCover(@Path("book_id") int bookId, @PartMap(encoding = "x-www-form-urlencoded") Map<String, String> item, @Part MultipartBody.Part coverPhoto);

    /**
     * Form-encoded update without a cover. The map entries and the repeated categories field, such
     * as categories=1&categories=4, are merged into one request body.
     */
    @FormUrlEncoded
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @PUT("writer/v1/drafts/{book_id}/")
    Call<StoryPostApiModel> updateAStoryBook(@Path("book_id") int bookId, @FieldMap Map<String, String> item, @Field("categories") List<Integer> categories);


    /**
     * Creates one chapter under draft_id. Its weight and type go as integer fields, and the
     * returned item carries the id that updateAChapter and getContentOfAChapter need.
     */
    @FormUrlEncoded
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("writer/v1/contents/")
    Call<ApiModelForStoryBookContentItem> saveAChapter(@Field("draft_id") int draft_id, @Field("name") String name, @Field("data") String data, @Field("weight") int weight, @Field("type") int type, @Field("pricing") int pricing);


    /**
     * Chapter ids are longs here while draft ids elsewhere are ints, so keep that width when
     * passing ids between these methods.
     */
    @FormUrlEncoded
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @PUT("writer/v1/contents/{content_id}/")
    Call<ApiModelForStoryBookContentItem> updateAChapter(@Path("content_id") long content_id, @FieldMap Map<String, String> item);


    /**
     * draft_id goes in the query string, while the chapter list is serialized into the request
     * body by the configured converter, not sent as form fields.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("writer/v1/add_chapters/")
    Call<ResponseBody> publishMultipleChapters(@Query("draft_id") int draft_id, @Body ArrayList<StoryChapterModel> chapters);

    /**
     * Lists chapter items of one draft; the content of each chapter is fetched separately by id
     * through getContentOfAChapter.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("writer/v1/drafts/{book_id}/contents/")
    Call<List<ApiGetModelForStoryBookItem>> getAllChapterOfABook(@Path("book_id") int bookId);

    /**
     * Reads a chapter through the writer endpoint, which uses the same long content id that
     * saveAChapter returns.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("writer/v1/contents/{content_id}/")
    Call<ApiModelForStoryBookContentItem> getContentOfAChapter(@Path("content_id") long chapterId);

    /**
     * Reads a chapter through the book side of the API: the book id goes in the path and the
     * chapter id in the content_id query.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/books/{book_id}/content/")
    Call<ShortStoryUserChapterContentApiModel> getContentOfAChapterInBookDetails(@Path("book_id") int bookId, @Query("content_id") long chapterId);

    /**
     * Submits a draft for publishing by its id and returns the request record created by the
     * server.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @POST("writer/v1/publish_requests/")
    @FormUrlEncoded
    Call<ApiBookPublishRequestModel> requestABookForPublish(@Field("book") int bookId);

    /**
     * Lists promos for the account behind the auth-tagged request; no paging parameters are sent.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("books/v1/promos/active/")
    Call<List<EachPromoItemFromApi>> getActivePromoListOfAUser();

    /**
     * Looks up basic user information by phone number under the admin path. The phone string is
     * URL-encoded as the phone query parameter.
     */
    @Headers({"ridme_api_custom_header:auth_required", "Cache-Control: no-cache"})
    @GET("admin/v1/user_info_basic/")
    Call<AdminModelForUserValidity> getUserValidationFromAdmin(@Query("phone") String phone);


    /**
     * APIs for home content for short story section
     */

    @GET("books/v1/books/short/")
    Call<String> getHomeContentForShortStory();

    /**
     * APIs for object list for home screen other than book
     */

    @GET
    Call<List<EachObjectOtherThanBookForHome>> getObjectListOtherThanBookByFullUrl(@Url String url);

}
