/*
 * Disk-cache key made of a source key and a signature; equality, hash and digest all depend on
 * both. GlideUtils.getCacheFile builds one from a GlideUrl and an empty signature to compute a
 * cache file name.
 */
package com.branotia.shots.video.util;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A cache key for original source data and transformations applied to that data by Glide for
 * insertion into the disk cache.
 */
public final class DataCacheKey implements Key {
    private final Key signature;
    private final Key sourceKey;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    Key getSourceKey() {
        return sourceKey;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) object;
            // Both fields must be non-null, since equals and hashCode call methods on them
            // directly.
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey=" + sourceKey
                + ", signature=" + signature
                + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest takes sourceKey first and then signature, so swapping these two lines changes
        // every resulting cache file name.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
