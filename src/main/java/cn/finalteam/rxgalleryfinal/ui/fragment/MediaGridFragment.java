/*
 * Lists the device's images or videos from the media store, newest first, and shows them in a
 * four-column grid. The image-or-video choice comes from the Configuration given to newInstance
 * or, after recreation, from a flag kept in the saved state. onViewCreated loads the list
 * synchronously, attaches the adapter and tells the listener whether any video was found. In video
 * mode the adapter puts a "Record" cell first that posts an EventBus event. Every other cell loads
 * its file with Glide and passes its MediaBean to the listener on tap.
 */
package cn.finalteam.rxgalleryfinal.ui.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarenia.common.eventbus.BaseEventBus;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * Grid of the device's images or videos (newest first); a tap hands the item to the listener. For
 * videos the first cell is the camera: a tap asks the host page to record ("event_selector_video").
 */
public class MediaGridFragment extends Fragment {

    /**
     * Also divides the parent width to give each cell's height, so cells come out close to square.
     */
    private static final int SPAN_COUNT = 4;

    private static final String KEY_IS_IMAGE = "is_image";

    /**
     * A plain field, not an argument, so it is null when the system recreates the fragment.
     */
    private Configuration mConfiguration;
    // Used when the fragment is recreated without its configuration
    private boolean mIsImage = true;
    private SurfaceTextureClickItemLister mSurfaceTextureClickItemLister;
    /**
     * Rebuilt by loadMedia on each onViewCreated; the adapter reads it by position.
     */
    private final List<MediaBean> mMediaBeanList = new ArrayList<>();

    public static MediaGridFragment newInstance(Configuration configuration) {
        MediaGridFragment fragment = new MediaGridFragment();
        fragment.mConfiguration = configuration;
        return fragment;
    }

    private boolean isImage() {
        // A configuration wins; without one the restored flag, or true, decides.
        return mConfiguration == null ? mIsImage : mConfiguration.isImage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the flag saved by onSaveInstanceState, defaulting to images.
            mIsImage = savedInstanceState.getBoolean(KEY_IS_IMAGE, true);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the resolved choice, so a configured video grid stays a video grid after
        // recreation.
        outState.putBoolean(KEY_IS_IMAGE, isImage());
    }

    public void setSurfaceTextureClickItemLister(SurfaceTextureClickItemLister lister) {
        mSurfaceTextureClickItemLister = lister;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The configuration is read here, so values set after newInstance still apply.
        boolean isImage = isImage();
        loadMedia(isImage);
        ((RecyclerView) view).setAdapter(new MediaAdapter());
        if (mSurfaceTextureClickItemLister != null) {
            // True only in video mode with at least one listed video; image mode always reports
            // false.
            mSurfaceTextureClickItemLister.checkIsHasVideo(!isImage && !mMediaBeanList.isEmpty());
        }
    }

    private void loadMedia(boolean isImage) {
        // Cleared first, so a recreated view does not list items twice.
        mMediaBeanList.clear();
        Uri uri = isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = isImage
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION};
        // Sorted by DATE_ADDED descending; try-with-resources closes the cursor even when a row
        // throws.
        try (Cursor cursor = requireContext().getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                // Column indices follow the projection: 0 is _ID, 1 is DATA, 2 is DURATION (videos
                // only).
                String path = cursor.getString(1);
                // Rows with no path or whose file no longer exists are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                MediaBean mediaBean = new MediaBean();
                mediaBean.setId(cursor.getLong(0));
                mediaBean.setOriginalPath(path);
                if (!isImage) {
                    // Images keep duration 0 because their projection has no column 2.
                    mediaBean.setDuration(cursor.getLong(2));
                }
                mMediaBeanList.add(mediaBean);
            }
        } catch (SecurityException e) {
            // Without the storage permission the grid stays empty.
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private boolean withCamera() {
            // The camera cell exists exactly in video mode.
            return !isImage();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the camera cell, only at position 0 in video mode.
            return withCamera() && position == 0 ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Before layout the parent width is 0, so height falls back to WRAP_CONTENT; a 1080 px
            // wide parent gives 270 px cells.
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / SPAN_COUNT : ViewGroup.LayoutParams.WRAP_CONTENT;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
            params.setMargins(2, 2, 2, 2);
            if (viewType == 1) {
                TextView camera = new TextView(parent.getContext());
                camera.setLayoutParams(params);
                camera.setGravity(Gravity.CENTER);
                camera.setText("Record");
                camera.setTextColor(0xFFFFFFFF);
                camera.setBackgroundColor(0xFF606060);
                return new RecyclerView.ViewHolder(camera) {
                };
            }
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A tile shows even while its frame is not loaded
            imageView.setBackgroundColor(0xFF303030);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                // The camera cell posts the event instead of calling the listener.
                holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new BaseEventBus<>("event_selector_video")));
                return;
            }
            // The camera cell shifts indices by one in video mode: adapter position 3 reads list
            // item 2.
            MediaBean mediaBean = mMediaBeanList.get(withCamera() ? position - 1 : position);
            ImageView imageView = (ImageView) holder.itemView;
            Glide.with(imageView).load(new File(mediaBean.getOriginalPath())).into(imageView);
            // The lambda captures this bind's bean, so a recycled cell reports the item it now
            // shows.
            imageView.setOnClickListener(v -> {
                if (mSurfaceTextureClickItemLister != null) {
                    mSurfaceTextureClickItemLister.onClickItemLister(mediaBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Five videos give six cells; with no videos the camera cell still shows.
            return mMediaBeanList.size() + (withCamera() ? 1 : 0);
        }
    }

    public interface SurfaceTextureClickItemLister {

        void checkIsHasVideo(boolean isHas);

        void onClickItemLister(MediaBean mediaBean);
    }
}
