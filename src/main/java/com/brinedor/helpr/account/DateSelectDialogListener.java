/*
 * Forwards the year and month strings confirmed in the select view to the dialog's own listener,
 * and drops them when none is set.
 */
package com.brinedor.helpr.account;

class DateSelectDialogListener implements AccountDateSelectView.OnDateConfirmListener {
    final AccountDateSelectDialog dialog;

    DateSelectDialogListener(AccountDateSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateConfirmed(String year, String month) {
    	if(this.dialog.listener!=null){
        this.dialog.listener.onDateSelected(year, month);
    	}
    }
}
