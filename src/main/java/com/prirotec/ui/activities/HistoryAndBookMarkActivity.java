/*
 * Hosts a bookmarks fragment and a history fragment in one container, switching between them with
 * a radio group that also changes the title, the tab underline and which title-bar actions appear.
 * The add popup and the clear-all action forward only to the fragment that is currently visible.
 * Tapping an entry ends the activity with its URL as the result, and the edit icon opens
 * EditBookMarkActivity.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.ui.BaseScaledActivity;
import com.prirotec.ui.fragments.BookMarksFragment;
import com.prirotec.ui.fragments.HistroyFragment;
import com.prirotec.view.AddBookMarkPop;
import com.uvbrowser.brower.minibrowser.R;

public class HistoryAndBookMarkActivity extends BaseScaledActivity {

    @BindView(R.id.line_bookmark)
    View line_bookmark;
    @BindView(R.id.line_history)
    View line_history;
    FragmentTransaction fragmentTransaction;
    HistroyFragment            historyFragment;
    @BindView(R.id.rl_deleteAll)
    RelativeLayout             rl_deleteAll;
    @BindView(R.id.delete)
    TextView                   delete;
    @BindView(R.id.bookMarks)
    RadioButton                bookMarks;
    @BindView(R.id.radioGroup)
    RadioGroup                 radioGroup;
    @BindView(R.id.img_add)
    ImageView                  img_add;
    @BindView(R.id.img_edit)
    ImageView                  img_edit;
    BookMarksFragment          bookMarksFragment;
    AddBookMarkPop             addBookMarkPop;

    /**
     * The first argument is shown and the second hidden; each fragment is added to the container
     * only the first time it is switched in, so later switches just toggle visibility and each
     * fragment keeps its state.
     */
    private void switchFragments(Fragment lastFragment, Fragment frontFragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (lastFragment != null && !lastFragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_container, lastFragment);
        }
        if (frontFragment != null && !frontFragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_container, frontFragment);
        }
        fragmentTransaction.hide(frontFragment).show(lastFragment);
        fragmentTransaction.commit();
    }


    @OnClick(R.id.img_add)
    public void addBookMark() {
        // The popup is created once, but its listener is set again on every tap.
        if (addBookMarkPop == null) {
            addBookMarkPop = new AddBookMarkPop(this);
        }
        addBookMarkPop.setListener(new AddBookMarkPop.OnClickListener() {
            @Override
            public void onAddFolder() {
                onTextInput("bookmark_add_folder");
                // Add actions reach the bookmarks fragment only while it is visible; the popup is
                // dismissed either way.
                if (!bookMarksFragment.isHidden()) {
                    bookMarksFragment.onAddFolderClick();
                }
                addBookMarkPop.dismiss();
            }

            @Override
            public void onAddBookmark() {
                onTextInput("bookmark_add_bookamrk");
                if (!bookMarksFragment.isHidden()) {
                    bookMarksFragment.onAddBookmarkClick();
                }
                addBookMarkPop.dismiss();
            }
        });
        addBookMarkPop.toggleAt(img_add);
    }

    @OnClick(R.id.btnLeft)
    public void back() {
        onTextInput("click_mark_history_back");
        onBackPressed();
    }
    @OnClick(R.id.leftText)
    public void back1() {
        onTextInput("click_mark_history_back");
        onBackPressed();
    }
    /**
     * Apart from initViews, this is the only way shown here to bring the edit icon back, since
     * switching to the bookmarks tab does not show it again after the history tab hid it.
     */
    public void setEditVisible(boolean isvisable) {
        img_edit.setVisibility(isvisable ? View.VISIBLE : View.GONE);
    }

    /**
     * A tapped bookmark or history entry: MainActivity.onActivityResult (request 0) opens it in the
     * current tab.
     */
    public void returnUrl(String url) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_ID_URL", url);
        intent.putExtra("EXTRA_ID_NEW_TAB", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.rl_deleteAll)
    public void deleteAll() {
        // Clearing runs only while the history tab is the one showing.
        if (historyFragment != null) {
            if (!historyFragment.isHidden()) {
                historyFragment.clearHistory();
            }
        }
    }

    @OnClick(R.id.img_edit)
    public void editBookMark() {
        onTextInput("click_mark_history_edit");
        startActivity(new Intent(this, EditBookMarkActivity.class));
    }

    @Override
    protected void initData() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both branches set the title, the underline and the action buttons for their tab,
                // so the header always matches the fragment being shown.
                if (checkedId == R.id.bookMarks) {
                    onTextInput("click_tab_bookmark");
                    switchFragments(bookMarksFragment, historyFragment);
                    setLeftText(R.string.BOOKMARKS);
                    line_bookmark.setVisibility(View.VISIBLE);
                    line_history.setVisibility(View.INVISIBLE);
                    img_add.setVisibility(View.VISIBLE);
                    rl_deleteAll.setVisibility(View.GONE);
                } else if (checkedId == R.id.history) {
                    onTextInput("click_tab_history");
                    switchFragments(historyFragment, bookMarksFragment);
                    setLeftText(R.string.HISTORY);
                    line_bookmark.setVisibility(View.INVISIBLE);
                    line_history.setVisibility(View.VISIBLE);
                    img_add.setVisibility(View.GONE);
                    img_edit.setVisibility(View.GONE);
                    rl_deleteAll.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.historyandmark;
    }

    @Override
    protected void initViews() {
        // Sets up the bookmarks tab directly, with the same header state as the bookmarks branch
        // of the radio listener, and creates both fragments before the first switch.
        setLeftText(R.string.BOOKMARKS);
        bookMarks.setChecked(true);
        rl_deleteAll.setVisibility(View.GONE);
        img_add.setVisibility(View.VISIBLE);
        img_edit.setVisibility(View.VISIBLE);
        if (bookMarksFragment == null) {
            bookMarksFragment = new BookMarksFragment();
        }
        if (historyFragment == null) {
            historyFragment = new HistroyFragment();
        }
        // The first switch adds both fragments to the container, showing bookmarks and hiding
        // history.
        switchFragments(this.bookMarksFragment, this.historyFragment);
    }
}
