package api

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import retrofit2.http.Body as a_2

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
 * Every call carries an Accept-Language and an X-User-Agent header, each built from a plain String
 * argument supplied by the caller.
 */
interface StoreApi {
    /**
     * Only page and page_size are required here, and every nullable query argument is left out of
     * the request when it is null.
     */
    @f_2("v1/products/")
    suspend fun getProducts(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @t_2("page") page: Int,
        @t_2("page_size") pageSize: Int,
        @t_2("currency") currency: String?,
        @t_2("sort") sort: String?,
        @t_2("city_id") cityId: Int?,
        @t_2("country_id") countryId: Int?,
        @t_2("attraction_id") attractionId: Int?,
        @t_2("category_ids") categoryIds: String?,
        @t_2("subcategory_ids") subcategoryIds: String?,
        @t_2("product_ids") productIds: String?,
        @t_2("types") types: String?,
        @t_2("lang") lang: String?,
        @t_2("expand") expand: String?,
        @t_2("available_from") availableFrom: String?,
        @t_2("available_till") availableTill: String?,
        @t_2("price_min") priceMin: Int?,
        @t_2("price_max") priceMax: Int?,
        @t_2("has_discount") hasDiscount: Boolean?,
        @t_2("include_preorder") includePreorder: Boolean?,
        @t_2("rating_min") ratingMin: Float?,
        @t_2("author") author: String?,
        @t_2("provider") provider: String?
    ): PaginationSerializerListDto<ProductListSchemaDto>

    /**
     * Unlike the v1 list endpoints, this v2 result comes inside ResponseWrapperDto, so callers
     * have to unwrap it before they use it.
     */
    @f_2("v2/search/")
    suspend fun search(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @t_2("currency") currency: String?,
        @t_2("lang") lang: String?,
        @t_2("preorder") preorder: Boolean?,
        @t_2("query") query: String?
    ): ResponseWrapperDto<SearchResponse>

    /**
     * Here the city id is a String path segment, while getProducts takes its city_id filter as an
     * Int.
     */
    @f_2("v2/cities/{city_id}/")
    suspend fun getCity(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @s_2("city_id") cityId: String,
        @t_2("lang") lang: String?,
        @t_2("preorder") preorder: Boolean?
    ): ResponseWrapperDto<CityFullResponse>

    /**
     * The Location header carries coordinates as a JSON string, and it is required even when a
     * city_id is given.
     */
    @f_2("v2/overview/")
    suspend fun getOverview(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @i_2("Location") jsonCoordinates: String? = null,
        @t_2("city_id") cityId: Int?,
        @t_2("expand_overview") expandOverview: String?,
        @t_2("lang") lang: String?,
        @t_2("preorder") preorder: Boolean?
    ): ResponseWrapperDto<OverviewResponse>

    /**
     * This returns the bare schema DTO rather than a wrapper, which sets it apart from the v3
     * getProductDetails call.
     */
    @f_2("v1/products/{product_id}/")
    suspend fun getProduct(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @s_2("product_id") productId: Int,
        @t_2("currency") currency: String?,
        @t_2("expand") expand: String?
    ): ProductRetrieveSchemaDto

    /**
     * As in getProducts, page and page_size are non-null Ints and have to be passed on every call.
     */
    @f_2("v1/cities/")
    suspend fun getCities(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @t_2("country_id") countryId: Int?,
        @t_2("expand") expand: String?,
        @t_2("has_products") hasProducts: Boolean?,
        @t_2("include_preorder") includePreorder: Boolean?,
        @t_2("lang") lang: String?,
        @t_2("page") page: Int,
        @t_2("page_size") pageSize: Int,
        @t_2("sort") sort: String?
    ): PaginationSerializerListDto<CityListSchemaDto>

    /**
     * With date and currency both null, the request goes to the path with no query string at all.
     */
    @f_2("v1/products/{product_id}/pricing_categories/")
    suspend fun getPricingCategories(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @s_2("product_id") productId: Int,
        @t_2("date") date: String?,
        @t_2("currency") currency: String?
    ): List<ProductVariantDto>

    /**
     * The pricing_category_ids argument is one String, so the caller builds any list into a single
     * value.
     */
    @f_2("v1/products/{product_id}/availability/")
    suspend fun getAvailability(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @s_2("product_id") productId: Int,
        @t_2("date") date: String?,
        @t_2("currency") currency: String?,
        @t_2("pricing_category_ids") pricingCategoryIds: String?
    ): List<ProductAvailabilityDto>

    /**
     * The attraction id goes into the path as a String, in the same way as getCity.
     */
    @f_2("v2/attractions/{id}/")
    suspend fun getAttraction(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @s_2("id") id: String,
        @t_2("lang") lang: String?,
        @t_2("preorder") preorder: Boolean?
    ): ResponseWrapperDto<AttractionFullResponse>

    /**
     * Both start_date and end_date are optional strings, so the date format depends on what the
     * caller passes.
     */
    @f_2("v1/products/{product_id}/availability/calendar/")
    suspend fun getAvailabilityCalendar(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @s_2("product_id") productId: Int,
        @t_2("currency") currency: String?,
        @t_2("start_date") startDate: String?,
        @t_2("end_date") endDate: String?,
        @t_2("pricing_category_ids") pricingCategoryIds: String?
    ): List<ProductAvailabilityCalendarDto>

    /**
     * Only the page number is sent and there is no page size, so the result is a
     * PaginationResponse rather than the v1 pagination DTO.
     */
    @f_2("v2/products/{product_id}/reviews/")
    suspend fun getReviews(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @s_2("product_id") productId: Int,
        @t_2("page") page: Int,
        @t_2("lang") lang: String?,
        @t_2("preorder") preorder: Boolean?,
        @t_2("order") order: String?
    ): PaginationResponse<ReviewDto>

    /**
     * The v2 pagination here sits inside ResponseWrapperDto, which makes two levels of unwrapping.
     */
    @f_2("v2/attractions/")
    suspend fun getAttractions(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @t_2("city") city: Int?,
        @t_2("country") country: Int?,
        @t_2("lang") lang: String?,
        @t_2("page") page: Int,
        @t_2("popular") popular: Boolean?,
        @t_2("preorder") preorder: Boolean?
    ): ResponseWrapperDto<PaginationResponse<AttractionResponse>>

    /**
     * The discount request is sent as the request body, not as query parameters.
     */
    @o_2("v2/promo/check/")
    suspend fun checkPromo(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @a_2 discountRequest: DiscountRequest
    ): ResponseWrapperDto<DiscountResponse>

    // Both expand values are sent as separate "expand" query parameters.
    @f_2("v3/products/{product_id}/")
    suspend fun getProductDetails(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @s_2("product_id") productId: String,
        @t_2("expand") queryExpand: String?,
        @t_2("currency") currency: String?,
        @t_2("expand") eventsExpand: String?,
        @t_2("lang") lang: String?,
        @t_2("preorder") preorder: Boolean?
    ): ResponseWrapperDto<ProductFull>

    /**
     * The response is returned as a raw ResponseBody, so the caller reads it and closes it itself.
     */
    @n_2("v1/bookings/{booking_id}/change_timeslot/")
    suspend fun changeTimeslot(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @s_2("booking_id") bookingId: Int,
        @a_2 timeslot: TimeslotRequest
    ): ResponseBody
}
