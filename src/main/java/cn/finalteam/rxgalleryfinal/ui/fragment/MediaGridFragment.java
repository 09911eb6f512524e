package cn.finalteam.rxgalleryfinal.ui.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * Grid of the device's images or videos (newest first); a tap hands the item to the listener.
 */
public class MediaGridFragment extends Fragment {

    private static final int SPAN_COUNT = 4;

    private Configuration mConfiguration;
    private SurfaceTextureClickItemLister mSurfaceTextureClickItemLister;
    private final List<MediaBean> mMediaBeanList = new ArrayList<>();

    public static MediaGridFragment newInstance(Configuration configuration) {
        MediaGridFragment fragment = new MediaGridFragment();
        fragment.mConfiguration = configuration;
        return fragment;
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
        boolean isImage = mConfiguration == null || mConfiguration.isImage();
        loadMedia(isImage);
        ((RecyclerView) view).setAdapter(new MediaAdapter());
        if (mSurfaceTextureClickItemLister != null) {
            mSurfaceTextureClickItemLister.checkIsHasVideo(!isImage && !mMediaBeanList.isEmpty());
        }
    }

    private void loadMedia(boolean isImage) {
        mMediaBeanList.clear();
        Uri uri = isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = isImage
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION};
        try (Cursor cursor = requireContext().getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                MediaBean mediaBean = new MediaBean();
                mediaBean.setId(cursor.getLong(0));
                mediaBean.setOriginalPath(path);
                if (!isImage) {
                    mediaBean.setDuration(cursor.getLong(2));
                }
                mMediaBeanList.add(mediaBean);
            }
        } catch (SecurityException e) {
            // Without the storage permission the grid stays empty.
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / SPAN_COUNT : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaBean mediaBean = mMediaBeanList.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            Glide.with(imageView).load(new File(mediaBean.getOriginalPath())).into(imageView);
            imageView.setOnClickListener(v -> {
                if (mSurfaceTextureClickItemLister != null) {
                    mSurfaceTextureClickItemLister.onClickItemLister(mediaBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMediaBeanList.size();
        }
    }

    public interface SurfaceTextureClickItemLister {

        void checkIsHasVideo(boolean isHas);

        void onClickItemLister(MediaBean mediaBean);
    }
}
