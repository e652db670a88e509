/*
 * Shows a ViolationCitySelectView inside an AlertDialog that is pinned to the bottom of the
 * screen, fills its width and wraps its height. The picker is first preset to the given province
 * and city. The picker's confirmation goes to a CitySelectRelay built with this dialog, and this
 * class's listener field is exposed through setListener. show needs both arguments to be non-null;
 * otherwise it discards the view and shows nothing.
 */
package com.brinedor.helpr.violation;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.brinedor.helpr.R;

public class ViolationCitySelectDialog {
    private Context context;
    private ViolationCitySelectView view;
    private AlertDialog dialog;

    public interface CitySelectListener {
        public void onCitySelected(String provinceName, ViolationRecord2 city);
    }

    CitySelectListener listener;

    public void setListener(CitySelectListener listener) {
        this.listener = listener;
    }

    public ViolationCitySelectDialog(Context context) {
       this.context = context;

        // The picker view is created once here and reused by every call to show.
        view = new ViolationCitySelectView(this.context, null);
    }

    public void show(String provinceName, ViolationRecord2 city) {
        if (provinceName != null && city != null) {
            dialog = new AlertDialog.Builder(context).create();
            // Touching outside the dialog doesn't cancel it.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(R.style.datepicker_dialog_style);
            window.setGravity(Gravity.BOTTOM);
            // Copies the window's current attributes, then overrides the width to fill the screen
            // and the height to wrap the picker.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(lp);

            view.setSelectedCity(provinceName, city);
            view.setListener(new CitySelectRelay(this));
            // The content is set after show(), because AlertDialog installs its own content when
            // first shown and would replace a view set earlier.
            dialog.setContentView(view);
        } else {
            view = null;
        }
    }

    /**
     * Does nothing if show never created a dialog, for example when it received a null province or
     * city.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
