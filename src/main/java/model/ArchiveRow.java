package model;

import java.util.HashMap;

/**
 * One archived result as named strings.
 */
public class ArchiveRow extends HashMap<String, String> {
    /**
     * Returns null for a key that was never put.
     */
    public String getValue(String key) {
        return get(key);
    }
}
