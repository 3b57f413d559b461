/*
 * Shows the given folders in a plain list and reports the tapped one. onCreate inflates and scales
 * the layout and builds the names in the same order as folders, so a list position indexes both.
 * The item listener looks up onItemClick at tap time, so the listener may be set before or after
 * the dialog is shown.
 */
package com.prirotec.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prirotec.entity.Folder;
import com.prirotec.utils.ScreenUtil;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the folders by name; a tap reports the folder through OnItemClick.
 */
public class ChooseFolderDialog extends Dialog {
    private List<Folder> folders;
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onFolderSelected(Folder folder);
    }

    /**
     * The list is stored as passed and read again on every tap.
     */
    public ChooseFolderDialog(Context context, int themeResId, List<Folder> folders) {
        super(context, themeResId);
        this.folders = folders;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.choose_folder_dialog, null);
        ScreenUtil.scaleViewTree(view);
        setContentView(view);
        List<String> names = new ArrayList<>();
        for (Folder folder : folders) {
            names.add(folder.getName());
        }
        ListView folderList = (ListView) view.findViewById(R.id.folderList);
        folderList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Without a listener a tap does nothing and the dialog stays open; nothing here
                // closes the dialog after a selection.
                if (onItemClick != null) {
                    onItemClick.onFolderSelected(folders.get(position));
                }
            }
        });
    }
}
