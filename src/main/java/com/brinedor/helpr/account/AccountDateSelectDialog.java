/*
 * Shows an AccountDateSelectView in a bottom-anchored, full-width AlertDialog that has no dimmed
 * background and does not close on outside touches. The view is created in the constructor and
 * reused by showDateDialog, which sets its initial year and month and gives it a
 * DateSelectDialogListener built from this dialog. dismissDialog closes the dialog created by the
 * most recent showDateDialog call.
 */
package com.brinedor.helpr.account;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.brinedor.helpr.R;

public class AccountDateSelectDialog {
	
	private AlertDialog dialog;
	private Context context;
	private AccountDateSelectView selectView;
	String initialDate;
    OnDateSelectedListener listener;
    public static interface OnDateSelectedListener{
        
        public void onDateSelected(String year , String month);
    }
    
    public void setListener(OnDateSelectedListener listener){
        this.listener = listener;
    }
    
	/**
	 * Only builds the select view; no dialog exists until showDateDialog runs.
	 */
	public AccountDateSelectDialog(Context c ) {
		this.context = c;
		
		selectView = new AccountDateSelectView(c, null);
        
	
	}
	
	public AccountDateSelectDialog(Context c ,String initDate) {
		this.context = c;
		this.initialDate = initDate;
		selectView = new AccountDateSelectView(c, null);
        
	
	}
	
	/**
	 * initYear is matched against the year list and initMonth against the month names, through
	 * setDate.
	 */
	public void showDateDialog(String initYear, String initMonth) {
		
		// When either argument is null no dialog is built, and the dialog field keeps any earlier
		// value.
		if (initYear != null && initMonth != null) {
			dialog = new AlertDialog.Builder(context).create();
	        dialog.setCanceledOnTouchOutside(false);
			Window window = dialog.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			window.setWindowAnimations(R.style.datepicker_dialog_style);
			window.setGravity(Gravity.BOTTOM);

			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			// lp starts as a copy of the window's current attributes, so applying it after show
			// changes only the width and height.
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			
			dialog.show();
			dialog.getWindow().setAttributes(lp);
			
			selectView.setDate(initYear,initMonth);
			selectView.setListener(new DateSelectDialogListener(AccountDateSelectDialog.this));
			
			// setContentView runs after show and replaces the AlertDialog's default content with
			// the select view.
			dialog.setContentView(selectView);

		} else {
			selectView = null;
		}
	}
	

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
