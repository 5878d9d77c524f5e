// Stand-in for PlayerBase (com.kk.taurus.playerbase) GroupValue, the key/value store shared by a receiver group.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupValue {

    private final Map<String, Object> mValueMap = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> mListeners = new ArrayList<>();

    /** Registers the listener and hands it the current value of every key it filters. */
    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        if (mListeners.contains(listener)) return;
        mListeners.add(listener);
        String[] keys = listener.filterKeys();
        if (keys == null) return;
        for (String key : keys) {
            if (mValueMap.containsKey(key)) {
                listener.onValueUpdate(key, mValueMap.get(key));
            }
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        mListeners.remove(listener);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    /**
     * Every put notifies the matching listeners here, while PlayerBase also offers put methods
     * with a flag that skips notifying.
     */
    private void put(String key, Object value) {
        mValueMap.put(key, value);
        for (IReceiverGroup.OnGroupValueUpdateListener listener : new ArrayList<>(mListeners)) {
            // The filter keys are read again on every put in this stub, while PlayerBase's
            // GroupValue reads them once at registration and keeps them sorted.
            String[] keys = listener.filterKeys();
            if (keys == null) continue;
            for (String filterKey : keys) {
                if (filterKey.equals(key)) {
                    listener.onValueUpdate(key, value);
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mValueMap.get(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long getLong(String key) {
        Object value = mValueMap.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public float getFloat(String key) {
        Object value = mValueMap.get(key);
        return value instanceof Float ? (Float) value : 0f;
    }

    public String getString(String key) {
        Object value = mValueMap.get(key);
        return value instanceof String ? (String) value : null;
    }

    public void clearValues() {
        mValueMap.clear();
    }
}
