/*
 * Opens the detail screen for a tapped lottery row. It reads the row's lotteryId and, if the
 * fragment is attached and the back stack is empty, adds a TicketDetailFragment to the ticket home
 * container. That id is passed as its "lotteryId" argument, with slide animations and a back-stack
 * entry.
 */
package com.brinedor.helpr.ticket;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinedor.helpr.R;

import java.util.HashMap;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
    final TicketMainFragment fragment;

    TicketItemClickListener(TicketMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView lt = (ListView)parent;
        HashMap<String, Object> map =(HashMap<String, Object>) lt.getItemAtPosition(position);
        // The row map must contain a "lotteryId" entry, which TicketMainResponseHandler puts in
        // every row.
        String lotteryId = map.get("lotteryId").toString();
        // Because fewer than one back-stack entry is required, a second tap while a detail
        // fragment is already stacked opens nothing.
        if (fragment.getActivity() != null
                && fragment.getActivity().getSupportFragmentManager()
                .getBackStackEntryCount() < 1) {
            FragmentTransaction trans = fragment.getActivity()
                    .getSupportFragmentManager().beginTransaction();
            TicketDetailFragment detailFragment = new TicketDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lotteryId", lotteryId);
            detailFragment.setArguments(bundle);
            // The four animations are, in order, for enter, exit, and for the entering and exiting
            // fragments when the back stack is popped.
            trans.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
            trans.add(R.id.ticket_home_content, detailFragment);
            // This entry lets back navigation pop the detail fragment, and it is the entry the
            // count check above looks for.
            trans.addToBackStack(null);
            trans.commit();
        }
    }

}
