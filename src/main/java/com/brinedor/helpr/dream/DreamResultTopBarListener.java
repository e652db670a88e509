/*
 * Connects the dream result screen's top bar to the fragment. The action button does nothing, and
 * back is passed to the fragment's backListener when one is set.
 */
package com.brinedor.helpr.dream;

import com.brinedor.helpr.commonview.TopActiveBarView;

class DreamResultTopBarListener implements TopActiveBarView.ActionBarListener {
  final DreamResultFragment fragment;

  DreamResultTopBarListener(DreamResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onActionClick() {
  }

  @Override
  public void onBackClick() {
    if (this.fragment.backListener != null)
      this.fragment.backListener.onBack();
  }
}
