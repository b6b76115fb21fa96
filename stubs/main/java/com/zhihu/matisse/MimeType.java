/* Stand-in for the gallery photo-picker library: the image types a request accepts. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Matisse has more types.
 */
public enum MimeType {
    JPEG,
    PNG;

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
