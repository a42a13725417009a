/*
 * Part of the backend stand-in (see BackendServer): the catalog endpoints of StoreApi, AuthService and
 * AuthorApi (products, availability, cities, attractions, overview, search, reviews, author), each answer
 * computed from the request, the data set and the state (bookings take seats, feedback adds reviews).
 */
package stubs.backend;

import static stubs.backend.BackendState.discount;
import static stubs.backend.BackendState.durationText;
import static stubs.backend.BackendState.ok;
import static stubs.backend.BackendState.pageV1;
import static stubs.backend.BackendState.pageV2;
import static stubs.backend.BackendState.variants;
import static stubs.backend.BackendState.wrap;
import static stubs.backend.Json.dbl;
import static stubs.backend.Json.distanceKm;
import static stubs.backend.Json.integer;
import static stubs.backend.Json.ints;
import static stubs.backend.Json.isTrue;
import static stubs.backend.Json.o;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.objects;
import static stubs.backend.Json.point;
import static stubs.backend.Json.round2;
import static stubs.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import stubs.backend.BackendData.Slot;

class CatalogEndpoints {
    private final BackendState s;
    private final BackendData data;

    CatalogEndpoints(BackendState state) {
        this.s = state;
        this.data = state.data;
    }

    // ---- shapes shared by several answers ----

    int itemsCount(JsonObject city, Boolean preorder) {
        int n = 0;
        for (JsonObject p : s.catalog(preorder)) if (Objects.equals(integer(p, "cityId"), integer(city, "id"))) n++;
        return n;
    }

    JsonObject cityShort(JsonObject city, Call call, Boolean preorder) {
        if (city == null) return null;
        JsonObject country = data.country(integer(city, "countryId"));
        return o("id", integer(city, "id"), "name", str(city, "name"), "slug", str(city, "slug"), "preview", s.url(call, str(city, "preview")),
            "itemsCount", itemsCount(city, preorder), "count", itemsCount(city, preorder),
            "country", o("id", integer(country, "id"), "name", str(country, "name")));
    }

    JsonObject countryShort(JsonObject country, Boolean preorder) {
        if (country == null) return null;
        int n = 0;
        for (JsonObject city : data.cities) if (Objects.equals(integer(city, "countryId"), integer(country, "id"))) n += itemsCount(city, preorder);
        return o("id", integer(country, "id"), "name", str(country, "name"), "itemsCount", n);
    }

    JsonObject attractionShort(JsonObject a, Call call, Boolean preorder) {
        int n = 0;
        for (JsonObject p : s.catalog(preorder)) if (ints(p, "attractionIds").contains(integer(a, "id"))) n++;
        return o("id", integer(a, "id"), "name", str(a, "name"), "slug", str(a, "slug"),
            "preview", s.url(call, "img/attraction-" + integer(a, "id") + ".jpg"), "itemsCount", n);
    }

