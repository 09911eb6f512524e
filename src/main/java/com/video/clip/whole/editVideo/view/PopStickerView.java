/*
 * Shows a fixed catalogue of stickers in a popup anchored to the bottom of the screen and passes
 * the user's pick to a listener. The constructor first fills a list of (preview resource,
 * animation resource) pairs, then inflates the popup and hands that list to a PasterAdapter laid
 * out as a four-column grid. When an item is tapped, the adapter calls pasterItemSelect, which
 * forwards both ids to the registered PasterSelectListener and then dismisses the popup. Every
 * dismissal resets the host window's alpha to 1, so the context must be an Activity or the cast in
 * backgroundAlpha throws.
 */
package com.video.clip.whole.editVideo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.clip.R;
import com.video.clip.whole.editVideo.adpaters.PasterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's item listener and relays each selection outward, so the adapter never
 * talks to callers directly.
 */
public class PopStickerView implements PasterAdapter.PasterItemSelectListener {

    private PopupWindow popupWindow;
    private final Context context;
    private View popupWindowView;
    PasterSelectListener pasterSelectListener;
    /**
     * Each pair holds the resource shown in the grid, plus either null for a still sticker or a
     * raw resource id for its animation; the same list object is passed to the adapter.
     */
    private final List<Pair<Integer, Object>> mStickerList = new ArrayList<>();
    RecyclerView recyclerView;

    public PopStickerView(Context context) {
        this.context = context;
        // The list is filled before the popup is built, so the adapter is created over the
        // complete catalogue.
        initSticker();
        initPopupWindow();
    }

