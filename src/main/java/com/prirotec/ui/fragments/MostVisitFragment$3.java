package com.prirotec.ui.fragments;

import android.view.View;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.dialog.CustomDialog;
import com.prirotec.utils.ToastUtil;

/**
 * Right dialog button: clears all history, then asks the activity to refresh its fragments. The
 * cast requires the host activity to be MainActivity.
 */
class MostVisitFragment$3
  implements View.OnClickListener
{
  final MostVisitFragment fragment;
  final HistoryDatabase database;
  final CustomDialog dialog;

  MostVisitFragment$3(MostVisitFragment fragment, HistoryDatabase database, CustomDialog dialog)
  {
    this.fragment = fragment;
    this.database = database;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.onPageStart("click_dialog_delete_mostvisited");
    this.database.clearHistory();
    ToastUtil.showShort(this.fragment.getActivity(), "Cleared");
    ((MainActivity)this.fragment.getActivity()).refreshFragments();
    this.dialog.dismiss();
  }
}
