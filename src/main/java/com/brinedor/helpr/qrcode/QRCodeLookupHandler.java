/*
 * Receives the JSON reply to a scanned-code lookup and passes it to the shared result handler. A
 * 200 reply with a body goes to parseGoodsInfo, and then the listener hears onScanFinished. If
 * parsing throws, the listener gets onRawCode with the code kept from construction instead. All
 * three failure overloads funnel into the JSONObject variant, which reports only onScanFinished.
 */
package com.brinedor.helpr.qrcode;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class QRCodeLookupHandler extends JsonHttpResponseHandler {

	/**
	 * The listener on this handler may be null, so every callback through it is guarded.
	 */
	final QRCodeResultHandler resultHandler;
	private final String code;
	
	QRCodeLookupHandler(QRCodeResultHandler handler, String code) {
		this.resultHandler=handler;
		this.code=code;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (statusCode == 200 && response != null && response != null) {
			try {
				resultHandler.parseGoodsInfo(response);
				if (resultHandler.listener!=null) {
					resultHandler.listener.onScanFinished();
				}
			} catch (Exception e) {
				// A parse error never reaches onScanFinished; the raw-code fallback takes its
				// place.
				e.printStackTrace();
				// Lookup failed: fall back to showing the raw scanned code
				if (resultHandler.listener!=null) {
					resultHandler.listener.onRawCode(code);
				}
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			JSONObject errorResponse) {
		String err_msg = String.valueOf(statusCode);
		if (resultHandler.listener!=null) {
			resultHandler.listener.onScanFinished();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			JSONArray errorResponse) {
		onFailure(statusCode, headers, e, (JSONObject) null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable e) {
		onFailure(statusCode, headers, e, (JSONObject) null);
	}

}
