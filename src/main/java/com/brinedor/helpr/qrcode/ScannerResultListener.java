/*
 * Maps lookup results onto the scanner screen's two views. Each goods callback (info lines, shop
 * price list, image URL) hides hintView and shows goodsInfoView before filling it. onRawCode does
 * the reverse, putting the scanned text in hintView and hiding the goods view. The activity's
 * views are read directly, so they must be bound before any callback arrives.
 */
package com.brinedor.helpr.qrcode;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class ScannerResultListener implements QRCodeResultHandler.ResultListener {

	final QRScannerActivity scannerActivity;
	
	ScannerResultListener(QRScannerActivity activity) {
		this.scannerActivity=activity;
	}
	
	@Override
	public void onGoodsInfo(ArrayList<String> info) {
		scannerActivity.hintView.setVisibility(View.INVISIBLE);
		scannerActivity.goodsInfoView.setVisibility(View.VISIBLE);
		scannerActivity.goodsInfoView.setGoodsInfo(info);
	}

	@Override
	public void onShopList(ArrayList<HashMap<String, String>> shopList) {
		scannerActivity.hintView.setVisibility(View.INVISIBLE);
		scannerActivity.goodsInfoView.setVisibility(View.VISIBLE);
		scannerActivity.goodsInfoView.setGoodsPriceListInfo(shopList);
	}

	@Override
	public void onImageUrl(String url) {
		scannerActivity.hintView.setVisibility(View.INVISIBLE);
		scannerActivity.goodsInfoView.setVisibility(View.VISIBLE);
		scannerActivity.goodsInfoView.setGoodsImage(url);
	}

	@Override
	public void onRawCode(String code) {
		scannerActivity.hintView.setText(code);
		scannerActivity.hintView.setVisibility(View.VISIBLE);
		scannerActivity.goodsInfoView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Nothing changes here, so the screen keeps whatever the last result callback showed.
	 */
	@Override
	public void onScanFinished() {
		
	}

}
