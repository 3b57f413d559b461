/*
 * Builds a suggestion list as the user types and ends the screen with a chosen value. Each edit
 * trims the text and hands it to showSuggestions, which reads all history and bookmarks from a
 * HistoryDatabase, filters them with matches, sorts them and refills suggestionAdapter. The
 * keyboard's Go or Enter key and the go button return the typed text, while a tapped row returns
 * its URL. All three go through returnSearchContent. initData does nothing, so the list stays
 * empty until the first edit.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.BookmarkItem;
import com.prirotec.entity.Folder;
import com.prirotec.entity.HistoryItem;
import com.prirotec.model.UrlSuggestionItemComparator;
import com.prirotec.model.items.UrlSuggestionItem;
import com.prirotec.ui.BaseScaledActivity;
import com.uvbrowser.brower.minibrowser.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search screen MainActivity starts for result 4. It offers the history entries and
 * bookmarks whose title or address holds the typed text, most relevant first, and returns the
 * typed text or the picked address as "search_content".
 */
public class SearchActivity extends BaseScaledActivity {

    /**
     * Read by both the editor-action listener and the go button, so both always send the same
     * trimmed text.
     */
    private EditText searchEdit;
    /**
     * Starts empty and is never patched in place; showSuggestions clears it and refills it with
     * the whole new result.
     */
    private ArrayAdapter<UrlSuggestionItem> suggestionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        searchEdit = (EditText) findViewById(R.id.et_search);
        ListView suggestionList = (ListView) findViewById(R.id.lv_suggestions);
        // ArrayAdapter is given the two-line platform row with text1 as its text field, so the
        // base class first writes each item's toString there; getView then overwrites both lines.
        suggestionAdapter = new ArrayAdapter<UrlSuggestionItem>(this, android.R.layout.simple_list_item_2,
                android.R.id.text1, new ArrayList<UrlSuggestionItem>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base call inflates or reuses the row and fills text1; the next two lines
                // replace that with the title above and the URL below.
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getUrl());
                return view;
            }
        };
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped row returns its URL, never its title, even when only the title matched
                // the typed text.
                returnSearchContent(suggestionAdapter.getItem(position).getUrl());
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, deletions included, rebuilds the list. Text of only spaces trims
                // to an empty pattern, which clears the list without opening the database.
                showSuggestions(s.toString().trim());
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event can be null for editor actions, so it is checked before its key code is
                // read. Returning false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    returnSearchContent(searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // The go button does the same as the keyboard's Go key.
        findViewById(R.id.tv_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSearchContent(searchEdit.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Empty text is ignored and the screen stays open, so a returned "search_content" is never
     * empty.
     */
    private void returnSearchContent(String content) {
        if (content.length() == 0) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("search_content", content));
        finish();
    }

    /**
     * A new database connection is opened on each call and closed after the reads. History matches
     * are added first and bookmark matches after them. An address that is both in history and
     * bookmarked appears twice, once per type.
     */
    private void showSuggestions(String pattern) {
        List<UrlSuggestionItem> items = new ArrayList<>();
        if (pattern.length() > 0) {
            HistoryDatabase database = new HistoryDatabase(this);
            for (HistoryItem item : database.getHistory()) {
                if (matches(item.getTitle(), item.getUrl(), pattern)) {
                    items.add(new UrlSuggestionItem(pattern, item.getTitle(), item.getUrl(), UrlSuggestionItem.TYPE_HISTORY));
                }
            }
            // The top level, then every folder, so each bookmark is looked at once.
            addMatchingBookmarks(database.getBookmarksAndFolders(""), pattern, items);
            for (Folder folder : database.getFolderTree()) {
                addMatchingBookmarks(database.getBookmarksAndFolders(folder.getName()), pattern, items);
            }
            // Closed before sorting, because the sort only works on the in-memory list.
            database.close();
            // The items are collected in database order; their final order comes only from
            // UrlSuggestionItemComparator.
            Collections.sort(items, new UrlSuggestionItemComparator());
        }
        // clear followed by addAll replaces the whole list, so no row from an earlier pattern is
        // left behind.
        suggestionAdapter.clear();
        suggestionAdapter.addAll(items);
    }

    /**
     * Folder entries are skipped here. Their bookmarks are reached by the caller's separate pass
     * over each folder.
     */
    private void addMatchingBookmarks(List<BookmarkBase> entries, String pattern, List<UrlSuggestionItem> items) {
        for (BookmarkBase entry : entries) {
            if (entry instanceof BookmarkItem) {
                BookmarkItem bookmark = (BookmarkItem) entry;
                if (matches(bookmark.getTitle(), bookmark.getUrl(), pattern)) {
                    items.add(new UrlSuggestionItem(pattern, bookmark.getTitle(), bookmark.getUrl(), UrlSuggestionItem.TYPE_BOOKMARK));
                }
            }
        }
    }

    /**
     * The test is case-insensitive and uses a substring match on either field. For example, the
     * pattern "Wiki" matches the title "my wiki notes". A null title or URL never matches on that
     * field.
     */
    private static boolean matches(String title, String url, String pattern) {
        String lower = pattern.toLowerCase();
        return (title != null && title.toLowerCase().contains(lower)) || (url != null && url.toLowerCase().contains(lower));
    }
}
