/*
 * Applies a choice from page5's background picker. onSelect copies the chosen background and pet
 * resource ids into page5.background, redraws notepadBg at page5.selectHeight and updates the pet
 * image. It then stores idx under notepad_select for the next onCreateView and closes the picker.
 * onCancel only closes it.
 */
package com.brinedor.helpr.infos;

import android.os.Build;

import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.notepad.NoteItem;
import com.brinedor.helpr.notepad.NotePadBgSelectView;

class NotePadBgSelectListener implements NotePadBgSelectView.SelectListener {
    final NotePadBgClickListener bgClick;

    NotePadBgSelectListener(NotePadBgClickListener bgClick) {
        this.bgClick = bgClick;
    }

    @Override
    public void onSelect(NoteItem note, int idx) {
        bgClick.page5.background.bgResId = note.bgResId;
        bgClick.page5.background.petResId = note.petResId;
        // setBackground is used from API 17 up, and older versions fall back to
        // setBackgroundDrawable with the same drawable. A null from createBackground clears the
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            bgClick.page5.notepadBg.setBackground(bgClick.page5.createBackground(bgClick.page5.background.bgResId, bgClick.page5.selectHeight));
        else
            bgClick.page5.notepadBg.setBackgroundDrawable(bgClick.page5.createBackground(bgClick.page5.background.bgResId, bgClick.page5.selectHeight));
        bgClick.page5.petView.setBackgroundResource(note.petResId);
        PreferenceUtils.putInt("notepad_select", idx);
        bgClick.page5.dismissBgSelect();
    }

    @Override
    public void onCancel() {
        bgClick.page5.dismissBgSelect();
    }
}
