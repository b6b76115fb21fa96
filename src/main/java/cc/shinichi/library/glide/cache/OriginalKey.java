/*
 * Builds a Glide cache key from a string id plus a wrapped signature key, so two keys match only
 * when both parts match. equals and hashCode use the same two fields, and updateDiskCacheKey feeds
 * the id bytes and then the signature into the digest.
 */
package cc.shinichi.library.glide.cache;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class OriginalKey implements Key {
    private final String id;
    private final Key signature;

    public OriginalKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;
        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                OriginalKey that = (OriginalKey) o;
                if (!this.id.equals(that.id)) {
                    isEqual = false;
                } else if (!this.signature.equals(that.signature)) {
                    isEqual = false;
                }
            } else {
                isEqual = false;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        // Standard 31-multiplier mix: ids hashing to 1 and 2 with a signature hash of 5 give 36
        // and 67.
        result = 31 * result + this.signature.hashCode();
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        try {
            messageDigest.update(this.id.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.signature.updateDiskCacheKey(messageDigest);
    }
}
