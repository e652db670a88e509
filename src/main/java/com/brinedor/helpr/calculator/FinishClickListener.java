/*
 * Closes the calculator activity by calling finish whenever the attached view is clicked.
 */
package com.brinedor.helpr.calculator;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final CalculatorMainActivity activity;

	FinishClickListener(CalculatorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
