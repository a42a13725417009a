/*
 * Map of event parameters keyed by name, with helpers to find changes against a newer snapshot and
 * to export fields as JSON. diff starts from the LiteralValue entries, which never compare equal
 * and so are always carried over, then adds each entry of the new map that was added, removed or
 * changed. differsFrom compares by toString instead of equals. toJson keeps entries whose per-key
 * flags from EventFields.flags share a bit with the out mask, writing raw values or, for out 2,
 * Base64 SHA-1 hashes. log dumps the non-null entries when warning-level logging is enabled.
 */
package com.lormero.sdk.core;

import android.util.Base64;
import android.util.Log;

import com.lormero.sdk.EventFields;

import java.security.Key;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONObject;

final public class ParamMap extends HashMap<String, Object> {

    /**
     * Returns null rather than an empty map when no LiteralValue is present; the map is created on
     * the first match.
     */
    public ParamMap getLiteralValues() {

        ParamMap newMap = null;

        for (Map.Entry<String, Object> entry : this.entrySet()) {
            // only copy literal values
            if (entry.getValue() instanceof LiteralValue) {
                if (newMap == null)
                    newMap = new ParamMap();
                newMap.put(entry.getKey(), entry.getValue());
            }
        }

        return newMap;
    }

    /** Return new ParamMap containing values that differ from current ones (or new values) */
    public ParamMap diff(ParamMap newValues) {

        // Seeding with literals keeps them even when newValues lacks them, e.g. current {a:
        // Literal, b: 1} and new {b: 1, c: 2} give {a: Literal, c: 2}; the result is null when
        // nothing differs.
        ParamMap newMap = getLiteralValues();

        // collect values that differ or were added
        for (Map.Entry<String, Object> entry : newValues.entrySet()) {
            Object newValue = entry.getValue();
            Object currentValue = get(entry.getKey());

            // put new value if current is different
            if ( ((currentValue == null) ^ (newValue == null) )
                    || (newValue != null && !newValue.equals(currentValue)) ) {

                if (newMap == null)
                    newMap = new ParamMap();
                newMap.put(entry.getKey(), entry.getValue());
            }
        }

        return newMap;
    }

    /**
     * Only this map's keys are walked, so keys found only in newMap don't count as a difference;
     * values compare by toString, so 1 and "1" are equal.
     */
    public boolean differsFrom(ParamMap newMap) {

        for (Map.Entry<String, Object> entry : this.entrySet()) {

            Object newValue = entry.getValue();
            Object currentValue = newMap.get(entry.getKey());

            // check current value if new value is different
            if ( ((currentValue == null) ^ (newValue == null) )
                    || (newValue != null && !newValue.toString().equals(currentValue.toString())) ) {

                return true;
            }
        }

        return false;
    }

    /**
     * Returns null for an empty map, for out 4, for out -1, when no entry passes the mask, or on
     * any exception, so callers must handle null.
     */
    public JSONObject toJson(int out) {

        // don't throw anything
        try {
            if (!this.isEmpty()) {
                if (out == 4) {
                    // result stays null
                } else {
                    JSONObject retval = null;

                    Iterator<Entry<String, Object>> itr = this.entrySet().iterator();
                    while (itr.hasNext()) {
                        Entry<String, Object> entry = itr.next();

                        // get field's scope
                        int entryOut = 1;
                        synchronized (EventFields.class) {
                            Integer fieldOut = (Integer) EventFields.flags.get(entry.getKey());
                            if (fieldOut != null)
                                entryOut = fieldOut;
                        }

                        // skip unwanted fields
                        if ((entryOut & out) == 0)
                            continue;

                        // add new fields
                        Object value = entry.getValue();
                        // Null values are never written, and with out -1 no value is written at
                        // all, so that mode yields null.
                        if (value != null && out != -1) {
                            if (out == 2) {
                                byte[] fieldBytes = value.toString().getBytes();
                                // Replaces the value with the Base64 SHA-1 of its toString bytes
                                // in the default charset; the 20 digest bytes become a
                                // 28-character string with no line breaks.
                                value = Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(fieldBytes), Base64.NO_WRAP);
                            } else if (out == 4){
                                byte[] fieldBytes = value.toString().getBytes();
                                byte[] encrypted;
                                try {
                                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                                    cipher.init(Cipher.ENCRYPT_MODE, (Key) null);
                                    encrypted = cipher.doFinal(fieldBytes);
                                } catch (Exception e) {
                                    Logger.logError(e, "rsaEncrypt", "failed to encrypt with given RSA public key");
                                    encrypted = null;
                                }
                                value = Base64.encodeToString(encrypted, Base64.NO_WRAP);
                            }
                            if (retval == null)
                                retval = new JSONObject(); // created on first field
                            retval.put(entry.getKey(), value);
                        }

                    }
                    return retval;
                }
            }
        } catch (Exception ignored) {

        }
        return null; // by default
    }

    public void log(String tag, String message) {

        // don't do anything unless the level is right
        if (Logger.isEnabled(Log.WARN)) {

            StringBuilder builder = new StringBuilder();
            builder.append(message);
            builder.append('\n');

            // Null-valued entries are left out, and each remaining one goes on its own
            // tab-indented "key: value" line under the message.
            for (Entry<String, Object> entry : this.entrySet()) {
                if (entry.getValue() != null) {
                    builder.append('\t');
                    builder.append(entry.getKey());
                    builder.append(": ");
                    builder.append(entry.getValue().toString());
                    builder.append('\n');
                }
            }

            Logger.log(Log.INFO, tag, builder.toString(), Log.INFO);
        }
    }

}
