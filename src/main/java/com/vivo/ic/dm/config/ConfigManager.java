/*
 * Looks up string settings for a package by asking a chain of sources in order and taking the
 * first non-empty value. The chain is built the first time a package is asked for, then kept in a
 * shared map. The first source reads shared preferences. Before its first read, it copies entries
 * in from a JSON file whose name carries a CRC32 checksum. The second source reads a JSON file
 * into memory once. Both sources read files through readBytes and parse them through parseEntries,
 * via static bridge methods. init must run first, or every lookup returns the caller's default.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.core.text.decoder.StringDecoder;
import stringguard.runtime.core.text.decoder.StringDecoder2;

public class ConfigManager {

    private static final String TAG = StringDecoder2.decode(new byte[]{}, 218);
    private static final String NULL_KEY = null;
    private static final String TEXT_78 = StringDecoder2.decode(new byte[]{}, 78);
    private static final String TEXT_159 = StringDecoder2.decode(new byte[]{}, 159);
    private static final String TEXT_203 = StringDecoder.decode(new byte[]{}, 203);
    private static final String TEXT_237 = StringDecoder.decode(new byte[]{}, 237);
    private static final String TEXT_167 = StringDecoder.decode(new byte[]{}, 167);
    private static final String TEXT_176 = StringDecoder2.decode(new byte[]{}, 176);
    private static final String TEXT_78_SECOND = StringDecoder2.decode(new byte[]{}, 78);

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static ConfigManager instance;

    private Context context;

    /**
     * Built on the first lookup. Entries are never removed, so each source and its cache live as
     * long as this instance.
     */
    private Map<String, List<Source>> sourcesByPackage;

    private ConfigManager() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * These static bridges let the inner source classes reach the enclosing instance's context,
     * file reader and parser.
     */
    public static Context getContext(ConfigManager manager) {
        return manager.context;
    }

    public static String getTag() {
        return TAG;
    }

    public static byte[] readFile(ConfigManager manager, File file) {
        return manager.readBytes(file);
    }

    public static Map parseJson(ConfigManager manager, byte[] bytes)
            throws UnsupportedEncodingException, JSONException {
        return manager.parseEntries(bytes);
    }

    /**
     * Stores the application context, not the given one, so the long-lived instance does not hold
     * a shorter-lived context. A null argument is logged and leaves any earlier context unchanged.
     */
    public void init(Context context) {
        if (context == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 16));
            return;
        }
        this.context = context.getApplicationContext();
    }

    public String getString(String key, String defaultValue) {
        return this.getStringForPackage(key, defaultValue, StringDecoder.decode(new byte[]{}, 186));
    }

    /**
     * Synchronized so the shared map and each source's lazily filled cache are built by one thread
     * at a time.
     */
    public synchronized String getStringForPackage(
            String key, String defaultValue, String packageName) {

        if (this.context == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 140));
            return defaultValue;
        }

        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, StringDecoder2.decode(new byte[]{}, 37));
            return defaultValue;
        }

        // A null package means the calling app's own package.
        if (packageName == null) {
            packageName = this.context.getPackageName();
        }

        if (sourcesByPackage == null) {
            sourcesByPackage = new HashMap<String, List<Source>>();
        }

        Log.d(TAG, StringDecoder.decode(new byte[]{}, 129) + sourcesByPackage.size());

        // The order matters: the preferences source is asked first, so the JSON-file source is
        // only read when preferences give an empty value.
        List<Source> sources = sourcesByPackage.get(packageName);
        if (sources == null) {
            sources = new ArrayList<Source>();
            sources.add(new PrefsSource(packageName));
            sources.add(new JsonFileSource(packageName));
            sourcesByPackage.put(packageName, sources);
        }

        String value = this.findValue(key, sources);
        // findValue returns an empty string when nothing is found, so a missing value and an empty
        // value both fall back to defaultValue. For example, a key absent from both sources gives
        // "" and the caller gets its default.
        if (TextUtils.isEmpty(value) || "".equals(value)) {
            value = defaultValue;
        }

        return value;
    }

    /**
     * isAvailable runs before get for each source. For the preferences source this triggers its
     * one-time import, so imported entries exist before its cache is first filled. The result is
     * never null.
     */
    private String findValue(String key, List<Source> sources) {
        String value = null;

        // Example: preferences give "" for a key and the JSON file gives "5". The loop moves past
        // the first source and stops with "5".
        for (Source source : sources) {
            if (!source.isAvailable()) {
                continue;
            }
            value = source.get(key);
            if (!TextUtils.isEmpty(value)) {
                break;
            }
        }

        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        return value;
    }

    /**
     * Decodes the bytes with a named charset, trims them and parses a JSON object. If the root
     * lacks one given member, it returns null. Otherwise it reads an array of objects, each with
     * two string members. Entries whose key or value is empty are dropped, and a repeated key
     * keeps the last value. A missing or wrongly typed member throws JSONException, which aborts
     * the whole parse.
     */
    private Map<String, String> parseEntries(byte[] bytes)
            throws UnsupportedEncodingException, JSONException {
        String jsonText = new String(bytes, StringDecoder.decode(new byte[]{}, 84)).trim();

        JSONObject root = new JSONObject(jsonText);
        if (!root.has(StringDecoder.decode(new byte[]{}, 204))) {
            return null;
        }

        JSONArray entries = root.getJSONArray(StringDecoder.decode(new byte[]{}, 64));
        Map<String, String> resultMap = new HashMap<String, String>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            String key = entry.getString(StringDecoder2.decode(new byte[]{}, 35));
            String value = entry.getString(StringDecoder.decode(new byte[]{}, 105));
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                resultMap.put(key, value);
            }
        }

        return resultMap;
    }

    /**
     * Copies the file in 1024-byte chunks. Any failure, such as a missing file, is logged and
     * gives null. Both streams are closed in finally on every path.
     */
    private byte[] readBytes(File file) {
        FileInputStream input = null;
        ByteArrayOutputStream output = null;
        try {
            input = new FileInputStream(file);
            byte[] bytes = new byte[1024];
            output = new ByteArrayOutputStream(1024);
            int length;
            while ((length = input.read(bytes)) != -1) {
                output.write(bytes, 0, length);
            }
            return output.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, StringDecoder2.decode(new byte[]{}, 169), e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Callers check isAvailable before get. Both implementations return an empty string instead of
     * null when a key is missing.
     */
    public interface Source {

        boolean isAvailable();

        String get(String key);
    }

    /**
     * path holds the package name from getStringForPackage and is matched as a file-name suffix.
     */
    public abstract class BaseSource implements Source {

        public String path;

        public BaseSource(String path) {
            this.path = path;
        }
    }

    public class PrefsSource extends BaseSource implements Source {

        /**
         * Set before any import work is done, so a failed import is not retried by this instance.
         */
        private boolean loaded;

        private Map<String, ?> cache;

        public PrefsSource(String path) {
            super(path);
            this.loaded = false;
        }

        /**
         * Always reports available; the call exists for its one-time import side effect.
         */
        @Override
        public boolean isAvailable() {
            this.importFromFile();
            return true;
        }

        @Override
        public String get(String key) {
            // Takes a snapshot of all preferences on the first get and never refreshes it. Later
            // writes are not seen, and non-string values read as empty.
            SharedPreferences prefs = getContext(ConfigManager.this)
                    .getSharedPreferences(StringDecoder.decode(new byte[]{}, 73), 0);
            if (cache == null) {
                cache = prefs.getAll();
            }

            Object obj = cache.get(key);
            String value;
            if (obj == null) {
                value = "";
            } else if (obj instanceof String) {
                value = (String) obj;
            } else {
                value = "";
            }
            return value;
        }

        /**
         * Searches a fixed directory for a file whose path ends with the package name and takes
         * the first match. The file-name prefix before that suffix is expected to be the CRC32 of
         * the file's content.
         */
        private void importFromFile() {
            if (loaded) {
                // only do it once
                return;
            }
            loaded = true;
            File dir = new File(StringDecoder.decode(new byte[]{}, 32));
            File jsonFile = null;

            if (dir.exists()) {
                // filter file
                File[] files = dir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        if (file == null) {
                            return false;
                        }
                        String path = file.getPath();
                        return !TextUtils.isEmpty(path) && path.endsWith(PrefsSource.this.path);
                    }
                });
                if (files != null && files.length > 0) {
                    jsonFile = files[0];
                }
            }

            if (jsonFile == null || !jsonFile.exists()) {
                return;
            }

            String fileName = jsonFile.getName();
            int index = fileName.lastIndexOf(path);
            // With no prefix there is no checksum to compare against, so nothing is imported.
            if (index <= 0) {
                return;
            }

            try {
                SharedPreferences prefs = getContext(ConfigManager.this)
                        .getSharedPreferences(StringDecoder2.decode(new byte[]{}, 209), 0);

                // the part of the file name before the suffix is the CRC32 of the content
                String code = fileName.substring(0, index);
                // A checksum stored per package marks the file version already imported. A
                // matching name skips reading and parsing.
                String oldCode = prefs.getString(StringDecoder.decode(new byte[]{}, 11) + path, "");
                if (oldCode.equals(code)) {
                    Log.i(TAG, StringDecoder.decode(new byte[]{}, 72));
                    return;
                }

                // read file to byte array
                byte[] bytes = readFile(ConfigManager.this, jsonFile);
                if (bytes == null) {
                    Log.e(TAG, StringDecoder2.decode(new byte[]{}, 82));
                    return;
                }

                // calculate crc32
                CRC32 crc32 = new CRC32();
                crc32.update(bytes);
                String crc_str = String.format(StringDecoder2.decode(new byte[]{}, 86), crc32.getValue());
                if (!code.equals(crc_str)) {
                    Log.e(TAG, StringDecoder2.decode(new byte[]{}, 250));
                    return;
                }

                // parse json string
                Map<String, String> entries = parseJson(ConfigManager.this, bytes);

                // save entries
                if (entries != null && entries.size() > 0) {
                    // The checksum is saved in the same commit as the entries. If commit reports
                    // failure, a later import attempt still compares against the old checksum.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(StringDecoder.decode(new byte[]{}, 175) + path, crc_str);

                    for (Map.Entry<String, String> entry : entries.entrySet()) {
                        editor.putString(entry.getKey(), entry.getValue());
                    }

                    boolean result = editor.commit();
                    if (!result) {
                        Log.e(TAG, StringDecoder.decode(new byte[]{}, 165));
                        return;
                    }
                }
            } catch (Exception e) {
                // Parse errors from parseJson and preference errors end here and are only logged.
                Log.e(TAG, StringDecoder2.decode(new byte[]{}, 201), e);
            }
        }
    }

    /**
     * Keeps one parsed map per package, filled on the first get.
     */
    public class JsonFileSource extends BaseSource implements Source {

        private Map<String, String> cache;

        public JsonFileSource(String name) {
            super(name);
        }

        @Override
        public boolean isAvailable() {
            // Once the cache exists this returns true, even if the cache is empty, so the file is
            // no longer checked after the first load.
            return cache != null || new File(StringDecoder.decode(new byte[]{}, 64) + path).exists();
        }

        @Override
        public String get(String key) {
            loadFile();

            String value = cache.get(key);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            return value;
        }

        /**
         * The cache is assigned before reading, so a failed read or parse leaves it empty and is
         * never retried. get then returns an empty string for every key.
         */
        private void loadFile() {
            if (cache == null) {
                cache = new HashMap<String, String>();
                File jsonFile = new File(StringDecoder2.decode(new byte[]{}, 247) + path);
                byte[] bytes = readFile(ConfigManager.this, jsonFile);
                if (bytes == null) {
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, 111));
                    return;
                }

                try {
                    Map<String, String> entries = parseJson(ConfigManager.this, bytes);
                    if (entries != null) {
                        cache.putAll(entries);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