    private List<JsonObject> attractionsOf(JsonObject p, Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : ints(p, "attractionIds")) list.add(attractionShort(data.attraction(id), call, null));
        return list;
    }

    static JsonObject geo(double[] point) {
        return o("type", "Point", "coordinates", point(point));
    }

    static JsonObject currencyDto(JsonObject c) {
        return o("id", integer(c, "id"), "code", str(c, "code"), "symbol", str(c, "symbol"), "rate", dbl(c, "rate"));
    }

    static JsonObject dateDto(LocalDate d) {
        return o("day", d.getDayOfMonth(), "month", d.getMonthValue(), "year", d.getYear());
    }

    JsonObject authorDto(String nickname, Call call) {
        JsonObject a = data.author(nickname);
        if (a == null) return null;
        List<Integer> ratings = new ArrayList<>();
        for (JsonObject p : data.products) {
            if (nickname.equals(str(p, "author"))) for (JsonObject r : s.allReviews(integer(p, "id"))) ratings.add(integer(r, "rating"));
        }
        double rating = ratings.isEmpty() ? 0.0 : round2(ratings.stream().mapToInt(Integer::intValue).average().orElse(0));
        return o("user_id", integer(a, "user_id"), "avatar", s.url(call, str(a, "avatar")), "name", str(a, "name"), "bio", str(a, "bio"),
            "nickname", str(a, "nickname"), "rating", rating, "ratings_count", ratings.size(), "year_since", str(a, "year_since"),
            "provider", a.get("provider"));
    }

    /** The author as a product's page reads it (store.response.Author): years and review count under that DTO's names. */
    private JsonObject productAuthorDto(String nickname, Call call) {
        JsonObject a = authorDto(nickname, call);
        if (a != null) a.add("yearsSince", a.get("year_since"));
        if (a != null) a.add("reviews", a.get("ratings_count"));
        return a;
    }

    private static double[] center(JsonObject product) {
        double lng = 0, lat = 0;
        List<double[]> route = Json.route(product);
        for (double[] p : route) {
            lng += p[0];
            lat += p[1];
        }
        return new double[] {lng / route.size(), lat / route.size()};
    }

    private JsonObject tourDto(JsonObject p, Call call) {
        if (!BackendData.hasTour(p)) return null;
        return o("id", integer(p, "id"), "title", str(p, "title"), "distance", str(p, "distance"),
            "duration", o("min", integer(p, "durationMin"), "max", integer(p, "durationMax"), "formated", durationText(p)),
            "author", authorDto(str(p, "author"), call));
    }

    private JsonObject productListDto(JsonObject p, JsonObject cur, Call call) {
        int id = integer(p, "id");
        JsonObject city = data.city(integer(p, "cityId"));
        int reviews = s.allReviews(id).size();
        return o("id", id, "slug", str(p, "slug"), "title", str(p, "title"), "type", BackendData.type(p),
            "preview", str(p, "description"), "cover", s.url(call, "img/product-" + id + ".jpg"),
            "price", data.price(dbl(p, "price"), cur), "exprice", data.price(dbl(p, "exprice"), cur), "discount", discount(p),
            "request_currency", currencyDto(cur), "default_currency", currencyDto(data.currencies.get(0)),
            "rating", s.rating(id), "ratings_count", reviews, "reviews_count", reviews,
            "tags", obj(p, "tags") == null ? new JsonObject() : obj(p, "tags"), "preorder", isTrue(p, "preorder"), "available", true,
            "city", city == null ? null : o("id", integer(city, "id"), "name", str(city, "name")), "tour", tourDto(p, call));
    }

    // ---- products ----

    Call.Reply listProducts(Call call) {
        JsonObject cur = data.currency(call.q("currency"));
        LocalDate from = s.parseDate(call.q("available_from"), "available_from");
        LocalDate till = s.parseDate(call.q("available_till"), "available_till");
        List<Integer> types = null;
        if (call.qList("types") != null) {
            types = new ArrayList<>();
            for (String t : call.qList("types")) types.add(t.matches("\\d+") ? Integer.parseInt(t) : List.of("tour", "ticket", "combo", "plan").indexOf(t) + 1);
        }
        List<Predicate<JsonObject>> rules = new ArrayList<>();
        Integer cityId = call.qInt("city_id"), countryId = call.qInt("country_id"), attractionId = call.qInt("attraction_id");
        Integer priceMin = call.qInt("price_min"), priceMax = call.qInt("price_max");
        Double ratingMin = call.qDouble("rating_min");
        Boolean hasDiscount = call.qBool("has_discount");
        if (cityId != null) rules.add(p -> cityId.equals(integer(p, "cityId")));
        if (countryId != null) rules.add(p -> countryId.equals(integer(data.city(integer(p, "cityId")), "countryId")));
        if (attractionId != null) rules.add(p -> ints(p, "attractionIds").contains(attractionId));
        if (call.qList("category_ids") != null) rules.add(p -> anyIn(call.qList("category_ids"), ints(p, "categoryIds")));
        if (call.qList("subcategory_ids") != null) rules.add(p -> anyIn(call.qList("subcategory_ids"), ints(p, "subcategoryIds")));
        if (call.qList("product_ids") != null) rules.add(p -> call.qList("product_ids").contains(String.valueOf(integer(p, "id"))));
        if (call.qList("lang") != null) rules.add(p -> call.qList("lang").contains(str(p, "locale")));
        if (types != null) {
            List<Integer> wanted = types;
            rules.add(p -> wanted.contains(BackendData.typeNumber(p)));
        }
        if (priceMin != null) rules.add(p -> data.price(dbl(p, "price"), cur) >= priceMin);
        if (priceMax != null) rules.add(p -> data.price(dbl(p, "price"), cur) <= priceMax);
        if (hasDiscount != null) rules.add(p -> hasDiscount == (dbl(p, "exprice") > dbl(p, "price")));
        if (ratingMin != null) rules.add(p -> Objects.requireNonNullElse(s.rating(integer(p, "id")), 0.0) >= ratingMin);
        if (call.q("author") != null) rules.add(p -> call.q("author").equals(str(p, "author")));
        if (call.q("provider") != null) rules.add(p -> call.q("provider").equals(str(obj(data.author(str(p, "author")), "provider"), "nickname")));
        if (from != null || till != null) {
            LocalDate start = from != null ? from : s.today();
            LocalDate end = till != null ? till : start.plusDays(30);
            rules.add(p -> availableBetween(p, start, end));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : s.catalog(call.qBool("include_preorder"))) if (rules.stream().allMatch(r -> r.test(p))) items.add(p);
        String sort = call.q("sort");
        if (sort != null) {
            Comparator<JsonObject> by = switch (sort.replaceFirst("^-", "")) {
                case "price" -> Comparator.comparing(p -> dbl(p, "price"));
                case "rating" -> Comparator.comparing(p -> Objects.requireNonNullElse(s.rating(integer(p, "id")), 0.0));
                case "title" -> Comparator.comparing(p -> str(p, "title"));
                case "published", "date", "new" -> Comparator.comparing(p -> str(p, "published"));
                case "popular", "reviews" -> Comparator.comparing(p -> s.allReviews(integer(p, "id")).size());
                default -> throw new HttpError(400, "unknown sort " + sort);
            };
            items.sort(sort.startsWith("-") ? by.reversed() : by);
        }
        List<JsonObject> dtos = new ArrayList<>();
        for (JsonObject p : items) dtos.add(productListDto(p, cur, call));
        return ok(pageV1(call, dtos, call.qInt("page", 1), call.qInt("page_size", 20)));
    }

    private static boolean anyIn(List<String> wanted, List<Integer> have) {
        for (String w : wanted) if (w.matches("\\d+") && have.contains(Integer.parseInt(w))) return true;
        return false;
    }

    private boolean availableBetween(JsonObject p, LocalDate from, LocalDate till) {
        for (LocalDate d = from; !d.isAfter(till); d = d.plusDays(1)) {
            for (Slot slot : BackendData.slots(p, d)) if (s.freeSeats(slot) > 0) return true;
        }
        return false;
    }

    Call.Reply productRetrieve(Call call, int id) {
        JsonObject p = s.product(id);
        if (p == null) throw new HttpError(404, "no product " + id);
        JsonObject cur = data.currency(call.q("currency"));
        JsonObject city = data.city(integer(p, "cityId"));
        JsonObject country = data.country(integer(city, "countryId"));
        List<double[]> route = Json.route(p);
        List<Integer> attractionIds = ints(p, "attractionIds");
        JsonObject first = attractionIds.isEmpty() ? null : data.attraction(attractionIds.get(0));
        JsonObject last = attractionIds.isEmpty() ? null : data.attraction(attractionIds.get(attractionIds.size() - 1));
        double[] c = center(p);
        JsonObject tour = tourDto(p, call);
        if (tour != null) {
            tour.addProperty("media_size", 0);
            tour.addProperty("events_count", objects(p, "events").size());
            tour.addProperty("generated_by_ai", s.aiProducts.contains(p));
            tour.add("audio_preview", o("title", str(p, "title"), "url", s.url(call, "audio/preview-" + id + ".mp3")));
            tour.add("bounding_circle", o("coords", o("lng", c[0], "lat", c[1]), "radius", 1000.0));
            List<Object> points = new ArrayList<>();
            for (double[] pt : route) points.add(point(pt));
            tour.add("route_points", Json.of(points));
        }
        JsonObject ticket = obj(p, "ticket") == null ? null : o("id", id, "venueName", str(obj(p, "ticket"), "venueName"), "hasTimeslots", true,
            "isTiqets", true, "autoConfirmation", true, "skipTheLine", true);
        JsonObject locale = null;
        for (JsonObject l : data.languages) if (Objects.equals(str(l, "code"), str(p, "locale"))) locale = l;
        List<JsonObject> categories = new ArrayList<>(), subcategories = new ArrayList<>();
        for (JsonObject cat : data.categories) {
            if (ints(p, "categoryIds").contains(integer(cat, "id"))) categories.add(o("id", integer(cat, "id"), "title", str(cat, "title"), "slug", str(cat, "slug")));
            for (JsonObject sub : objects(cat, "subcategories")) if (ints(p, "subcategoryIds").contains(integer(sub, "id"))) subcategories.add(sub);
        }
        JsonObject dto = productListDto(p, cur, call);
        dto.addProperty("url", call.baseUrl + "products/" + str(p, "slug"));
        dto.addProperty("description", str(p, "description"));
        dto.addProperty("status", "approved");
        dto.addProperty("published", true);
        dto.add("locale", o("code", str(p, "locale"), "name", str(locale, "name")));
        dto.add("country", Json.of(country == null ? null : o("id", integer(country, "id"), "name", str(country, "name"))));
        dto.add("meeting_point", o("address", str(first, "address"), "title", str(first, "name"), "location", geo(route.get(0))));
        dto.add("end_point", o("address", str(last, "address"), "title", str(last, "name"), "location", geo(route.get(route.size() - 1))));
        dto.add("images", Json.of(List.of(o("preview", s.url(call, "img/product-" + id + ".jpg"), "full", s.url(call, "img/product-" + id + "-full.jpg")))));
        dto.add("tour", Json.of(tour));
        dto.add("ticket", Json.of(ticket));
        dto.add("categories", Json.of(categories));
        dto.add("subcategories", Json.of(subcategories));
        dto.add("attractions", Json.of(attractionsOf(p, call)));
        dto.addProperty("advisory_information", "");
        for (String k : List.of("inclusions", "exclusions", "importantInfo", "highlights")) dto.add(k, p.get(k));
        return ok(dto);
    }

    Call.Reply productFull(Call call, String key) {
        JsonObject p = s.requireProduct(key);
        int id = integer(p, "id");
        JsonObject cur = data.currency(call.q("currency"));
        JsonObject city = data.city(integer(p, "cityId"));
        JsonObject country = data.country(integer(city, "countryId"));
        List<double[]> route = Json.route(p);
        List<Integer> attractionIds = ints(p, "attractionIds");
        JsonObject first = attractionIds.isEmpty() ? null : data.attraction(attractionIds.get(0));
        JsonObject last = attractionIds.isEmpty() ? null : data.attraction(attractionIds.get(attractionIds.size() - 1));
        double discount = discount(p);
        double[] c = center(p);
        JsonObject tags = obj(p, "tags") == null ? new JsonObject() : obj(p, "tags");
        BackendState.User user = s.userOrNull(call);
        List<JsonObject> reviews = s.allReviews(id);
        List<String> accessCodes = new ArrayList<>();
        for (BackendState.Booking b : s.bookings) if (b.product == p && user != null && Objects.equals(b.userId, user.id)) accessCodes.add(b.accessCode);
        List<JsonObject> priceLevels = new ArrayList<>(), pricingCategories = new ArrayList<>();
        for (JsonObject v : variants(p)) {
            double price = data.price(dbl(v, "price"), cur);
            if (BackendData.hasTour(p)) priceLevels.add(o("pricingCategoryId", str(v, "pricing_category_id"), "price", round2(price / (1 - discount))));
            pricingCategories.add(o("pricingCategoryId", str(v, "pricing_category_id"), "variantId", Integer.parseInt(str(v, "pricing_category_id")),
                "label", str(v, "label"), "description", str(v, "description"), "validWithIds", List.of(), "totalRetailPrice", price));
        }
        JsonObject t = obj(p, "ticket");
        List<JsonObject> tickets = new ArrayList<>();
        if (t != null) {
            tickets.add(o("id", id, "venueName", str(t, "venueName"), "hasTimeslots", true, "mustKnow", str(t, "mustKnow"),
                "prePurchase", str(t, "prePurchase"), "postPurchase", str(t, "postPurchase"), "goodToKnow", str(t, "goodToKnow"),
                "whatIncluded", str(t, "whatIncluded"), "whatExcluded", str(t, "whatExcluded"),
                "usage", str(t, "usage"), "available", true, "isTiqets", true, "autoConfirmation", true, "skipTheLine", true,
                "safetyMeasures", null, "pricingCategories", pricingCategories));
        }
        List<JsonObject> events = null;
        if (call.qAll("expand").contains("events")) {
            events = new ArrayList<>();
            List<JsonObject> given = objects(p, "events");
            for (int i = 0; i < given.size(); i++) {
                events.add(o("title", str(given.get(i), "title"), "description", str(given.get(i), "text"), "imageUrl", null,
                    "routePoint", i < route.size() ? point(route.get(i)) : null));
            }
        }
        List<Object> points = new ArrayList<>();
        for (double[] pt : route) points.add(point(pt));
        List<JsonObject> reviewDtos = new ArrayList<>();
        for (JsonObject r : reviews.subList(0, Math.min(3, reviews.size()))) reviewDtos.add(reviewDto(r, call));
        JsonObject full = o(
            "id", id, "slug", str(p, "slug"), "title", str(p, "title"), "caption", str(p, "description"), "description", str(p, "description"),
            "durationMin", integer(p, "durationMin"), "durationMax", integer(p, "durationMax"), "duration", durationText(p),
            "url", call.baseUrl + "products/" + str(p, "slug"), "distance", str(p, "distance"), "category", s.categoryTitle(p),
            "address", str(first, "address"), "finishAddress", str(last, "address"),
            "city", cityShort(city, call, null), "country", country == null ? null : o("id", integer(country, "id"), "name", str(country, "name")),
            "startLocation", str(first, "name"), "locationGeo", o("coordinates", point(route.get(0))),
            "finishLocation", str(last, "name"), "finishLocationGeo", o("coordinates", point(route.get(route.size() - 1))),
            "routePoints", points, "preview", s.url(call, "img/product-" + id + ".jpg"), "cover", s.url(call, "img/product-" + id + "-full.jpg"),
            "accessCodes", accessCodes, "price", data.price(dbl(p, "price"), cur), "exprice", data.price(dbl(p, "exprice"), cur),
            "discount", discount, "currency", str(cur, "symbol"), "currencyCode", str(cur, "code"), "type", BackendData.typeNumber(p),
            "advisory_information", "", "priceLevels", priceLevels, "attractions", attractionsOf(p, call),
            "rating", Objects.requireNonNullElse(s.rating(id), 0.0), "ratingsCount", reviews.size(), "reviews", reviewDtos,
            "reviewsCount", reviews.size(), "locale", str(p, "locale"),
            "images", List.of(o("preview", s.url(call, "img/product-" + id + ".jpg"), "full", s.url(call, "img/product-" + id + "-full.jpg"))),
            "provider", o("first_name", str(obj(data.author(str(p, "author")), "provider"), "name")),
            "boundingCircle", o("coords", o("lng", c[0], "lat", c[1]), "radius", 1000.0),
            // Types' flags are set or absent (the app takes any "auto" or "bicycle" key, even false, as that way of travel).
            "types", o("audioguide", BackendData.hasTour(p) ? true : null, "ar", isTrue(tags, "ar") ? true : null,
                "auto", isTrue(tags, "auto") ? true : null, "bicycle", isTrue(tags, "bicycle") ? true : null),
            "tickets", tickets,
            "tour", BackendData.hasTour(p) ? o("id", id, "preview", o("url", s.url(call, "audio/preview-" + id + ".mp3"), "title", str(p, "title")),
                "generated_by_ai", s.aiProducts.contains(p)) : null,
            "highlights", p.get("highlights"), "inclusions", p.get("inclusions"), "exclusions", p.get("exclusions"),
            "importantInfo", p.get("importantInfo"), "author", productAuthorDto(str(p, "author"), call), "preorder", isTrue(p, "preorder"),
            "events", events);
        return wrap(full);
    }

    Call.Reply pricingCategories(Call call, int id) {
        JsonObject p = s.product(id);
        if (p == null) throw new HttpError(404, "no product " + id);
        JsonObject cur = data.currency(call.q("currency"));
        LocalDate date = s.parseDate(call.q("date"), "date");
        int free = Integer.MAX_VALUE;
        if (date != null) {
            free = 0;
            for (Slot slot : BackendData.slots(p, date)) free = Math.max(free, s.freeSeats(slot));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : variants(p)) {
            list.add(o("pricing_category_id", str(v, "pricing_category_id"), "label", str(v, "label"),
                "max_capacity", Math.min(integer(v, "max_capacity"), free), "description", str(v, "description"),
                "min_age", integer(v, "min_age"), "max_age", integer(v, "max_age"), "min_price", data.price(dbl(v, "price"), cur),
                "valid_with_ids", List.of()));
        }
        return ok(list);
    }

    Call.Reply availability(Call call, int id) {
        JsonObject p = s.product(id);
        if (p == null) throw new HttpError(404, "no product " + id);
        JsonObject cur = data.currency(call.q("currency"));
        LocalDate date = Objects.requireNonNullElse(s.parseDate(call.q("date"), "date"), s.today());
        List<String> wanted = call.qList("pricing_category_ids");
        List<JsonObject> list = new ArrayList<>();
        if (date.isBefore(s.today())) return ok(list);
        for (Slot slot : BackendData.slots(p, date)) {
            int free = s.freeSeats(slot);
            if (free <= 0) continue;
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject v : variants(p)) {
                if (wanted != null && !wanted.contains(str(v, "pricing_category_id"))) continue;
                categories.add(o("pricing_category_id", str(v, "pricing_category_id"), "label", str(v, "label"),
                    "capacity", Math.min(free, integer(v, "max_capacity")), "price", data.price(dbl(v, "price"), cur)));
            }
            list.add(o("id", slot.id(), "date", dateDto(slot.date()), "time", o("hour", slot.time().getHour(), "minute", slot.time().getMinute()),
                "capacity", free, "pricing_categories", categories));
        }
        return ok(list);
    }

    Call.Reply availabilityCalendar(Call call, int id) {
        JsonObject p = s.product(id);
        if (p == null) throw new HttpError(404, "no product " + id);
        JsonObject cur = data.currency(call.q("currency"));
        LocalDate start = Objects.requireNonNullElse(s.parseDate(call.q("start_date"), "start_date"), s.today());
        LocalDate end = Objects.requireNonNullElse(s.parseDate(call.q("end_date"), "end_date"), start.plusDays(30));
        if (end.isBefore(start)) throw new HttpError(400, "end_date is before start_date");
        List<String> wanted = call.qList("pricing_category_ids");
        List<JsonObject> days = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            List<Slot> slots = BackendData.slots(p, d);
            String status;
            if (slots.isEmpty() || d.isBefore(s.today())) status = "day_off";
            else if (isTrue(p, "preorder")) status = "waiting_for_info";
            else if (slots.stream().noneMatch(slot -> s.freeSeats(slot) > 0)) status = "sold_out";
            else status = "available";
            List<JsonObject> prices = new ArrayList<>();
            if (status.equals("available")) {
                for (JsonObject v : variants(p)) {
                    if (wanted == null || wanted.contains(str(v, "pricing_category_id"))) {
                        int free = slots.stream().mapToInt(s::freeSeats).max().orElse(0);
                        prices.add(o("pricing_category_id", str(v, "pricing_category_id"), "label", str(v, "label"),
                            "capacity", Math.min(free, integer(v, "max_capacity")), "price", data.price(dbl(v, "price"), cur)));
                    }
                }
            }
            days.add(o("date", dateDto(d), "status", status, "min_prices", prices));
        }
        return ok(days);
    }

    // ---- reviews, author ----

    JsonObject reviewDto(JsonObject r, Call call) {
        return o("name", str(r, "name"), "text", str(r, "text"), "locale", str(r, "locale"), "date", str(r, "date"),
            "avatar", s.url(call, "img/avatar-" + str(r, "name").toLowerCase() + ".png"), "rating", integer(r, "rating"),
            "content_rating", integer(r, "content_rating"), "navigation_rating", integer(r, "navigation_rating"),
            "audio_rating", integer(r, "audio_rating"), "recommendation_rating", integer(r, "recommendation_rating"));
    }

    Call.Reply reviews(Call call, String key) {
        JsonObject p = s.requireProduct(key);
        List<JsonObject> list = s.allReviews(integer(p, "id"));
        String order = call.q("order");
        if (order != null) {
            switch (order) {
                case "-date", "newest" -> { }
                case "date", "oldest" -> java.util.Collections.reverse(list);
                case "-rating" -> list.sort(Comparator.comparing((JsonObject r) -> integer(r, "rating")).reversed());
                case "rating" -> list.sort(Comparator.comparing((JsonObject r) -> integer(r, "rating")));
                default -> throw new HttpError(400, "unknown order " + order);
            }
        }
        List<JsonObject> dtos = new ArrayList<>();
        for (JsonObject r : list) dtos.add(reviewDto(r, call));
        return ok(pageV2(dtos, call.qInt("page", 1), 10));
    }

    Call.Reply author(Call call, String nickname) {
        JsonObject a = data.author(nickname);
        if (a == null) throw new HttpError(404, "no author " + nickname);
        JsonObject dto = authorDto(nickname, call);
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : data.products) if (nickname.equals(str(p, "author"))) products.add(p);
        LinkedHashSet<String> locales = new LinkedHashSet<>();
        List<JsonObject[]> reviews = new ArrayList<>();
        for (JsonObject p : products) {
            locales.add(str(p, "locale"));
            for (JsonObject r : s.allReviews(integer(p, "id"))) reviews.add(new JsonObject[] {p, r});
        }
        reviews.sort(Comparator.comparing((JsonObject[] pr) -> str(pr[1], "date")).reversed());
        List<JsonObject> languages = new ArrayList<>();
        for (JsonObject l : data.languages) if (locales.contains(str(l, "code"))) languages.add(l);
        List<JsonObject> reviewDtos = new ArrayList<>();
        for (JsonObject[] pr : reviews) {
            reviewDtos.add(o("user", o("first_name", str(pr[1], "name"), "last_name", null, "avatar", s.url(call, "img/avatar-" + str(pr[1], "name").toLowerCase() + ".png")),
                "text", str(pr[1], "text"), "rating", integer(pr[1], "rating"), "creation_ts", str(pr[1], "date"),
                "product_title", str(pr[0], "title"), "product_url", call.baseUrl + "products/" + str(pr[0], "slug")));
        }
        JsonObject home = data.city(integer(a, "cityId"));
        dto.addProperty("id", integer(a, "user_id"));
        dto.add("place_of_stay", Json.of(home == null ? null : o("id", integer(home, "id"), "name", str(home, "name"))));
        dto.add("languages", Json.of(languages));
        dto.addProperty("products_count", products.size());
        dto.addProperty("reviews_count", reviews.size());
        dto.add("reviews", Json.of(reviewDtos));
        return wrap(dto);
    }

    // ---- cities, attractions, overview, search ----

    Call.Reply listCities(Call call) {
        Boolean preorder = call.qBool("include_preorder");
        Integer countryId = call.qInt("country_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : data.cities) {
            if (countryId != null && !countryId.equals(integer(c, "countryId"))) continue;
            if (Boolean.TRUE.equals(call.qBool("has_products")) && itemsCount(c, preorder) == 0) continue;
            items.add(c);
        }
        String sort = call.q("sort");
        if (sort != null) {
            Comparator<JsonObject> by = switch (sort.replaceFirst("^-", "")) {
                case "name" -> Comparator.comparing(c -> str(c, "name"));
                case "products_count" -> Comparator.comparing(c -> itemsCount(c, preorder));
                default -> throw new HttpError(400, "unknown sort " + sort);
            };
            items.sort(sort.startsWith("-") ? by.reversed() : by);
        }
        List<JsonObject> dtos = new ArrayList<>();
        for (JsonObject c : items) {
            JsonObject dto = cityShort(c, call, preorder);
            dto.addProperty("products_count", itemsCount(c, preorder));
            dtos.add(dto);
        }
        return ok(pageV1(call, dtos, call.qInt("page", 1), call.qInt("page_size", 20)));
    }

    Call.Reply searchCities(Call call) {
        // An empty query (the onboarding's city list) matches every city; only a missing one is refused.
        String query = call.qAll("query").isEmpty() ? null : String.join("", call.qAll("query"));
        if (query == null) throw new HttpError(400, "query is required");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : data.cities) {
            if (str(c, "name").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                list.add(o("id", integer(c, "id"), "name", str(c, "name"), "country", str(data.country(integer(c, "countryId")), "name")));
            }
        }
        return ok(list);
    }

    Call.Reply cityFull(Call call, String key) {
        JsonObject city = BackendData.byKey(data.cities, key);
        if (city == null) throw new HttpError(404, "no city " + key);
        Boolean preorder = call.qBool("preorder");
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : s.catalog(preorder)) if (Objects.equals(integer(p, "cityId"), integer(city, "id"))) products.add(p);
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject cat : data.categories) {
            long count = products.stream().filter(p -> ints(p, "categoryIds").contains(integer(cat, "id"))).count();
            if (count == 0) continue;
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject sub : objects(cat, "subcategories")) {
                subs.add(o("id", integer(sub, "id"), "title", str(sub, "title"), "slug", str(sub, "slug"), "selected", false,
                    "itemsCount", products.stream().filter(p -> ints(p, "subcategoryIds").contains(integer(sub, "id"))).count()));
            }
            categories.add(o("id", integer(cat, "id"), "title", str(cat, "title"), "slug", str(cat, "slug"), "itemsCount", count,
                "selected", false, "subcategories", subs));
        }
        List<JsonObject> attractions = new ArrayList<>();
        for (JsonObject a : data.attractions) if (Objects.equals(integer(a, "cityId"), integer(city, "id"))) attractions.add(attractionShort(a, call, preorder));
        JsonObject dto = cityShort(city, call, preorder);
        dto.add("categories", Json.of(categories));
        dto.add("attractions", Json.of(attractions));
        return wrap(dto);
    }

    Call.Reply listAttractions(Call call) {
        Boolean preorder = call.qBool("preorder");
        Integer cityId = call.qInt("city"), countryId = call.qInt("country");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : data.attractions) {
            if (cityId != null && !cityId.equals(integer(a, "cityId"))) continue;
            if (countryId != null && !countryId.equals(integer(data.city(integer(a, "cityId")), "countryId"))) continue;
            if (Boolean.TRUE.equals(call.qBool("popular")) && !isTrue(a, "popular")) continue;
            items.add(attractionShort(a, call, preorder));
        }
        return wrap(pageV2(items, call.qInt("page", 1), 10));
    }

    Call.Reply attractionFull(Call call, String key) {
        JsonObject a = BackendData.byKey(data.attractions, key);
        if (a == null) throw new HttpError(404, "no attraction " + key);
        JsonObject dto = attractionShort(a, call, call.qBool("preorder"));
        dto.addProperty("cover", s.url(call, "img/attraction-" + integer(a, "id") + "-full.jpg"));
        dto.addProperty("description", str(a, "description"));
        dto.addProperty("location", str(a, "address"));
        dto.add("locationGeo", o("coordinates", List.of(dbl(a, "lng"), dbl(a, "lat"))));
        JsonObject city = data.city(integer(a, "cityId"));
        dto.add("city", Json.of(cityShort(city, call, null)));
        dto.add("country", Json.of(countryShort(data.country(integer(city, "countryId")), null)));
        return wrap(dto);
    }

    /** The [lng, lat] of the Location header's JSON, wherever it holds a "coordinates" array; null without the header. */
    private double[] headerCoordinates(Call call) {
        String header = call.header("Location");
        if (header == null) return null;
        JsonArray coords;
        try {
            coords = findCoordinates(JsonParser.parseString(header));
        } catch (RuntimeException e) {
            throw new HttpError(400, "Location must be JSON");
        }
        return coords == null || coords.size() < 2 ? null : new double[] {coords.get(0).getAsDouble(), coords.get(1).getAsDouble()};
    }

    private static JsonArray findCoordinates(JsonElement e) {
        if (!e.isJsonObject()) return null;
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            if (entry.getKey().equals("coordinates") && entry.getValue().isJsonArray()) return entry.getValue().getAsJsonArray();
            JsonArray inner = findCoordinates(entry.getValue());
            if (inner != null) return inner;
        }
        return null;
    }

    private static double km(double[] at, JsonObject city) {
        return distanceKm(at[1], at[0], dbl(city, "lat"), dbl(city, "lng"));
    }

    Call.Reply overview(Call call) {
        Boolean preorder = call.qBool("preorder");
        double[] at = headerCoordinates(call);
        List<JsonObject> byDistance = new ArrayList<>(data.cities);
        if (at != null) byDistance.sort(Comparator.comparing(c -> km(at, c)));
        JsonObject current = null;
        Integer cityId = call.qInt("city_id");
        if (cityId != null) {
            current = data.city(cityId);
            if (current == null) throw new HttpError(404, "no city " + cityId);
        } else if (at != null && km(at, byDistance.get(0)) <= 50.0) {
            current = byDistance.get(0);
        }
        JsonObject country = current != null ? data.country(integer(current, "countryId"))
            : at != null ? data.country(integer(byDistance.get(0), "countryId")) : null;
        List<JsonObject> top = new ArrayList<>(data.cities);
        top.sort(Comparator.comparing((JsonObject c) -> itemsCount(c, preorder)).reversed());
        List<JsonObject> topCities = new ArrayList<>(), nearby = new ArrayList<>(), attractions = new ArrayList<>();
        for (JsonObject c : top) topCities.add(cityShort(c, call, preorder));
        if (at != null) for (JsonObject c : byDistance) if (c != current && nearby.size() < 5) nearby.add(cityShort(c, call, preorder));
        for (JsonObject a : data.attractions) {
            if (isTrue(a, "popular") && (current != null ? Objects.equals(integer(a, "cityId"), integer(current, "id"))
                : country == null || Objects.equals(integer(data.city(integer(a, "cityId")), "countryId"), integer(country, "id")))) attractions.add(attractionShort(a, call, preorder));
        }
        LinkedHashSet<Integer> countries = new LinkedHashSet<>();
        int cities = 0;
        for (JsonObject c : data.cities) {
            if (itemsCount(c, preorder) > 0) {
                cities++;
                countries.add(integer(c, "countryId"));
            }
        }
        return wrap(o("toursCount", s.catalog(preorder).size(), "citiesCount", cities, "countriesCount", countries.size(),
            "currentCity", cityShort(current, call, preorder), "currentCountry", countryShort(country, preorder),
            "topCities", topCities, "nearbyCities", nearby, "topAttractions", attractions));
    }

    Call.Reply search(Call call) {
        List<String> words = new ArrayList<>();
        if (call.q("query") != null) for (String w : call.q("query").toLowerCase(Locale.ROOT).split("\\s+")) if (!w.isBlank()) words.add(w);
        List<JsonObject> results = new ArrayList<>();
        if (words.isEmpty()) return wrap(o("results", results));
        Boolean preorder = call.qBool("preorder");
        JsonObject cur = data.currency(call.q("currency"));
        for (JsonObject c : data.cities) {
            if (matches(words, str(c, "name"))) {
                results.add(o("id", integer(c, "id"), "name", str(c, "name"), "preview", s.url(call, str(c, "preview")), "type", "city",
                    "country", countryShort(data.country(integer(c, "countryId")), preorder)));
            }
        }
        for (JsonObject a : data.attractions) {
            if (matches(words, str(a, "name"), str(a, "description"))) {
                JsonObject c = data.city(integer(a, "cityId"));
                results.add(o("id", integer(a, "id"), "name", str(a, "name"), "preview", s.url(call, "img/attraction-" + integer(a, "id") + ".jpg"),
                    "type", "attraction", "city", cityShort(c, call, preorder), "country", countryShort(data.country(integer(c, "countryId")), preorder)));
            }
        }
        for (JsonObject p : s.catalog(preorder)) {
            JsonObject c = data.city(integer(p, "cityId"));
            if (matches(words, str(p, "title"), str(p, "description"), str(c, "name"))) {
                results.add(o("id", integer(p, "id"), "title", str(p, "title"), "preview", s.url(call, "img/product-" + integer(p, "id") + ".jpg"),
                    "price", data.price(dbl(p, "price"), cur), "currency", str(cur, "symbol"), "currencyCode", str(cur, "code"),
                    "available", true, "type", "product", "city", cityShort(c, call, preorder),
                    "country", countryShort(data.country(integer(c, "countryId")), preorder)));
            }
        }
        return wrap(o("results", results));
    }

    /** Every word occurs in one of the texts. */
    private static boolean matches(List<String> words, String... texts) {
        for (String w : words) {
            boolean found = false;
            for (String t : texts) if (t != null && t.toLowerCase(Locale.ROOT).contains(w)) found = true;
            if (!found) return false;
        }
        return true;
    }
}
