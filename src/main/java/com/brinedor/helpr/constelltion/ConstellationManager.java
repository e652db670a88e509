package com.brinedor.helpr.constelltion;

import java.util.HashMap;
import java.util.IdentityHashMap;

/**
 * Keeps each sign's fortune for the life of the process, so the main screen's card need not fetch
 * it again.
 */
public class ConstellationManager {

    private static final HashMap<Integer, ConstellationInfo> saved = new HashMap<Integer, ConstellationInfo>();
    private static final IdentityHashMap<ConstellationInfo, Integer> signs = new IdentityHashMap<ConstellationInfo, Integer>();

    /** The sign's saved fortune, or a new one (loaded false) to fill and save. */
    public static synchronized ConstellationInfo getInfo(int index) {
        ConstellationInfo info = saved.get(index);
        if (info == null) {
            info = new ConstellationInfo();
            signs.put(info, index);
        }
        return info;
    }

    /** Keeps a fortune got from getInfo as its sign's. */
    public static synchronized void saveInfo(ConstellationInfo info) {
        Integer index = signs.get(info);
        if (index != null) {
            saved.put(index, info);
        }
    }
}
