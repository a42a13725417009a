package app.jwt;

import json.JsonOptions;
import json.JsonSerializer;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Immutable-by-convention holder of JWT claims, kept in insertion order.
 */
public final class JwtClaims implements Serializable
{
    public static final int DEFAULT_FLAGS = 0;
    public final LinkedHashMap claims;
    
    static {
        // Builds the registered claim names; the unmodifiable view is discarded, so nothing keeps
        // this set.
        final HashSet<String> names = new HashSet<String>();
        names.add("iss");
        names.add("sub");
        names.add("aud");
        names.add("exp");
        names.add("nbf");
        names.add("iat");
        names.add("jti");
        Collections.unmodifiableSet(names);
    }
    
    /**
     * Copies the given map so later changes to it do not affect these claims.
     */
    public JwtClaims(final LinkedHashMap linkedHashMap) {
        this.claims = new LinkedHashMap();
        this.claims.putAll(linkedHashMap);
    }
    
    /**
     * Returns the "aud" claim as an unmodifiable list of strings, or null when absent or null.
     */
    public final List getAudience() throws ParseException {
        final LinkedHashMap claims = this.claims;
        String[] values;
        if (claims.get("aud") == null) {
            values = null;
        }
        else {
            List list;
            try {
                // A single-string audience is not a List, so it fails here with ParseException.
                list = (List)claims.get("aud");
            }
            catch (ClassCastException ex) {
                throw new ParseException("The aud claim is not a list / JSON array", 0);
            }
            values = new String[list.size()];
            int n = 0;
            // Index advances only after a successful cast, so any non-string element aborts the
            // whole read.
            while (n < values.length) {
                try {
                    values[n] = (String)list.get(n);
                    ++n;
                }
                catch (ClassCastException ex2) {
                    throw new ParseException("The aud claim is not a list / JSON array of strings", 0);
                }
            }
        }
        if (values == null) {
            return null;
        }
        return Collections.unmodifiableList((List<? extends String>)Arrays.asList(values));
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equality depends only on the claim map contents.
        return this == o || (o instanceof JwtClaims && Objects.equals(this.claims, ((JwtClaims)o).claims));
    }
    
    @Override
    public final int hashCode() {
        return Objects.hash(this.claims);
    }
    
    /**
     * Renders claims as JSON with dates as epoch seconds, a single audience flattened to a string,
     * and null values dropped.
     */
    @Override
    public final String toString() {
        // HashMap output means key order in the JSON may differ from claim order.
        final HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        final LinkedHashMap claims = this.claims;
        for (final Map.Entry entry : (Set<Map.Entry>)claims.entrySet()) {
            if (entry.getValue() instanceof Date) {
                // Integer division truncates milliseconds, e.g. 1500000 ms becomes 1500.
                hashMap.put(entry.getKey(), ((Date)entry.getValue()).getTime() / 1000L);
            }
            else if ("aud".equals(entry.getKey())) {
                final Object value = claims.get("aud");
                List<String> audience;
                // A plain string audience is accepted here even though getAudience would reject
                // it.
                if (value instanceof String) {
                    audience = Collections.singletonList((String)value);
                }
                else {
                    try {
                        final List<String> audience2 = this.getAudience();
                        audience = audience2;
                        if (audience2 == null) {
                            audience = Collections.emptyList();
                        }
                    }
                    catch (ParseException ex) {
                        // A malformed audience is treated as empty and so omitted from the output.
                        audience = Collections.emptyList();
                    }
                }
                // Empty audience lists are left out rather than written as [].
                if (audience == null || audience.isEmpty()) {
                    continue;
                }
                // One audience is written as a bare string, matching common JWT encoding.
                if (audience.size() == 1) {
                    hashMap.put("aud", audience.get(0));
                }
                else {
                    final ArrayList<String> list = new ArrayList<String>();
                    list.addAll(audience);
                    hashMap.put("aud", list);
                }
            }
            else {
                if (entry.getValue() == null) {
                    continue;
                }
                hashMap.put(entry.getKey(), entry.getValue());
            }
        }
        final int flags = JsonSerializer.DEFAULT_FLAGS;
        return JsonSerializer.toJsonString(hashMap, JsonOptions.DEFAULT);
    }
}
