/*
 * Holds process-wide settings and state as public static fields with defaults, so any code reads
 * and changes them directly through the class without an instance. Nothing here synchronizes
 * access, and only maxQueueSize is final; every other value can be reassigned at runtime.
 */
package app.media2;

import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppConfig {
    public static String serverUrl = null;
    public static String clientKey = null;
    public static String sessionToken = "";
    public static String appVersion = null;
    public static String userToken = "";
    public static String deviceId;
    public static int sampleRate = 0;
    public static boolean debugMode = false;
    public static boolean verbose = false;
    public static boolean networkLogging = false;
    public static boolean offlineMode = false;
    public static int timeoutSeconds = 144;
    public static int[] retryDelays = {3, 500, 15};
    public static int[] batchSizes = {100, 2000};
    public static boolean retryEnabled = true;
    public static boolean cacheEnabled = false;
    public static boolean compressEnabled = false;
    /**
     * Raw TreeSet keeps entries sorted and without duplicates, so anything added must be mutually
     * comparable or insertion throws ClassCastException.
     */
    public static TreeSet blockedKeys = new TreeSet();
    public static int[] sizeLimits = {100, 20, 1024};
    public static int lastErrorCode = -1;
    public static final int maxQueueSize = 10;
    public static boolean uploadOnWifi = true;
    public static boolean autoStart = true;
    public static boolean sendEnabled = true;
    public static boolean reportEnabled = true;
    public static int batchSize = 0;
    /**
     * Starts null rather than empty, so readers must check before iterating.
     */
    public static JSONArray eventList = null;
    public static JSONArray sessionList = null;
    public static String defaultJson = "{}";
    public static int threadCount = 4;
    public static boolean trackingEnabled = false;
    /**
     * Left null by default, like deviceId, until assigned elsewhere.
     */
    public static JSONObject defaultConfig;
    public static int errorCount = -1;
    public static boolean crashReporting = false;
    public static JSONObject remoteConfig = null;
    public static boolean anrEnabled = false;
    public static boolean firstRun = true;
    public static boolean debugEnabled = false;
}
