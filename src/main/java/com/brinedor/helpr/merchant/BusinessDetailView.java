/*
 * Shows one business's details over a blurred wallpaper and turns taps into requests. setData must
 * run before any tap handler, because the handlers read the stored business. The deal, coupon and
 * reservation rows are shown or hidden from the business's flags. Group, coupon and reservation
 * taps go to the optional detail listener. showCallMenu builds a call menu whose choices are
 * handled by a separate call menu listener. Only one call menu exists at a time, and
 * dismissCallMenu clears it so a new one can be built.
 */
package com.brinedor.helpr.merchant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.GeoPoint2;
import com.brinedor.helpr.Utils.MapNavigator;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;
import java.util.HashMap;

public class BusinessDetailView extends LinearLayout {
	private TopActiveBarView actionBar;
	/**
	 * Null while no call menu exists; showCallMenu will not build a second menu while this is set.
	 */
	private BottomAlertDialog callMenu;

	private FrameLayout telephoneContainer, couponContainer,
			addressContainer, groupContainer, orderContainer;
	/**
	 * Package-visible. It shows "--" when the business has no telephone number, and showCallMenu
	 * treats that text as no number.
	 */
	TextView telephoneText;
	private TextView addressText, groupText, couponText,
			orderText;
	private BusinessDetailBasicView basicView;
	
	public interface BusinessDetailListener{
		
		public void onDismiss();

		public void onShowMap(BusinessInfo info);

		public void onOpenGroupList(String city, int businessId);
		
		public void onOpenUrl(String url);
		
		public void onOpenReservation(String url);
	}
	
	public void setListener(BusinessDetailListener listener) {
		this.listener = listener;
	}

	/**
	 * Optional; each forwarding method checks it for null and drops the tap when it is unset.
	 */
	BusinessDetailListener listener;
	/**
	 * Set by setData and null until then; the click methods and openMap read it without a null
	 * check.
	 */
	BusinessInfo data;

	public BusinessDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BusinessDetailView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Runs from both constructors. It inflates the layout into this view itself, sets the blurred
	 * wallpaper as the background image, looks up each row, and wires one click listener per row
	 * plus the top bar listener.
	 */
	private void initView() {
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_business_detail, this, true);
		
		ImageView imgBg = (ImageView)this.findViewById(R.id.img_bg);
		imgBg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		
		actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
		telephoneText = (TextView) findViewById(R.id.detail_telephone);
		telephoneContainer = (FrameLayout) findViewById(R.id.detail_telephone_container);
		addressText = (TextView) findViewById(R.id.detail_address);
		addressContainer = (FrameLayout) findViewById(R.id.detail_address_container);
		groupText = (TextView) findViewById(R.id.detail_group);
		groupContainer = (FrameLayout) findViewById(R.id.detail_group_container);
		couponText = (TextView) findViewById(R.id.detail_coupon);
		couponContainer = (FrameLayout) findViewById(R.id.detail_coupon_container);
		orderText = (TextView) findViewById(R.id.detail_order);
		orderContainer = (FrameLayout) findViewById(R.id.detail_order_container);
		basicView = (BusinessDetailBasicView) findViewById(R.id.detail_basic_component);

		actionBar.setListener(new BusinessDetailActionListener(this));
		actionBar.setTiltleText(R.string.business_detail);
		telephoneContainer.setOnClickListener(new TelephoneClickListener(this));
		addressContainer.setOnClickListener(new AddressClickListener(this));
		groupContainer.setOnClickListener(new GroupClickListener(this));
		couponContainer.setOnClickListener(new CouponClickListener(this));
		orderContainer.setOnClickListener(new OrderClickListener(this));
	}

	/**
	 * Stores the business and fills each row; an empty telephone is shown as "--".
	 */
	public void setData(BusinessInfo businessInfo) {
		this.data = businessInfo;
		basicView.setData(businessInfo);
		// telephone
		if (businessInfo.telephone.equals(""))
			telephoneText.setText("--");
		else
			telephoneText.setText(businessInfo.telephone);
		// address
		addressText.setText(businessInfo.address);
		// deal
		if (businessInfo.hasDeal) {
			groupContainer.setVisibility(View.VISIBLE);
			// Only the first deal's description is shown, so a business flagged with a deal must
			// have at least one entry in deals, or get(0) throws.
			groupText.setText(businessInfo.deals.get(0).get("description"));
		} else {
			groupContainer.setVisibility(View.GONE);
		}
		// coupon
		if (businessInfo.hasCoupon) {
			couponContainer.setVisibility(View.VISIBLE);
			couponText.setText(businessInfo.couponDescription);
		} else
			couponContainer.setVisibility(View.GONE);
		// reservation
		if (businessInfo.hasOnlineReservation)
			orderContainer.setVisibility(View.VISIBLE);
		else
			orderContainer.setVisibility(View.GONE);
	}

	final void onGroupClick() {
		if (listener != null)
			listener.onOpenGroupList(this.data.city, this.data.businessId);
	}

	final void onCouponClick() {
		if (listener != null)
			listener.onOpenUrl(this.data.couponUrl);
	}

	final void onReservationClick() {
		if (listener != null)
			listener.onOpenReservation(this.data.onlineReservationUrl);
	}

	/**
	 * Sends the stored coordinates, tagged "gcj", together with the address and name to the map
	 * navigator instead of to the listener's onShowMap.
	 */
	final void openMap() {
		double latitude = data.latitude;
		double longitude = data.longitude;
		String address = data.address;
		String businessName = data.name;

		MapNavigator.navigate(getContext(), new GeoPoint2(latitude,longitude),"gcj",address, businessName);
	}

	/**
	 * Builds a two-entry menu: "call" with the number appended, then "save". This order matches
	 * positions 0 and 1 in the call menu listener. No menu is built when the number is "--", when
	 * a menu already exists, or when the business name is empty.
	 */
	final void showCallMenu(String telephone, String name) {
		if (telephone.equals("--"))
			return;
		if (callMenu != null)
			return;
		if (data.name.equals(""))
			return;

		ArrayList<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> call = new HashMap<String, Object>();
		call.put(BottomAlertDialog.KEY_NAME, getResources().getString(
				R.string.business_detail_telephone_call)
				+ " " + telephone);
		mapList.add(call);
		HashMap<String, Object> save = new HashMap<String, Object>();
		save.put(BottomAlertDialog.KEY_NAME, getResources().getString(
				R.string.business_detail_telephone_save));
		mapList.add(save);
		callMenu = new BottomAlertDialog(getContext(), mapList);
		callMenu.setListener(new BusinessCallMenuListener(this, telephone, name));
	}

	/**
	 * Does nothing when no menu exists; clearing the field lets showCallMenu build a fresh menu
	 * afterwards.
	 */
	public void dismissCallMenu() {
		if (callMenu != null) {
			callMenu.dismiss();
			callMenu = null;
		}
	}
}
