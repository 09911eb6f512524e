// Stand-in for PickerView's TimePickerView: a bottom dialog with a title bar (cancel, title,
// submit) and one wheel per field the type turns on (year, month, day, hour, minute, second).
// Submit hands the chosen date, kept inside the range, to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) calendar.setTimeInMillis(builder.date.getTimeInMillis());
        // The picker here is always a Dialog. The library by default lays its view over the
        // activity's content, and uses a dialog only when the builder's isDialog option is set.
        dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        if (builder.titleBgColor != null) bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = barText(builder.cancelText, builder.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = barText(builder.titleText, null);
        TextView submit = barText(builder.submitText, builder.submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // The listener gets the submit button as its view. The library passes the view given
            // to show(View) instead, which is null after a plain show().
            builder.listener.onTimeSelect(clamp().getTime(), v);
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(builder.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                // Jan 31 to February gives Feb 28/29, not March.
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                if (field != Calendar.DAY_OF_MONTH) {
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                updateRanges();
            });
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(builder.context);
            label.setText(builder.labels[i]);
            row.addView(label);
        }
        root.addView(row);
        updateRanges();
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, Integer color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 24, 32, 24);
        if (color != null) view.setTextColor(color);
        return view;
    }

    /** Sets each wheel's bounds (years from the range, days from the month) and its value. */
    private void updateRanges() {
        clamp();
        int year = calendar.get(Calendar.YEAR);
        // With no range, the years run 100 either side of the year shown, and they move as that
        // year changes. The library's wheel defaults to 1900 through 2100.
        int[][] bounds = {
                {builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : year - 100,
                        builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : year + 100},
                {1, 12}, {1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMinValue(bounds[i][0]);
            wheels[i].setMaxValue(bounds[i][1]);
            int value = calendar.get(FIELDS[i]);
            wheels[i].setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }

    private Calendar clamp() {
        if (builder.startDate != null && calendar.before(builder.startDate)) {
            calendar.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && calendar.after(builder.endDate)) {
            calendar.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        return calendar;
    }

    public void show() {
        dialog.show();
    }
}
