/* Part of the backend stand-in (see BackendServer): one request as the endpoints see it, and their reply. */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Call {
    /** A response: status and a JSON body, or no body when body is null. */
    record Reply(int status, JsonElement body) {
    }

    final String method;
    final String path;
    final String rawQuery;
    final String baseUrl;
    private final Map<String, List<String>> query;
    private final Map<String, String> headers;
    private final String bodyText;

    Call(String method, String path, String rawQuery, Map<String, List<String>> query, Map<String, String> headers, String bodyText, String baseUrl) {
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery;
        this.query = query;
        this.headers = headers;
        this.bodyText = bodyText;
        this.baseUrl = baseUrl;
    }

    String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null || v.isEmpty() ? null : v;
    }

    String q(String name) {
        for (String v : query.getOrDefault(name, List.of())) if (!v.isEmpty()) return v;
        return null;
    }

    List<String> qAll(String name) {
        return query.getOrDefault(name, List.of());
    }

    Integer qInt(String name) {
        String v = q(name);
        if (v == null) return null;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new HttpError(400, name + " must be a number");
        }
    }

    int qInt(String name, int fallback) {
        Integer v = qInt(name);
        return v == null ? fallback : v;
    }

    Double qDouble(String name) {
        String v = q(name);
        if (v == null) return null;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new HttpError(400, name + " must be a number");
        }
    }

    Boolean qBool(String name) {
        String v = q(name);
        return v == null ? null : v.equalsIgnoreCase("true") || v.equals("1");
    }

    /** A comma-separated query list, e.g. category_ids=1,2; null when absent. */
    List<String> qList(String name) {
        String v = q(name);
        if (v == null) return null;
        List<String> list = new ArrayList<>();
        for (String s : v.split(",")) if (!s.isBlank()) list.add(s.trim());
        return list;
    }

    JsonObject body() {
        try {
            return JsonParser.parseString(bodyText.isBlank() ? "{}" : bodyText).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "body is not a JSON object");
        }
    }

    /** The token of "Authorization: Token value", if any. */
    String token() {
        String h = header("Authorization");
        if (h == null) return null;
        String t = h.startsWith("Token") ? h.substring(5).trim() : h.trim();
        return t.isEmpty() ? null : t;
    }
}
