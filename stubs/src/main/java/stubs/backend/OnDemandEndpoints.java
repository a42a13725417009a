/*
 * Part of the backend stand-in (see BackendServer): the endpoints of com.nordator.app.network.api.OnDemandApi
 * (AI tours). Places come from the data set; a built route becomes a product; starting its generation takes
 * one of the user's AI tokens and books the tour for the user, and the generation advances by a quarter on
 * each progress call.
 */
package stubs.backend;

import static stubs.backend.BackendState.HEX;
import static stubs.backend.BackendState.LETTERS;
import static stubs.backend.BackendState.ok;
import static stubs.backend.Json.dbl;
import static stubs.backend.Json.distanceKm;
import static stubs.backend.Json.integer;
import static stubs.backend.Json.ints;
import static stubs.backend.Json.o;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.objects;
import static stubs.backend.Json.str;
import static stubs.backend.Json.strings;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import stubs.backend.BackendState.AiTour;
import stubs.backend.BackendState.Booking;
import stubs.backend.BackendState.User;

class OnDemandEndpoints {
    private final BackendState s;
    private final BackendData data;

    OnDemandEndpoints(BackendState state) {
        this.s = state;
        this.data = state.data;
    }

    private JsonObject themeDto(JsonObject t, Call call) {
        return o("id", integer(t, "id"), "title", str(t, "title"), "icon", s.url(call, str(t, "icon")));
    }

