/*
 * Opens page5's background picker over the whole activity. The keyboard is hidden, and a new
 * NotePadBgSelectView gets a NotePadBgSelectListener. It is added full size to the activity's
 * content root, raised above its siblings and given the push_bottom_in animation. Closing goes
 * through page5.dismissBgSelect.
 */
package com.brinedor.helpr.infos;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.notepad.NotePadBgSelectView;

class NotePadBgClickListener implements View.OnClickListener {
    final infosViewPage5 page5;

    NotePadBgClickListener(infosViewPage5 page5) {
        this.page5 = page5;
    }

    public void onClick(View view) {
        // Only one picker exists at a time, because bgSelectView stays set until the exit
        // animation ends. Taps while the picker is open or closing do nothing, and so do taps
        // while the fragment is detached.
        if (page5.bgSelectView == null && page5.getActivity() != null){
            DensityUtils.hideKeyboard(page5.getActivity());
            ViewGroup viewGroup = (ViewGroup) page5.getActivity().findViewById(android.R.id.content);
            page5.bgSelectView = new NotePadBgSelectView(page5.getActivity(), null);
            page5.bgSelectView.setListener(new NotePadBgSelectListener(this));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(page5.bgSelectView, params);
            page5.bgSelectView.bringToFront();

            Animation animation = AnimationUtils.loadAnimation(page5.getActivity(), R.anim.push_bottom_in);

            page5.bgSelectView.setAnimation(animation);
        }
    }
}
