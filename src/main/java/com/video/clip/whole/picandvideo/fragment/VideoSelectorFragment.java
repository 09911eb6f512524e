/*
 * Wraps a library MediaGridFragment in a child fragment for the video page, mirroring the picture
 * page. It differs only in the layout and container ids, the radio and image flags, and the
 * selected flag it pushes back. onCreateView calls showMediaGridFragment first, because initDatas
 * needs the grid it creates. Each click is relayed to the outside listener, and then the grid's
 * video-selected flag is synced from PicAndVideoSelectorActivity.
 */
package com.video.clip.whole.picandvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.video.clip.R;
import com.video.clip.whole.picandvideo.activity.PicAndVideoSelectorActivity;

public class VideoSelectorFragment extends Fragment {


    /**
     * Assigned once in showMediaGridFragment; it stays null before onCreateView.
     */
    private MediaGridFragment mMediaGridFragment;

    public Configuration mConfiguration=new Configuration();

    private MediaGridFragment.OnPicAdnVidoItemClickListener onPicAdnVidoItemClickListener;

    public VideoSelectorFragment() {
        // Required empty public constructor
    }

    /**
     * Once true, later calls to showMediaGridFragment return early, so a recreated view reuses the
     * existing grid rather than adding another.
     */
    private boolean isFirstShow=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_video_selector, container, false);
        showMediaGridFragment();
        initViews(view);
        initDatas();
        return view;
    }

    private void initViews(View view)
    {

    }

    private void initDatas()
    {
        mMediaGridFragment.setOnPicAdnVidoItemClickListener(new MediaGridFragment.OnPicAdnVidoItemClickListener() {
            @Override
            public void onItemClickListener(boolean isSelector, MediaBean mediaBean,int openType) {
                if(onPicAdnVidoItemClickListener!=null)
                {
                    onPicAdnVidoItemClickListener.onItemClickListener(isSelector,mediaBean,openType);
                    // The sync runs only after a forwarded click. A host that is not
                    // PicAndVideoSelectorActivity causes a ClassCastException here.
                    if(getActivity()!=null)
                    {
                        mMediaGridFragment.setVideoSelected(((PicAndVideoSelectorActivity)getActivity()).isVideoSelected());
                    }
                }
            }
        });
    }

    public void showMediaGridFragment()
    {
        if(isFirstShow)
        {
            return;
        }
        mMediaGridFragment=MediaGridFragment.newInstance(mConfiguration);
        mMediaGridFragment.setOnPicAdnVidoItemClickListener(onPicAdnVidoItemClickListener);
        isFirstShow=true;
        mConfiguration.setImageLoaderType(2);
        // These flags are the reverse of the picture page's settings.
        mConfiguration.setRadio(true);
        mConfiguration.setImage(false);
        // Uses the child fragment manager, so the container id must exist in this fragment's
        // view hierarchy.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_video_container,mMediaGridFragment)
                .show(mMediaGridFragment)
                .commit();
    }

    public MediaGridFragment.OnPicAdnVidoItemClickListener getOnPicAdnVidoItemClickListener() {
        return onPicAdnVidoItemClickListener;
    }

    public void setOnPicAdnVidoItemClickListener(MediaGridFragment.OnPicAdnVidoItemClickListener onPicAdnVidoItemClickListener) {
        this.onPicAdnVidoItemClickListener = onPicAdnVidoItemClickListener;
    }
}