    /**
     * The order of the add calls sets each entry's index in the list, so reordering these lines
     * changes which id a given position refers to.
     */
    private void initSticker() {
        mStickerList.add(new Pair(R.drawable.sticker_79, null));
        mStickerList.add(new Pair(R.drawable.sticker_80, null));
        mStickerList.add(new Pair(R.drawable.sticker_81, null));
        mStickerList.add(new Pair(R.drawable.sticker_82, null));
        mStickerList.add(new Pair(R.drawable.sticker_83, null));
        mStickerList.add(new Pair(R.drawable.sticker_84, null));
        mStickerList.add(new Pair(R.drawable.sticker_85, null));
        mStickerList.add(new Pair(R.drawable.sticker_86, null));

        mStickerList.add(new Pair(R.drawable.sticker_78, null));
        mStickerList.add(new Pair(R.drawable.sticker_77, null));
        mStickerList.add(new Pair(R.drawable.sticker_76, null));
        mStickerList.add(new Pair(R.drawable.sticker_75, null));
        mStickerList.add(new Pair(R.drawable.sticker_74, null));
        mStickerList.add(new Pair(R.drawable.sticker_73, null));
        mStickerList.add(new Pair(R.drawable.sticker_72, null));
        mStickerList.add(new Pair(R.drawable.sticker_71, null));
        mStickerList.add(new Pair(R.drawable.sticker_70, null));

        mStickerList.add(new Pair(R.drawable.sticker_62, null));
        mStickerList.add(new Pair(R.drawable.sticker_63, null));
        mStickerList.add(new Pair(R.drawable.sticker_64, null));
        mStickerList.add(new Pair(R.drawable.sticker_65, null));
        mStickerList.add(new Pair(R.drawable.sticker_66, null));
        mStickerList.add(new Pair(R.drawable.sticker_67, null));
        mStickerList.add(new Pair(R.drawable.sticker_68, null));
        mStickerList.add(new Pair(R.drawable.sticker_69, null));

        // From here a drawable preview is paired with a separate raw animation, e.g. png_32 with
        // gif_32.
        mStickerList.add(new Pair(R.drawable.png_32, R.raw.gif_32));
        mStickerList.add(new Pair(R.drawable.png_33, R.raw.gif_33));
        mStickerList.add(new Pair(R.drawable.png_34, R.raw.gif_34));
        mStickerList.add(new Pair(R.drawable.png_35, R.raw.gif_35));
        mStickerList.add(new Pair(R.drawable.png_36, R.raw.gif_36));
        mStickerList.add(new Pair(R.drawable.png_37, R.raw.gif_37));
        mStickerList.add(new Pair(R.drawable.png_38, R.raw.gif_38));
        mStickerList.add(new Pair(R.drawable.png_39, R.raw.gif_39));
        mStickerList.add(new Pair(R.drawable.png_40, R.raw.gif_40));

        mStickerList.add(new Pair(R.drawable.sticker_53, null));
        mStickerList.add(new Pair(R.drawable.sticker_54, null));
        mStickerList.add(new Pair(R.drawable.sticker_55, null));
        mStickerList.add(new Pair(R.drawable.sticker_56, null));
        mStickerList.add(new Pair(R.drawable.sticker_57, null));
        mStickerList.add(new Pair(R.drawable.sticker_58, null));
        mStickerList.add(new Pair(R.drawable.sticker_59, null));
        mStickerList.add(new Pair(R.drawable.sticker_60, null));

        // Here the same raw resource fills both slots, so the preview and the animation come from
        // one file.
        mStickerList.add(new Pair(R.raw.gif37, R.raw.gif37));
        mStickerList.add(new Pair(R.raw.gif38, R.raw.gif38));
        mStickerList.add(new Pair(R.raw.gif39, R.raw.gif39));
        mStickerList.add(new Pair(R.raw.gif40, R.raw.gif40));
        mStickerList.add(new Pair(R.raw.gif41, R.raw.gif41));
        mStickerList.add(new Pair(R.raw.gif42, R.raw.gif42));
        mStickerList.add(new Pair(R.raw.gif43, R.raw.gif43));

        mStickerList.add(new Pair(R.raw.gif12, R.raw.gif12));
        mStickerList.add(new Pair(R.drawable.gif11, R.raw.gif11));
        mStickerList.add(new Pair(R.drawable.gif13, R.raw.gif13));
        mStickerList.add(new Pair(R.drawable.gif14, R.raw.gif14));
        mStickerList.add(new Pair(R.drawable.gif15, R.raw.gif15));
        mStickerList.add(new Pair(R.drawable.gif16, R.raw.gif16));
        mStickerList.add(new Pair(R.drawable.gif17, R.raw.gif17));
        mStickerList.add(new Pair(R.drawable.gif18, R.raw.gif18));
        mStickerList.add(new Pair(R.drawable.gif19, R.raw.gif19));
        mStickerList.add(new Pair(R.drawable.gif20, R.raw.gif20));

        mStickerList.add(new Pair(R.raw.bobbledoll, R.raw.bobbledoll));
        mStickerList.add(new Pair(R.raw.dance, R.raw.dance));
        mStickerList.add(new Pair(R.raw.elephant, R.raw.elephant));
        mStickerList.add(new Pair(R.raw.gandhiji, R.raw.gandhiji));
        mStickerList.add(new Pair(R.raw.heartlike, R.raw.heartlike));
        mStickerList.add(new Pair(R.raw.indianrickshaw, R.raw.indianrickshaw));
        mStickerList.add(new Pair(R.raw.mousedhol, R.raw.mousedhol));
        mStickerList.add(new Pair(R.raw.namaste, R.raw.namaste));
        mStickerList.add(new Pair(R.raw.yoga, R.raw.yoga));


        mStickerList.add(new Pair(R.drawable.png_18, R.raw.gif_18));
        mStickerList.add(new Pair(R.drawable.png_19, R.raw.gif_19));
        mStickerList.add(new Pair(R.drawable.png_20, R.raw.gif_20));
        mStickerList.add(new Pair(R.drawable.png_21, R.raw.gif_21));
        mStickerList.add(new Pair(R.drawable.png_23, R.raw.gif_23));
        mStickerList.add(new Pair(R.drawable.png_24, R.raw.gif_24));
        mStickerList.add(new Pair(R.drawable.png_25, R.raw.gif_25));
        mStickerList.add(new Pair(R.drawable.png_26, R.raw.gif_26));
        mStickerList.add(new Pair(R.drawable.png_27, R.raw.gif_27));
        mStickerList.add(new Pair(R.drawable.png_28, R.raw.gif_28));
        mStickerList.add(new Pair(R.drawable.png_31, R.raw.gif_31));


        // These go back to still stickers with a null second element.
        mStickerList.add(new Pair(R.drawable.sticker_7, null));
        mStickerList.add(new Pair(R.drawable.sticker_9, null));
        mStickerList.add(new Pair(R.drawable.sticker_10, null));
        mStickerList.add(new Pair(R.drawable.sticker_11, null));
        mStickerList.add(new Pair(R.drawable.sticker_12, null));
        mStickerList.add(new Pair(R.drawable.sticker_13, null));
        mStickerList.add(new Pair(R.drawable.sticker_14, null));
        mStickerList.add(new Pair(R.drawable.sticker_16, null));

        mStickerList.add(new Pair(R.drawable.sticker_23, null));
        mStickerList.add(new Pair(R.drawable.sticker_24, null));
        mStickerList.add(new Pair(R.drawable.sticker_25, null));
        mStickerList.add(new Pair(R.drawable.sticker_26, null));
        mStickerList.add(new Pair(R.drawable.sticker_27, null));
        mStickerList.add(new Pair(R.drawable.sticker_28, null));
        mStickerList.add(new Pair(R.drawable.sticker_29, null));
        mStickerList.add(new Pair(R.drawable.sticker_30, null));
        mStickerList.add(new Pair(R.drawable.sticker_33, null));
        mStickerList.add(new Pair(R.drawable.sticker_35, null));
        mStickerList.add(new Pair(R.drawable.sticker_36, null));
        mStickerList.add(new Pair(R.drawable.sticker_38, null));
        mStickerList.add(new Pair(R.drawable.sticker_39, null));
        mStickerList.add(new Pair(R.drawable.sticker_40, null));
        mStickerList.add(new Pair(R.drawable.sticker_41, null));
        mStickerList.add(new Pair(R.drawable.sticker_43, null));
        mStickerList.add(new Pair(R.drawable.sticker_45, null));
        mStickerList.add(new Pair(R.drawable.sticker_46, null));
        mStickerList.add(new Pair(R.drawable.sticker_47, null));
        mStickerList.add(new Pair(R.drawable.sticker_48, null));
        mStickerList.add(new Pair(R.drawable.sticker_49, null));
        mStickerList.add(new Pair(R.drawable.sticker_50, null));
        mStickerList.add(new Pair(R.drawable.sticker_51, null));
        mStickerList.add(new Pair(R.drawable.sticker_52, null));
    }

