/*
 * Saves the text typed on page5 as a note. It writes the editor text and today's year/month/day
 * onto page5.background, loads the stored note list, appends that item and writes the list back
 * through NotePadStorage. It then resets the editor (save hidden, text cleared, focus and keyboard
 * dropped) and shows a short saved toast. Nothing happens while the fragment is detached.
 */
package com.brinedor.helpr.infos;

import android.view.View;
import android.widget.Toast;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.notepad.NotePadStorage;

import java.util.ArrayList;
import java.util.Calendar;

class NotePadSaveClickListener implements View.OnClickListener {
    final infosViewPage5 page5;

    NotePadSaveClickListener(infosViewPage5 page5) {
        this.page5 = page5;
    }

    public void onClick(View view) {
        if(page5 .getActivity() != null) {
            Calendar calendar = Calendar.getInstance();
            // MONTH is zero-based, hence the +1. Month and day are not zero-padded.
            String date = (new StringBuilder(String.valueOf(calendar.get(Calendar.YEAR)))).append("/").append(String.valueOf(1 + calendar.get(Calendar.MONTH))).append("/").append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))).toString();
            page5.background.content = page5.contentEdit.getText().toString();
            page5.background.date = date;
            ArrayList notes = NotePadStorage.loadNotes(page5.getActivity(), page5.background);
            notes.add(page5.background);
            NotePadStorage.saveNotes(page5.getActivity(), notes);
            // The button is hidden directly here. The setText below also fires NotePadTextWatcher,
            // which hides it again for the empty text.
            page5.saveButton.setVisibility(View.INVISIBLE);
            page5.contentEdit.setText("");
            page5.contentEdit.clearFocus();
            DensityUtils.hideKeyboard(page5.getActivity());
            Toast.makeText(page5.getActivity(), page5.getActivity().getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
        }
    }
}
