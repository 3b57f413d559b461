package com.prirotec.adapter;

import android.view.View;

import com.prirotec.entity.Folder;

/**
 * Click handler for one folder row. It keeps the folder and the position the row was bound at.
 */
class SelectFolderAdapter$1 implements View.OnClickListener {
    final SelectFolderAdapter adapter;
    final Folder folder;
    final int position;

    SelectFolderAdapter$1(SelectFolderAdapter adapter, Folder folder, int position) {
        this.adapter = adapter;
        this.folder = folder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // only one folder can be selected at a time; tapping it again clears the selection
        boolean wasSelected = this.folder.isSelected();
        for (int i = 0; i < this.adapter.items.size(); i++) {
            adapter.items.get(i).setSelected(false);
        }
        if (wasSelected) {
            this.folder.setSelected(false);
            SelectFolderAdapter.selectedPosition = -1;
        } else {
            this.folder.setSelected(true);
            SelectFolderAdapter.selectedPosition = this.position;
        }
        // A full refresh rebinds every row, so each one picks up its new background.
        this.adapter.notifyDataSetChanged();
    }
}
