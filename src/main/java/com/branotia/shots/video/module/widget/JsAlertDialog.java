/*
 * Shows a one-button message dialog: the message given at construction is placed in the content
 * view during onCreate, and tapping the confirm view dismisses the dialog.
 */
package com.branotia.shots.video.module.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.branotia.shots.video.R;

public class JsAlertDialog extends AlertDialog implements View.OnClickListener {

    private TextView confirm, content;
    /**
     * Held until onCreate, because the text view does not exist when the dialog is constructed.
     */
    private String message;

    public JsAlertDialog(Context context, String message) {
        super(context, R.style.Dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(R.layout.dialog_layout_common_no_title);
        content = (TextView) findViewById(R.id.dialog_content);
        confirm = (TextView) findViewById(R.id.dialog_confirm);
        confirm.setOnClickListener(this);
        content.setText(message);
    }

    /**
     * content is assigned only in onCreate, so call this after the dialog has been shown; before
     * that it throws NullPointerException.
     */
    public void setContent(String message) {
        content.setText(message);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_confirm) {
            dismiss();
        }
    }
}
