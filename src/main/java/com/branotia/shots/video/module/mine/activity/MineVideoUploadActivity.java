/*
 * Hosts the video publishing screen by adding the publish fragment into fl_content, passing it the
 * isShowEdit flag from the start intent. The fragment is always found again by the tag equal to
 * its simple class name. That lookup lets preview results be forwarded to it and lets the back key
 * be checked against its isUploading flag. A tap outside the focused text field hides the soft
 * keyboard and swallows that tap. Pressing back also clears the shared video path held by
 * WBVideoBeenModel.
 */
package com.branotia.shots.video.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.branotia.shots.video.R;
import com.branotia.shots.video.base.CommonAppActivity;
import com.branotia.shots.video.module.mine.fragment.MineVideoPublishFragment;
import com.video.clip.whole.record.beans.WBVideoBeenModel;
import com.video.clip.whole.videoPlayer.VideoPlayerActivity;

public class MineVideoUploadActivity extends CommonAppActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mine_video_upload;
    }

    @Override
    public void loadData() {

    }

    /**
     * Starts the screen without the isShowEdit extra, so initLogic reads its default of false.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineVideoUploadActivity.class);
        context.startActivity(intent);
    }
    public static void start(Context context, boolean isShowEdit) {
        Intent intent = new Intent(context, MineVideoUploadActivity.class);
        intent.putExtra("isShowEdit", isShowEdit);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initLogic() {
        // Falls back to false when the extra is absent, which matches the one-argument start.
        boolean isShowEdit = getIntent().getBooleanExtra("isShowEdit", false);
        addFragment(R.id.fl_content,MineVideoPublishFragment.createFragment(isShowEdit));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview answers the clip and its cover to the publish page
        if (requestCode == VideoPlayerActivity.REQUEST_PREVIEW && isPublishFragment()) {
            // Only called after isPublishFragment confirmed the tag lookup is non-null.
            getSupportFragmentManager().findFragmentByTag(MineVideoPublishFragment.class.getSimpleName())
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the ACTION_DOWN of a gesture is checked, so the later move and up events of that
        // gesture still reach super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // The tap is consumed only when the keyboard was actually hidden; with no keyboard
                // showing, the same tap reaches the views normally.
                if (hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    public static Boolean hideInputMethod(Context context, View view) {

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The boxed result is true only when the input method reports it really hid the
            // keyboard for this view's window.
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its on-screen
     * bounds; any other focused view, or no focus at all, gives false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: a field at (20, 100) sized 200x50 gives left 20, right 220, top 100, bottom
            // 150.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge, such as x = 20, counts as
            // outside. With the bounds above, a touch at (50, 120) keeps the keyboard and one at
            // (50, 300) hides it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // 清除发布图片以及内容
        WBVideoBeenModel.getInstance().resetVideoPath();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && isPublishFragment()) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(MineVideoPublishFragment.class.getSimpleName());
            if (fragment instanceof MineVideoPublishFragment) {
                MineVideoPublishFragment fragmentPublish = (MineVideoPublishFragment) fragment;
                // While the fragment is uploading, back is swallowed and the screen stays open.
                if (!fragmentPublish.isDetached() && fragmentPublish.isUploading) {
                    return true;
                }
                // Otherwise the back stack is popped and the activity closes, with no further back
                // handling.
                getSupportFragmentManager().popBackStack();
                finish();
            }
        } else {
            // Other keys, and back when no publish fragment is attached, get the default handling.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    // 是否是发布视频Fragment
    private boolean isPublishFragment() {
        return (getSupportFragmentManager().findFragmentByTag(MineVideoPublishFragment.class.getSimpleName()) != null);
    }

}