    /**
     * Public, so it can be called again: if a view already exists, the old popup is dismissed
     * (which also fires its dismiss listener) before a new popup and adapter replace it.
     */
    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_paster_view, null);
        // The last argument makes the popup focusable, so it takes input while shown; width spans
        // the screen and height follows the grid's content.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        // Outside touches combined with a non-null background let a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Returning false means the touch is not consumed here and continues through normal view
        // handling.
        popupWindowView.setOnTouchListener((v, event) -> false);
        initView();
    }

    private void initView() {
        recyclerView = popupWindowView.findViewById(R.id.recycler_view);
        PasterAdapter adapter = new PasterAdapter(context, mStickerList);
        adapter.setPasterItemSelectListener(this);
        recyclerView.setAdapter(adapter);
        // Positions run four to a row, so positions 0 to 3 form the first row and 4 to 7 the
        // second.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
    }

    /**
     * Changes the alpha of the whole host window; 1f is fully opaque and 0.5f would show it at
     * half opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }


    /**
     * Does nothing if no popup exists; otherwise closing it triggers the dismiss listener.
     */
    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * No null check is needed after construction, because the constructor always creates
     * popupWindow.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        // The isShowing guard stops a second showAtLocation call while the popup is already
        // visible.
        if (popupWindow != null && !popupWindow.isShowing()) {
            View viewFather = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
            // Bottom gravity with zero offsets places the full-width popup flush against the
            // bottom edge.
            popupWindow.showAtLocation(viewFather, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Runs on every dismissal, whether from an outside tap, dimss, a selection, or initPopupWindow
     * replacing the popup, so the window alpha always returns to 1.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * This must be set before the user taps an item, because pasterItemSelect calls the listener
     * without a null check.
     */
    public void setPasterSelectListener(PasterSelectListener pasterSelectListener) {
        this.pasterSelectListener = pasterSelectListener;
    }

    public interface PasterSelectListener {

        /**
         * Receives the preview resource id and the animation id exactly as the adapter reported
         * them.
         */
        void pasterSelect(int resourseId, int gifId);
    }

    @Override
    public void pasterItemSelect(int resourseId, int gifId) {
        // The caller is notified before the popup closes, so its handler runs while the popup is
        // still showing.
        pasterSelectListener.pasterSelect(resourseId, gifId);
        dimss();
    }
}
