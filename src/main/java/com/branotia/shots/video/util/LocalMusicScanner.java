/*
 * Connects an activity's LoaderManager to a small callback interface for local music scans.
 * scanLocalMusic starts the loader under a fixed id. The LoaderManager then builds it through
 * onCreateLoader and delivers results to onLoadFinished and onLoaderReset, which forward them to
 * MusicScanCallbacks. destroy tears the loader down and drops both references, so later calls do
 * nothing.
 */
package com.branotia.shots.video.util;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * Scans local audio through LocalMusicCursorLoader on the activity's LoaderManager and hands the
 * cursor to the callbacks; destroy stops the loader.
 */
public class LocalMusicScanner implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * initLoader reuses an existing loader with this id, so a second scanLocalMusic delivers that
     * loader's current result instead of creating a new one.
     */
    private static final int LOADER_ID = 2;

    private FragmentActivity mActivity;
    private MusicScanCallbacks mCallbacks;

    public LocalMusicScanner(FragmentActivity activity, MusicScanCallbacks callbacks) {
        mActivity = activity;
        mCallbacks = callbacks;
    }

    public void scanLocalMusic() {
        if (mActivity == null) {
            return;
        }
        LoaderManager.getInstance(mActivity).initLoader(LOADER_ID, null, this);
    }

    public void destroy() {
        if (mActivity != null) {
            // destroyLoader runs before the references are cleared, so a reset caused by
            // destroying a loader that has delivered data still reaches onMusicScanReset.
            LoaderManager.getInstance(mActivity).destroyLoader(LOADER_ID);
        }
        mActivity = null;
        mCallbacks = null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Only reached through scanLocalMusic, which has already checked mActivity for null.
        return LocalMusicCursorLoader.newInstance(mActivity);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (mCallbacks != null) {
            mCallbacks.onMusicScanFinish(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (mCallbacks != null) {
            // Tells the owner that the cursor handed to onMusicScanFinish is no longer valid.
            mCallbacks.onMusicScanReset();
        }
    }

    public interface MusicScanCallbacks {
        void onMusicScanFinish(Cursor cursor);

        void onMusicScanReset();
    }
}
