/*
 * Builds a CursorLoader over external-storage audio that returns id, title, artist, file path and
 * duration, in that column order, for tracks longer than 1000 ms with a non-zero size, sorted by
 * title key.
 */
package com.branotia.shots.video.util;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class LocalMusicCursorLoader extends CursorLoader {

    private static final String ORDER_BY = MediaStore.Audio.Media.TITLE_KEY;//根据什么字段进行排序
    private static final String SELECTION_ALL = MediaStore.Audio.AudioColumns.DURATION + ">1000 AND " + MediaStore.Audio.Media.SIZE + ">0";//查询条件
    private static final Uri QUERY_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;//查询地址
    private static final String[] PROJECTION = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.AudioColumns.DURATION
    };//查询结果的语音的参数
    private static final String[] SELECTION_ARGS = new String[]{
            String.valueOf(2)
    };

    /**
     * Private, so instances come only from newInstance.
     */
    private LocalMusicCursorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs, ORDER_BY);
    }

    public static CursorLoader newInstance(Context context) {
        // No selection arguments are passed because SELECTION_ALL holds literal values and no ?
        // placeholders.
        return new LocalMusicCursorLoader(context, SELECTION_ALL, null);
    }

}
