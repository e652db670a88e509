package com.brinedor.helpr.qrcode;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * The top bar's back button closes the scanner screen; the action button does nothing.
 */
class ScannerTopBarListener implements TopActiveBarView.ActionBarListener {
	
	final QRScannerActivity scannerActivity;
	
	ScannerTopBarListener(QRScannerActivity activity) {
		this.scannerActivity=activity;
	}

	@Override
	public void onBackClick() {
		scannerActivity.finish();
	}

	@Override
	public void onActionClick() {
	}
	
	
}
