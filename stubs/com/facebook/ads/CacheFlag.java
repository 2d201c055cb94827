// Stand-in for Meta's Audience Network SDK (not served here): ads never fill.
package com.facebook.ads;

import java.util.EnumSet;

public enum CacheFlag {
    NONE;

    public static final EnumSet<CacheFlag> ALL = EnumSet.allOf(CacheFlag.class);
}
