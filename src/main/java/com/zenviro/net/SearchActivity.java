/*
 * Switches a single container between a search-history fragment and a search-result fragment.
 * History is added first, and it is shown again whenever the keyword box becomes empty. A search
 * can start from the search button, the Enter key, or a keyword picked from history. Only the
 * button path saves the keyword to the "search_list" preference, which is capped at ten entries.
 */
package com.zenviro.net;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.utils.KeyboardUtils;
import app.util.PreferenceUtils;

import com.zenviro.base.Screen;
import com.zenviro.frgment.SearchHistoryFragment;
import com.zenviro.frgment.SearchResultFragment;
import com.zenviro.widget.StatusBarHelper;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 搜索
 */
public class SearchActivity extends Screen implements View.OnClickListener, SearchHistoryFragment.OnKeywordSelectedListener, CancelAdapt {

  private TextView searchButton;
  private EditText keywordEdit;

  @Override
  protected void initViews() {
    super.initViews();
    setContentLayout(R.layout.activity_search_layout);
    StatusBarHelper.setStatusBarPadding(this, toolbar);
    StatusBarHelper.setLightStatusBar(this);
    setTitleText("搜索");
    keywordEdit = (EditText) findViewById(R.id.ed_search);
    searchButton = (TextView) findViewById(R.id.tv_search);
  }

  @Override
  protected void initData() {
    super.initData();
    // Uses add because the container starts empty; later switches use replace so only one fragment
    // stays in it.
    getSupportFragmentManager().beginTransaction()
            .add(R.id.fl_search_container, SearchHistoryFragment.newInstance())
            .commit();
  }

  @Override
  protected void onAfterInit() {
    super.onAfterInit();
    searchButton.setOnClickListener(this);
    keywordEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
          showHistory();
        }
      }
    });
    keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Some editor actions arrive with a null event and are not handled here; only an Enter
        // key-down is consumed.
        if (event != null) {
          if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = keywordEdit.getText().toString().trim();
            // The Enter path shows results but does not save the keyword to history.
            showResult(keyword);
            hideKeyboard();
            return true;
          }
        }
        return false;
      }
    });
  }

  public void showHistory() {
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.fl_search_container, SearchHistoryFragment.newInstance())
            .commit();
  }

  private void showResult(String keyword) {
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.fl_search_container, SearchResultFragment.newInstance(keyword))
            .commit();
  }

  private void hideKeyboard() {
    // The search button only supplies a view to the keyboard helper.
    KeyboardUtils.hideKeyboard(searchButton);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_search) {
      String keyword = keywordEdit.getText().toString().trim();
      // Results are shown before the empty check, so an empty keyword still opens the result
      // fragment.
      showResult(keyword);
      hideKeyboard();
      if (TextUtils.isEmpty(keyword)) {
        return;
      }
      List<String> searchList = PreferenceUtils.getList("search_list");
      // A keyword already in history ends the method without saving, so the order of the list
      // stays the same.
      for (int i = 0; i < searchList.size(); i++) {
        if (keyword.equals(searchList.get(i))) {
          return;
        }
      }
      // At ten or more entries the last entry is overwritten instead of a new one being added;
      // with ten saved, index 9 gets the new keyword and the size stays 10.
      if (searchList.size() >= 10) {
        searchList.set(searchList.size() - 1, keyword);
      } else {
        searchList.add(keyword);
      }
      PreferenceUtils.saveList("search_list", searchList);
      showResult(keyword);
      hideKeyboard();
    }
  }

  @Override
  public void onKeywordSelected(String content) {
    // setText triggers afterTextChanged, but a non-empty keyword does not bring history back; the
    // cursor is then moved to the end.
    keywordEdit.setText(content);
    keywordEdit.setSelection(content.length());
    showResult(content);
    hideKeyboard();
  }
}
