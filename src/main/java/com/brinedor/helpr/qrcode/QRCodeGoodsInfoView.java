/*
 * Inflates its layout into itself, then keeps the picture, six text rows and a price-list adapter.
 * The scanner calls reset before each scan, then fills the card through setGoodsImage (a bitmap
 * directly, or a URL loaded by Universal Image Loader), setGoodsInfo and setGoodsPriceListInfo.
 * Each text row shows its label format with one value put in.
 */
package com.brinedor.helpr.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The goods card under the scanner: a picture (the scanned code's thumbnail, or the goods image),
 * name, maker, brand, spec, price and GTIN, and the shops with their prices.
 */
public class QRCodeGoodsInfoView extends LinearLayout {

    /**
     * Index i here, in infoViews and in the list setGoodsInfo takes all mean the same field, so a
     * new field must go in at the same place in all three.
     */
    private static final int[] LABELS = {R.string.qrcode_goods_name, R.string.qrcode_goods_manu, R.string.qrcode_goods_brand,
            R.string.qrcode_goods_spec, R.string.qrcode_goods_price, R.string.qrcode_goods_gtin};

    private ImageView goodsImage;
    private TextView[] infoViews;
    private QRCodeGoodsPriceListAdapter priceAdapter;

    public QRCodeGoodsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_qrcode_goods_info, this, true);
        goodsImage = (ImageView) findViewById(R.id.goods_image);
        // This order decides which value lands in which row.
        infoViews = new TextView[] {(TextView) findViewById(R.id.goods_name), (TextView) findViewById(R.id.goods_manu),
                (TextView) findViewById(R.id.goods_brand), (TextView) findViewById(R.id.goods_spec),
                (TextView) findViewById(R.id.goods_price), (TextView) findViewById(R.id.goods_gtin)};
        priceAdapter = new QRCodeGoodsPriceListAdapter(context);
        ((QRCodeGoodsPriceListView) findViewById(R.id.goods_price_list)).setAdapter(priceAdapter);
    }

    /** Clears the card for a new scan. */
    public void reset() {
        goodsImage.setImageBitmap(null);
        for (TextView view : infoViews) {
            view.setText("");
        }
        // An empty list, not null, clears the shops.
        priceAdapter.setItems(new ArrayList<HashMap<String, String>>());
    }

    public void setGoodsImage(Bitmap bitmap) {
        goodsImage.setImageBitmap(bitmap);
    }

    public void setGoodsImage(String url) {
        ImageLoader.getInstance().displayImage(url, goodsImage);
    }

    /** info in order: name, maker, brand, spec, price, GTIN. */
    public void setGoodsInfo(ArrayList<String> info) {
        // Stops at the shorter of the two. Three values fill only name, maker and brand, leaving
        // the other rows as they were (blank after reset), and values past the sixth are ignored.
        for (int i = 0; i < infoViews.length && i < info.size(); i++) {
            infoViews[i].setText(getContext().getString(LABELS[i], info.get(i)));
        }
    }

    public void setGoodsPriceListInfo(ArrayList<HashMap<String, String>> shops) {
        priceAdapter.setItems(shops);
    }
}
