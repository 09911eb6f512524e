/*
 * Hosts a library MediaGridFragment as a child fragment and passes its item clicks on to a
 * listener set from outside. onCreateView builds and attaches the grid through
 * showMediaGridFragment before initDatas wraps the click listener. That order matters because
 * initDatas dereferences mMediaGridFragment. After each forwarded click, the grid's
 * picture-selected flag is refreshed from the host PicAndVideoSelectorActivity.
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

public class PicSelectorFragment extends Fragment {

    /**
     * Null until the first onCreateView; afterwards the same instance is kept for this fragment's
     * lifetime.
     */
    private MediaGridFragment mMediaGridFragment;

    public Configuration mConfiguration=new Configuration();

    private MediaGridFragment.OnPicAdnVidoItemClickListener onPicAdnVidoItemClickListener;

    public PicSelectorFragment() {
        // Required empty public constructor
    }

    /**
     * Makes showMediaGridFragment build the grid only once, even when onCreateView runs again for
     * a recreated view.
     */
    private boolean isFirstShow=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_pic_selector, container, false);
        showMediaGridFragment();
        initDatas();
        return view;
    }

    private void initDatas()
    {
        // Replaces the listener attached in showMediaGridFragment, so every click passes through
        // this wrapper. The wrapper reads the outer field at click time, so a listener set later
        // is still honoured.
        mMediaGridFragment.setOnPicAdnVidoItemClickListener(new MediaGridFragment.OnPicAdnVidoItemClickListener() {
            @Override
            public void onItemClickListener(boolean isSelector, MediaBean mediaBean,int openType) {
                if(onPicAdnVidoItemClickListener!=null)
                {
                    onPicAdnVidoItemClickListener.onItemClickListener(isSelector,mediaBean,openType);
                    // The cast throws ClassCastException if the host is any other activity type.
                    if(getActivity()!=null)
                    {
                        mMediaGridFragment.setPicSelected(((PicAndVideoSelectorActivity)getActivity()).isPicSelected());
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
        // These flags are applied after newInstance has received the configuration.
        mConfiguration.setImageLoaderType(2);
        mConfiguration.setRadio(false);
        mConfiguration.setImage(true);
        // Requires the fragment to be attached; called from onCreateView, so this holds
        // there.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_pic_container,mMediaGridFragment)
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
