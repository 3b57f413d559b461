package com.prirotec.ui.fragments;

import android.view.View;

import com.prirotec.ui.dialog.CustomDialog;

/**
 * Left dialog button: logs its event and closes the dialog, leaving history untouched.
 */
class MostVisitFragment$2
  implements View.OnClickListener
{
  final MostVisitFragment fragment;
  final CustomDialog dialog;

  MostVisitFragment$2(MostVisitFragment fragment, CustomDialog dialog)
  {
    this.fragment = fragment;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.onPageStart("click_dialog_cancel_delete_mostvisited");
    this.dialog.dismiss();
  }
}
