/*
 * Declares the Retrofit suspend calls for the store catalogue: products, cities, attractions,
 * search, overview, reviews, availability, promo checks and booking timeslot changes. Every call
 * takes optional Accept-Language and X-User-Agent headers first. Retrofit leaves out a header or
 * query parameter whose value is null, so passing null for any optional filter drops it from the
 * request. Paths mix v1, v2 and v3, and return shapes differ: most v2 calls wrap results in
 * ResponseWrapperDto, v1 list calls return a paginated list DTO, and other v1 calls return bare
 * DTOs or lists.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Body

import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.checkout.request.DiscountRequest
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.reservation.TimeslotRequest
import com.nordator.app.network.data.store.response.AttractionFullResponse
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.network.data.store.response.CityFullResponse
import com.nordator.app.network.data.store.response.OverviewResponse
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.SearchResponse
import com.nordator.app.network.dto.CityListSchemaDto
import com.nordator.app.network.dto.ProductAvailabilityCalendarDto
import com.nordator.app.network.dto.ProductAvailabilityDto
import com.nordator.app.network.dto.ProductListSchemaDto
import com.nordator.app.network.dto.ProductRetrieveSchemaDto
import com.nordator.app.network.dto.ProductVariantDto
import com.nordator.app.network.dto.ReviewDto
import com.nordator.app.network.dto.base.PaginationSerializerListDto
import com.nordator.app.network.dto.base.ResponseWrapperDto

import okhttp3.ResponseBody

/**
 * Each call returns its body type directly, so a non-2xx reply throws Retrofit's HttpException
 * instead of returning a value. Non-nullable parameters such as page have no default and must
 * always be supplied.
 */
interface StoreApi {
    /**
     * Paginated product listing: page and page_size are required, and every filter is nullable.
     * Multi-value filters such as category_ids, subcategory_ids, product_ids and types are typed
     * as a single String, so several values must be joined by the caller before the call.
     * available_from and available_till are plain strings too.
     */
    @GET("v1/products/")
    suspend fun getProducts(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("currency") currency: String?,
        @Query("sort") sort: String?,
        @Query("city_id") cityId: Int?,
        @Query("country_id") countryId: Int?,
        @Query("attraction_id") attractionId: Int?,
        @Query("category_ids") categoryIds: String?,
        @Query("subcategory_ids") subcategoryIds: String?,
        @Query("product_ids") productIds: String?,
        @Query("types") types: String?,
        @Query("lang") lang: String?,
        @Query("expand") expand: String?,
        @Query("available_from") availableFrom: String?,
        @Query("available_till") availableTill: String?,
        @Query("price_min") priceMin: Int?,
        @Query("price_max") priceMax: Int?,
        @Query("has_discount") hasDiscount: Boolean?,
        @Query("include_preorder") includePreorder: Boolean?,
        @Query("rating_min") ratingMin: Float?,
        @Query("author") author: String?,
        @Query("provider") provider: String?
    ): PaginationSerializerListDto<ProductListSchemaDto>

    /**
     * Free-text search that returns one wrapped SearchResponse rather than a page of results.
     */
    @GET("v2/search/")
    suspend fun search(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Query("currency") currency: String?,
        @Query("lang") lang: String?,
        @Query("preorder") preorder: Boolean?,
        @Query("query") query: String?
    ): ResponseWrapperDto<SearchResponse>

    /**
     * city_id is a String path segment here, while the list calls take city_id as an Int query, so
     * an Int id must be converted first.
     */
    @GET("v2/cities/{city_id}/")
    suspend fun getCity(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("city_id") cityId: String,
        @Query("lang") lang: String?,
        @Query("preorder") preorder: Boolean?
    ): ResponseWrapperDto<CityFullResponse>

    /**
     * The jsonCoordinates string travels in a Location request header, not in the query, and is
     * dropped when null.
     */
    @GET("v2/overview/")
    suspend fun getOverview(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Header("Location") jsonCoordinates: String? = null,
        @Query("city_id") cityId: Int?,
        @Query("expand_overview") expandOverview: String?,
        @Query("lang") lang: String?,
        @Query("preorder") preorder: Boolean?
    ): ResponseWrapperDto<OverviewResponse>

