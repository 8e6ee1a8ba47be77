/*
 * Stand-in for com.tencent.mmkv.MMKV, whose native library cannot load under Robolectric: a
 * key-value store per id over SharedPreferences, with the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class MMKV {
  private static final String DEFAULT_ID = "mmkv.default";
  private static final Map<String, MMKV> INSTANCES = new HashMap<>();
  private static Context appContext;

  private final SharedPreferences preferences;

  private MMKV(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  /** Must run before any instance is opened; returns the folder the stores live in. */
  public static synchronized String initialize(Context context) {
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
  }

  public static MMKV defaultMMKV() {
    return mmkvWithID(DEFAULT_ID);
  }

  public static synchronized MMKV mmkvWithID(String mmapID) {
    if (appContext == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    MMKV kv = INSTANCES.get(mmapID);
    if (kv == null) {
      // Each store lives in a SharedPreferences file named "mmkv_" plus the id, not in the folder
      // that initialize returns. MMKV itself keeps its files in that folder.
      kv = new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
      INSTANCES.put(mmapID, kv);
    }
    return kv;
  }

  /**
   * This stub always returns true and queues the disk write with apply(). MMKV returns whether its
   * write succeeded.
   */
  public boolean encode(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
    return true;
  }

  public boolean encode(String key, int value) {
    preferences.edit().putInt(key, value).apply();
    return true;
  }

  public boolean encode(String key, long value) {
    preferences.edit().putLong(key, value).apply();
    return true;
  }

  public boolean encode(String key, @Nullable String value) {
    if (value == null) {
      removeValueForKey(key);
    } else {
      preferences.edit().putString(key, value).apply();
    }
    return true;
  }

  public boolean decodeBool(String key) {
    return decodeBool(key, false);
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public int decodeInt(String key) {
    return decodeInt(key, 0);
  }

  public int decodeInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public long decodeLong(String key) {
    return decodeLong(key, 0L);
  }

  public long decodeLong(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  @Nullable
  public String decodeString(String key) {
    return decodeString(key, null);
  }

  @Nullable
  public String decodeString(String key, @Nullable String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public boolean containsKey(String key) {
    return preferences.contains(key);
  }

  @Nullable
  public String[] allKeys() {
    return preferences.getAll().keySet().toArray(new String[0]);
  }

  public void removeValueForKey(String key) {
    preferences.edit().remove(key).apply();
  }

  public void remove(String key) {
    removeValueForKey(key);
  }

  public void clearAll() {
    preferences.edit().clear().apply();
  }

  /** Nothing is held outside the preferences, so there is nothing to drop. */
  public void clearMemoryCache() {
  }
}
