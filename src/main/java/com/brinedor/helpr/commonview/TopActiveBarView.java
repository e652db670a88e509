/*
 * Inflates the bar layout into itself and wires its cancel and sure buttons to one
 * ActionBarListener. Back goes through autoBack, which falls back to finishing the host Activity;
 * the sure button does nothing without a listener. The remaining methods set the title, the
 * spinner, the split line and the sure button's text, colour and selected state.
 */
package com.brinedor.helpr.commonview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinedor.helpr.R;

/**
 * The bar at the top of a tool screen: a back button on the left, the title, a progress spinner
 * and an action button on the right, shown once a screen gives it a text. The two buttons report
 * to one ActionBarListener.
 */
public class TopActiveBarView extends LinearLayout {

    public interface ActionBarListener {
        void onBackClick();

        void onActionClick();
    }

    private final TextView titleView;
    private final ProgressBar progressBar;
    private final Button sureButton;
    private final View splitLine;
    private ActionBarListener listener;

    public TopActiveBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the inflated views inside this vertical layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_top_active_bar, this, true);
        titleView = (TextView) findViewById(R.id.bar_title);
        progressBar = (ProgressBar) findViewById(R.id.bar_progress);
        sureButton = (Button) findViewById(R.id.bar_sure);
        splitLine = findViewById(R.id.bar_split_line);
        findViewById(R.id.bar_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through autoBack gives the cancel button the same fallback as a back
                // call made from code.
                autoBack();
            }
        });
        sureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick();
                }
            }
        });
    }

    public void setListener(ActionBarListener listener) {
        this.listener = listener;
    }

    /** Back: the listener's back action, or, with none, closes the screen. */
    public void autoBack() {
        // If the context is not an Activity and no listener is set, nothing happens.
        if (listener != null) {
            listener.onBackClick();
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void setTiltleText(String title) {
        titleView.setText(title);
    }

    public void setTiltleText(int resId) {
        titleView.setText(resId);
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setProgressVisiable(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setSplitLineVisible(boolean visible) {
        splitLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Clears only the selected state; the text and visibility stay as they are.
     */
    public void initSureButton() {
        sureButton.setSelected(false);
    }

    public void showSureButton() {
        sureButton.setVisibility(VISIBLE);
    }

    /**
     * Setting a text also makes the button visible, and no method here hides it again.
     */
    public void setSureText(String text) {
        sureButton.setText(text);
        showSureButton();
    }

    public void setSureText(int resId) {
        setSureText(getContext().getString(resId));
    }

    public void setSureTextColor(int color) {
        sureButton.setTextColor(color);
    }

    /**
     * The selected state is stored on the button itself and read back by getSureSelect.
     */
    public void setSureSelect(boolean selected) {
        sureButton.setSelected(selected);
    }

    public boolean getSureSelect() {
        return sureButton.isSelected();
    }
}
