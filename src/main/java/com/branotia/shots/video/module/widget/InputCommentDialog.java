/*
 * Shows a bottom-anchored, full-width comment input dialog. The send button stays disabled and
 * gray until the field holds text, and the keyboard is raised shortly after the dialog is shown.
 * On send, the text goes to the onInputDoneListener, the field is cleared, the dialog dismisses
 * itself and the keyboard is hidden. Without a listener the dialog still closes, but the text is
 * neither delivered nor cleared.
 */
package com.branotia.shots.video.module.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.quarenia.common.utils.LogUtils;

public class InputCommentDialog extends AlertDialog implements View.OnClickListener {

    /**
     * The no-argument Handler uses the looper of the thread that built the dialog, so the keyboard
     * request runs on that thread.
     */
    private Handler handler = new Handler();
    private EditText editText;
    private TextView sendTextBtn;
    private onInputDoneListener onInputDoneListener;

    public InputCommentDialog(Context context) {
        super(context, R.style.InputDialog);
    }

    public void setOnInputDoneListener(InputCommentDialog.onInputDoneListener onInputDoneListener) {
        this.onInputDoneListener = onInputDoneListener;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // AlertDialog setup can flag the window as not needing the input method; clearing the flag
        // lets the EditText bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View decorView = window.getDecorView();
        // Without the decor's default padding, the MATCH_PARENT width really spans the screen edge
        // to edge.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Called after super.onCreate, so this layout replaces the alert's default content.
        setContentView(R.layout.dialog_small_video_send_comment);
        initView();
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.input_edit_text);
        sendTextBtn = (TextView) findViewById(R.id.publish_btn);
        sendTextBtn.setOnClickListener(this);
        // Starts disabled because the field is empty. afterTextChanged then keeps the enabled
        // state and color tied to whether any character is present, so even a single space enables
        // sending.
        sendTextBtn.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() > 0) {
                    sendTextBtn.setEnabled(true);
                    sendTextBtn.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                } else {
                    sendTextBtn.setEnabled(false);
                    sendTextBtn.setTextColor(getContext().getResources().getColor(R.color.color_BFBFBF));
                }
            }
        });
    }


    @Override
    public void show() {
        super.show();
        if (editText != null) {
            LogUtils.d("ahq", "small ---- show");
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // The 50 ms delay lets the shown window gain focus first, since showSoftInput acts
            // only on a view in a focused window.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(editText, 0);
                }
            }, 50);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.publish_btn) {
            String message = editText.getText().toString();
            if (onInputDoneListener != null) {
                onInputDoneListener.onDone(message);
                // Clearing happens only after the text is handed off, so the next show starts
                // empty and the watcher disables the button again.
                editText.setText("");
            }
            dismiss();
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED, which the
            // request in show does not use.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * Receives the raw text at send time, untrimmed, so whitespace-only input is passed through.
     */
    public interface onInputDoneListener {
        void onDone(String message);
    }
}
