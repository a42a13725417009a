/*
 * Part of the backend stand-in (see BackendServer): the data set it ships with (stubs/backend/data.json:
 * currencies, languages, countries, cities, categories, attractions, one author, products with pricing
 * categories and weekly time slots, reviews, promo codes, AI token plans, themes, voices, places).
 */
package stubs.backend;

import static stubs.backend.Json.dbl;
import static stubs.backend.Json.integer;
import static stubs.backend.Json.ints;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.objects;
import static stubs.backend.Json.str;
import static stubs.backend.Json.strings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class BackendData {
    /** One bookable time of one product on one day; its id encodes product, day and time. */
    record Slot(JsonObject product, LocalDate date, LocalTime time, int index) {
        int productId() {
            return integer(product, "id");
        }

        int id() {
            return (int) ((productId() * 100000L + date.toEpochDay()) * 10 + index);
        }

        int capacity() {
            return integer(obj(product, "schedule"), "capacity");
        }
    }

    final List<JsonObject> currencies, languages, countries, cities, categories, attractions, authors, products,
        reviews, promos, tokenProducts, themes, voices, places;

    BackendData(JsonObject root) {
        currencies = objects(root, "currencies");
        languages = objects(root, "languages");
        countries = objects(root, "countries");
        cities = objects(root, "cities");
        categories = objects(root, "categories");
        attractions = objects(root, "attractions");
        authors = objects(root, "authors");
        products = objects(root, "products");
        reviews = objects(root, "reviews");
        promos = objects(root, "promos");
        tokenProducts = objects(root, "tokenProducts");
        themes = objects(root, "themes");
        voices = objects(root, "voices");
        places = objects(root, "places");
    }

    static BackendData load() {
        InputStream in = BackendData.class.getResourceAsStream("/stubs/backend/data.json");
        if (in == null) throw new IllegalStateException("stubs/backend/data.json is missing from the class path");
        return new BackendData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    static JsonObject byId(List<JsonObject> list, Integer id) {
        for (JsonObject o : list) if (Objects.equals(integer(o, "id"), id)) return o;
        return null;
    }

    /** By id or slug. */
    static JsonObject byKey(List<JsonObject> list, String key) {
        for (JsonObject o : list) if (String.valueOf(integer(o, "id")).equals(key) || key.equals(str(o, "slug"))) return o;
        return null;
    }

    JsonObject city(Integer id) {
        return byId(cities, id);
    }

    JsonObject country(Integer id) {
        return byId(countries, id);
    }

    JsonObject attraction(Integer id) {
        return byId(attractions, id);
    }

    JsonObject author(String nickname) {
        for (JsonObject a : authors) if (Objects.equals(str(a, "nickname"), nickname)) return a;
        return null;
    }

    /** The currency asked for by code (any case), else the first one, in which the data set's prices are. */
    JsonObject currency(String code) {
        for (JsonObject c : currencies) if (str(c, "code").equalsIgnoreCase(code == null ? "" : code)) return c;
        return currencies.get(0);
    }

    /** A price of the data set in the given currency. */
    double price(double value, JsonObject currency) {
        return Json.round2(value * dbl(currency, "rate"));
    }

    static String type(JsonObject product) {
        return str(product, "type");
    }

    /** tour 1, ticket 2, combo (tour with ticket) 3, plan 4. */
    static int typeNumber(JsonObject product) {
        return switch (type(product)) {
            case "tour" -> 1;
            case "ticket" -> 2;
            case "combo" -> 3;
            default -> 4;
        };
    }

    static boolean hasTour(JsonObject product) {
        return type(product).equals("tour") || type(product).equals("combo");
    }

    static boolean hasTicket(JsonObject product) {
        return type(product).equals("ticket") || type(product).equals("combo");
    }

    /** The time slots of a product on a day, from its weekly schedule. */
    static List<Slot> slots(JsonObject product, LocalDate date) {
        List<Slot> list = new ArrayList<>();
        JsonObject schedule = obj(product, "schedule");
        if (schedule == null || !ints(schedule, "weekdays").contains(date.getDayOfWeek().getValue())) return list;
        List<String> times = strings(schedule, "times");
        for (int i = 0; i < times.size(); i++) list.add(new Slot(product, date, LocalTime.parse(times.get(i)), i));
        return list;
    }

    Slot slot(int id, List<JsonObject> allProducts) {
        JsonObject product = byId(allProducts, id / 10 / 100000);
        if (product == null) return null;
        LocalDate date = LocalDate.ofEpochDay((id / 10) % 100000);
        for (Slot s : slots(product, date)) if (s.index() == id % 10) return s;
        return null;
    }

    static Slot slotAt(JsonObject product, LocalDate date, LocalTime time) {
        for (Slot s : slots(product, date)) if (s.time().equals(time)) return s;
        return null;
    }
}