    Call.Reply themes(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.themes) list.add(themeDto(t, call));
        return ok(list);
    }

    /** Adds a theme by title; a title that exists (any case) gives the existing theme. */
    Call.Reply addTheme(Call call) {
        String title = str(call.body(), "title");
        if (title == null || title.isBlank()) throw new HttpError(400, "title is required");
        for (JsonObject t : s.themes) if (str(t, "title").equalsIgnoreCase(title.trim())) return ok(themeDto(t, call));
        int id = s.themes.stream().mapToInt(t -> integer(t, "id")).max().orElse(0) + 1;
        JsonObject theme = o("id", id, "title", title.trim());
        s.themes.add(theme);
        return ok(themeDto(theme, call));
    }

    Call.Reply voices(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject lang : data.voices) {
            List<JsonObject> voices = new ArrayList<>();
            for (JsonObject v : objects(lang, "voices")) {
                voices.add(o("id", str(v, "id"), "name", str(v, "name"), "provider", str(v, "provider"), "sample", s.url(call, str(v, "sample"))));
            }
            list.add(o("code", str(lang, "code"), "name", str(lang, "name"), "voices", voices));
        }
        return ok(list);
    }

    /** "lat,lng" as {lat, lng}; null when absent. */
    private static double[] point(String value, String name) {
        if (value == null || value.isBlank()) return null;
        String[] parts = value.split(",");
        try {
            if (parts.length != 2) throw new NumberFormatException();
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            throw new HttpError(400, name + " must be \"lat,lng\"");
        }
    }

    private Set<Integer> themeIds(List<String> given) {
        Set<Integer> ids = new HashSet<>();
        for (String t : given) {
            Integer id = t.matches("\\d+") ? Integer.valueOf(t) : null;
            for (JsonObject theme : s.themes) if (id == null && str(theme, "title").equalsIgnoreCase(t)) id = integer(theme, "id");
            if (id == null) throw new HttpError(400, "unknown theme " + t);
            ids.add(id);
        }
        return ids;
    }

    /** Places of the themes asked within the radius (km, default 2) of the start, or along the way to the end point. */
    Call.Reply routeSearch(Call call) {
        double[] start = point(call.q("startingPoint"), "startingPoint");
        if (start == null) throw new HttpError(400, "startingPoint is required");
        double[] end = point(call.q("endingPoint"), "endingPoint");
        Set<Integer> themes = call.qList("themes") == null ? Set.of() : themeIds(call.qList("themes"));
        double radius = Objects.requireNonNullElse(call.qDouble("radius"), 2.0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : data.places) {
            double lat = dbl(p, "lat"), lng = dbl(p, "lng");
            boolean near = end == null ? distanceKm(start[0], start[1], lat, lng) <= radius
                : distanceKm(start[0], start[1], lat, lng) + distanceKm(lat, lng, end[0], end[1]) <= distanceKm(start[0], start[1], end[0], end[1]) + 1.0;
            if (near && (themes.isEmpty() || ints(p, "themes").stream().anyMatch(themes::contains))) found.add(p);
        }
        found.sort(Comparator.comparing((JsonObject p) -> dbl(p, "rating")).reversed());
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject p : found) {
            results.add(o("place_id", str(p, "place_id"), "name", str(p, "name"), "location", o("latitude", dbl(p, "lat"), "longitude", dbl(p, "lng")),
                "address", str(p, "address"), "photo_url", "", "rating", dbl(p, "rating"),
                "group", ints(p, "themes").isEmpty() ? null : ints(p, "themes").get(0), "selected", true, "types", p.get("types")));
        }
        return ok(o("count", results.size(), "results", results));
    }

    Call.Reply routeBuild(Call call) {
        JsonObject body = call.body();
        User user = s.userOrNull(call);
        List<String> selected = strings(body, "selectedPlaces");
        List<JsonObject> places = new ArrayList<>();
        for (JsonObject p : data.places) if (selected.contains(str(p, "place_id"))) places.add(p);
        if (places.size() < 2) throw new HttpError(400, "select at least two places");
        String language = str(body, "languageCode");
        String voice = str(body, "voice");
        boolean voiceKnown = false;
        for (JsonObject lang : data.voices) {
            if (Objects.equals(str(lang, "code"), language)) for (JsonObject v : objects(lang, "voices")) if (Objects.equals(str(v, "id"), voice)) voiceKnown = true;
        }
        if (!voiceKnown) throw new HttpError(400, "no voice " + voice + " for " + language);
        JsonObject start = obj(body, "startingPoint");
        if (start == null) throw new HttpError(400, "startingPoint is required");
        JsonObject nearest = data.cities.stream()
            .min(Comparator.comparing(c -> distanceKm(dbl(start, "latitude"), dbl(start, "longitude"), dbl(c, "lat"), dbl(c, "lng")))).orElseThrow();
        int productId = s.newId();
        double km = 0;
        List<Object> route = new ArrayList<>(), highlights = new ArrayList<>();
        List<JsonObject> events = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            JsonObject p = places.get(i);
            if (i > 0) km += distanceKm(dbl(places.get(i - 1), "lat"), dbl(places.get(i - 1), "lng"), dbl(p, "lat"), dbl(p, "lng"));
            route.add(List.of(dbl(p, "lng"), dbl(p, "lat")));
            highlights.add(str(p, "name"));
            events.add(o("title", str(p, "name"), "text", str(p, "name") + ", " + str(p, "address") + "."));
        }
        int minutes = 20 * places.size();
        JsonObject product = o("id", productId, "slug", "ai-tour-" + productId, "title", "AI tour: " + String.join(", ", highlights.stream().map(String::valueOf).toList()),
            "type", "tour", "cityId", integer(nearest, "id"), "attractionIds", List.of(), "categoryIds", List.of(1), "subcategoryIds", List.of(),
            "author", null, "locale", language, "price", 0.0, "exprice", 0.0, "durationMin", minutes, "durationMax", minutes,
            "distance", String.format(Locale.US, "%.1f km", km), "preorder", false, "tags", o("walk", true), "published", s.now().substring(0, 10),
            "description", "Generated with voice " + voice, "highlights", highlights, "inclusions", List.of(), "exclusions", List.of(),
            "importantInfo", List.of(), "variants", List.of(), "route", route, "events", events);
        s.aiProducts.add(product);
        String task = UUID.nameUUIDFromBytes(("task-" + productId).getBytes(StandardCharsets.UTF_8)).toString();
        AiTour tour = new AiTour(s.newId(), productId, productId, task, user == null ? null : user.id, product);
        s.aiTours.add(tour);
        return ok(creatingDto(tour));
    }

    private static JsonObject creatingDto(AiTour t) {
        return o("aitourId", t.id, "productId", t.productId, "questId", t.questId, "taskId", t.taskId);
    }

    /** Starts generating a built route: takes one of the user's AI tokens and books the tour for the user. */
    Call.Reply routeGenerate(Call call) {
        Integer questId = call.qInt("questId");
        if (questId == null) throw new HttpError(400, "questId is required");
        AiTour tour = null;
        for (AiTour t : s.aiTours) if (t.questId == questId) tour = t;
        if (tour == null) throw new HttpError(404, "no route " + questId);
        if (!tour.started) {
            User user = s.requireUser(call);
            if (tour.userId != null && tour.userId != user.id) throw new HttpError(403, "not your route");
            if (user.tokenAmount <= 0) throw new HttpError(402, "no AI tokens left");
            user.tokenAmount--;
            tour.started = true;
            Booking b = new Booking(s.newId(), s.code(16, HEX), s.code(8, LETTERS), tour.product, null, List.of(o("pricingCategoryId", "1")),
                o("fullName", user.firstName, "email", user.email, "phone", user.phone), 0.0, data.currencies.get(0));
            b.userId = user.id;
            b.onDemand = true;
            s.bookings.add(b);
        }
        return ok(creatingDto(tour));
    }

    Call.Reply generationProgress(Call call) {
        Integer aitourId = call.qInt("aitourId"), questId = call.qInt("questId");
        for (AiTour t : s.aiTours) {
            if ((aitourId != null && t.id == aitourId) || (questId != null && t.questId == questId)) {
                if (t.started && t.progress < 100) t.progress += 25;
                return ok(o("generationProgress", t.progress));
            }
        }
        throw new HttpError(404, "no such AI tour");
    }
}
