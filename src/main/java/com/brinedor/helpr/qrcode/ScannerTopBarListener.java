package com.brinedor.helpr.qrcode;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * The left top-bar button closes the scanner screen; the right one does nothing.
 */
class ScannerTopBarListener implements TopActiveBarView.ActionBarListener {
	
	final QRScannerActivity scannerActivity;
	
	ScannerTopBarListener(QRScannerActivity activity) {
		this.scannerActivity=activity;
	}

	@Override
	public void onLeftClick() {
		scannerActivity.finish();
	}

	@Override
	public void onRightClick() {
	}
	
	
}
