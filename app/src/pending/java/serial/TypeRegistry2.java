/*
 * Defines fixed TokenType constants and keeps two lookups: a class-to-token map filled by register
 * and an ordered binding list filled by bind. writeField serializes one key and its value into a
 * StringBuilder, using the JsonOutput's quoting, escaping and value writers.
 */
package serial;

import json.AdapterListener;
import json.JsonOutput;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public final class TypeRegistry2 {
    public static final TokenType BEGIN_OBJECT = new TokenType(11);
    public static final TokenType END_OBJECT = new TokenType(12);
    public static final TokenType BEGIN_ARRAY = new TokenType(13);
    public static final TokenType END_ARRAY = new TokenType(14);
    public static final TokenType NAME = new TokenType(15);
    public static final TokenType STRING = new TokenType(16);
    public static final TokenType NUMBER = new TokenType(17);
    public static final TokenType BOOLEAN = new TokenType(1);
    public static final TokenType NULL = new TokenType(0);
    public static final TokenType END_DOCUMENT = new TokenType(18);
    /**
     * Holds one token per class; registering a class again replaces its token.
     */
    public ConcurrentHashMap typeMap;

    /**
     * Keeps bindings in call order and allows duplicates.
     */
    public LinkedList bindings;

    // Writes a key/value pair, quoting and escaping the key only when the output requires it.
    public static void writeField(String str, Object obj, StringBuilder sb, JsonOutput output) throws IOException {
        // A null key is written as bare null, with no quotes.
        if (str == null) {
            sb.append("null");
        } else if (!output.keyQuoting.needsQuotes(str)) {
            sb.append(str);
        } else {
            sb.append('\"');
            JsonOutput defaultOutput = AdapterListener.defaultOutput;
            output.escaper.escape(sb, str);
            sb.append('\"');
        }
        // If output is null this throws NullPointerException, even on the null-key path that never
        // touched output.
        output.getClass();
        sb.append(':');
        // Strings go through writeString; every other value, null included, goes to
        // AdapterListener.writeValue.
        if (obj instanceof String) {
            output.writeString(sb, (String) obj);
        } else {
            AdapterListener.writeValue(obj, sb, output);
        }
    }

    public final void register(TokenType token, Class... classes) {
        for (Class cls : classes) {
            this.typeMap.put(cls, token);
        }
    }

    public final void bind(Class type, TokenType token) {
        TypeBinding binding = new TypeBinding();
        binding.type = type;
        binding.tag = token;
        this.bindings.addLast(binding);
    }
}
