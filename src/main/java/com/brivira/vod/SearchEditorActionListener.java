/*
 * Editor action listener for the search box. A search, done or Enter action reads the box into
 * searchQuery and runs performSearch. A previous action hides the keyboard. Any other action is
 * left to the default handling.
 */
package com.brivira.vod;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final VodActivity activity;

    SearchEditorActionListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true; // an Enter key-up: its key-down was the action
        // Starts as true, so the search and previous branches consume the action even when no
        // search runs.
        boolean rval = true;

        VodActivity.logMessage(DebugFlags.logEnabled, "Activity", "onEditorAction - actionId = " + actionId);

        // perform search
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                (actionId == EditorInfo.IME_ACTION_DONE) ||
                ((event != null) &&
                        (event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            activity.searchQuery = activity.searchBox.getText().toString();

            // Empty text and a single space are skipped. Two spaces, or " a", still run a search.
            if ((activity.searchQuery.length() > 0) && (!((activity.searchQuery.length() == 1) && activity.searchQuery.equals(" ")))) {
                activity.performSearch("Search");
            }
        } else if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
            // hide keyboard
            activity.hideKeyboard(v);
        } else {
            // Returning false lets the IME's default handling continue.
            rval = false;
        }

        return rval;
    }
}