    /**
     * v1 single-product fetch that returns the DTO with no ResponseWrapperDto around it.
     */
    @GET("v1/products/{product_id}/")
    suspend fun getProduct(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("product_id") productId: Int,
        @Query("currency") currency: String?,
        @Query("expand") expand: String?
    ): ProductRetrieveSchemaDto

    /**
     * Paginated city list; has_products and include_preorder narrow it only when non-null.
     */
    @GET("v1/cities/")
    suspend fun getCities(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Query("country_id") countryId: Int?,
        @Query("expand") expand: String?,
        @Query("has_products") hasProducts: Boolean?,
        @Query("include_preorder") includePreorder: Boolean?,
        @Query("lang") lang: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String?
    ): PaginationSerializerListDto<CityListSchemaDto>

    /**
     * Returns the pricing categories of one product as a plain list, optionally for a given date
     * and currency.
     */
    @GET("v1/products/{product_id}/pricing_categories/")
    suspend fun getPricingCategories(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("product_id") productId: Int,
        @Query("date") date: String?,
        @Query("currency") currency: String?
    ): List<ProductVariantDto>

    /**
     * Availability for one product on one date. pricing_category_ids is a single String, so
     * several ids must already be joined.
     */
    @GET("v1/products/{product_id}/availability/")
    suspend fun getAvailability(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("product_id") productId: Int,
        @Query("date") date: String?,
        @Query("currency") currency: String?,
        @Query("pricing_category_ids") pricingCategoryIds: String?
    ): List<ProductAvailabilityDto>

    /**
     * id is a String path segment, unlike the Int product_id of the v1 calls.
     */
    @GET("v2/attractions/{id}/")
    suspend fun getAttraction(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("id") id: String,
        @Query("lang") lang: String?,
        @Query("preorder") preorder: Boolean?
    ): ResponseWrapperDto<AttractionFullResponse>

    /**
     * Range form of getAvailability: start_date and end_date bound the calendar, and either one
     * can be left out by passing null.
     */
    @GET("v1/products/{product_id}/availability/calendar/")
    suspend fun getAvailabilityCalendar(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("product_id") productId: Int,
        @Query("currency") currency: String?,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?,
        @Query("pricing_category_ids") pricingCategoryIds: String?
    ): List<ProductAvailabilityCalendarDto>

    /**
     * Returns PaginationResponse directly, without the ResponseWrapperDto that getAttractions puts
     * around the same page type.
     */
    @GET("v2/products/{product_id}/reviews/")
    suspend fun getReviews(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("product_id") productId: Int,
        @Query("page") page: Int,
        @Query("lang") lang: String?,
        @Query("preorder") preorder: Boolean?,
        @Query("order") order: String?
    ): PaginationResponse<ReviewDto>

    /**
     * Filters are named city and country here, not city_id and country_id as in the v1 calls; page
     * is required.
     */
    @GET("v2/attractions/")
    suspend fun getAttractions(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Query("city") city: Int?,
        @Query("country") country: Int?,
        @Query("lang") lang: String?,
        @Query("page") page: Int,
        @Query("popular") popular: Boolean?,
        @Query("preorder") preorder: Boolean?
    ): ResponseWrapperDto<PaginationResponse<AttractionResponse>>

    /**
     * The DiscountRequest is sent as the POST body, and the result comes back wrapped.
     */
    @POST("v2/promo/check/")
    suspend fun checkPromo(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Body discountRequest: DiscountRequest
    ): ResponseWrapperDto<DiscountResponse>

    // Both expand values are sent as separate "expand" query parameters.
    @GET("v3/products/{product_id}/")
    suspend fun getProductDetails(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("product_id") productId: String,
        @Query("expand") queryExpand: String?,
        @Query("currency") currency: String?,
        @Query("expand") eventsExpand: String?,
        @Query("lang") lang: String?,
        @Query("preorder") preorder: Boolean?
    ): ResponseWrapperDto<ProductFull>

    /**
     * Returns a raw OkHttp ResponseBody, which must be read or closed to release the connection.
     */
    @PATCH("v1/bookings/{booking_id}/change_timeslot/")
    suspend fun changeTimeslot(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("booking_id") bookingId: Int,
        @Body timeslot: TimeslotRequest
    ): ResponseBody
}
