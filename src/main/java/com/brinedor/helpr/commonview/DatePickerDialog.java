/*
 * The constructor does all the work: it creates and shows a bottom-anchored, full-width, animated
 * AlertDialog, then puts in the wheel layout and wires the buttons. Sure only reads the wheels and
 * calls the listener, leaving the dialog open; cancel dismisses without calling the listener.
 */
package com.brinedor.helpr.commonview;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.datepicker.TimePickerView;

/**
 * A bottom dialog with year, month and day wheels. It shows itself when built; its sure button
 * hands the wheels' date (month 1-12) to the listener, which closes it with dismiss().
 */
public class DatePickerDialog {

    public interface DatePickerDialogListener {
        void onDateSet(int year, int month, int day);
    }

    private final AlertDialog dialog;
    private final TimePickerView picker;
    private DatePickerDialogListener listener;

    public DatePickerDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.datepicker_dialog_style);
        window.setGravity(Gravity.BOTTOM);
        // Shown before the width and content are set: the attributes apply to the shown window,
        // and an AlertDialog installs its own layout when first shown, which would replace content
        // set earlier.
        dialog.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(R.layout.dialog_date_picker);
        picker = (TimePickerView) dialog.findViewById(R.id.date_picker_wheels);
        picker.setListener(new DatePickerListener(this));
        dialog.findViewById(R.id.date_picker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the sure button does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onDateSet(picker.getYear(), picker.getMonth(), picker.getDay());
                }
            }
        });
        dialog.findViewById(R.id.date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** month is 1-12. */
    public void setDate(int year, int month, int day) {
        // Passes the month on unchanged, in its 1-12 form.
        picker.setDate(year, month, day);
    }

    public void setListener(DatePickerDialogListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
