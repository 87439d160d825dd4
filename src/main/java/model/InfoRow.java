package model;

import java.util.HashMap;

/**
 * One intelligence type's texts as named strings.
 */
public class InfoRow extends HashMap<String, String> {
    /**
     * Returns null for a key that was never put.
     */
    public String getValue(String key) {
        return get(key);
    }
}
