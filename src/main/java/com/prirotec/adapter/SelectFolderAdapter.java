/*
 * Shows a list of folders and lets the user pick at most one. Each row shows the folder name,
 * hides its right-hand area, and uses a highlighted background when the folder's selected flag is
 * set. Tapping a row rewrites the selected flags of all items and redraws the list.
 */
package com.prirotec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirotec.adapter.base.BaseRecycleAdapter;
import com.prirotec.entity.Folder;
import com.uvbrowser.brower.minibrowser.R;

public class SelectFolderAdapter extends BaseRecycleAdapter<Folder, SelectFolderAdapter$Holder> {
    /**
     * -1 means no folder is chosen. Because the field is static, every instance of this adapter
     * reads and writes the same value.
     */
    public static int selectedPosition = -1;

    @Override
    public SelectFolderAdapter$Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SelectFolderAdapter$Holder createHolder(ViewGroup parent, int viewType) {
        return new SelectFolderAdapter$Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_folder_item, null));
    }

    public void bindFolder(SelectFolderAdapter$Holder holder, Folder folder, int viewType) {
        // onBindViewHolder sets this tag just before it calls bindItem, so this read depends on
        // that order. The click listener below keeps the value from this binding.
        final int position = (Integer) holder.itemView.getTag(R.id.item_position);
        holder.tv_fodlername.setText(folder.getName());
        holder.rl_right.setVisibility(View.GONE);
        if (folder.isSelected()) {
            holder.folder_root.setBackgroundResource(R.drawable.folderselected);
        } else {
            holder.folder_root.setBackgroundResource(R.drawable.bg_card);
        }
        // This listener replaces the shared click listener that onBindViewHolder installed, so an
        // item click listener set on the base class is not called for folder rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // only one folder can be selected at a time; tapping it again clears the selection
                boolean wasSelected = folder.isSelected();
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(false);
                }
                if (wasSelected) {
                    folder.setSelected(false);
                    selectedPosition = -1;
                } else {
                    folder.setSelected(true);
                    selectedPosition = position;
                }
                // A single tap can change the flags of two items, so every row is redrawn.
                notifyDataSetChanged();
            }
        });
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void bindItem(SelectFolderAdapter$Holder holder, Folder item, int viewType) {
        bindFolder(holder, item, viewType);
    }
}
