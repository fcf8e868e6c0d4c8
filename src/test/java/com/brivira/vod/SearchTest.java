/*
 * Robolectric tests for the home screen search box. Each test opens the home screen, types text,
 * and sends either the keyboard's search action or an Enter key. It then waits for the
 * asynchronous answer to reach the news ticker and the title grid, and checks the ticker text, the
 * shown titles, the static category state and the progress dialog. searches() reads ApiServer's
 * request log, so a test can check which queries reached the server and how many.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brivira.server.ApiServer;
import com.brivira.vod.model.Vod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SearchTest extends AppTestBase {

    private AutoCompleteTextView searchBox() {
        // Looked up on every call rather than kept, so each helper sees the box in the current
        // layout.
        return (AutoCompleteTextView) activity.findViewById(VodResourceIds.ET_Home_Search);
    }

    private String ticker() {
        // The results text replaces the news in the flipper's first child, which these tests read
        // as a TextView.
        ViewFlipper flipper = (ViewFlipper) activity.findViewById(VodResourceIds.VF_Home_NewsFeed);
        return ((TextView) flipper.getChildAt(0)).getText().toString();
    }

    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        // itemList holds plain Objects; each one is cast to Vod to read its title.
        for (Object vod : activity.itemList) titles.add(((Vod) vod).title);
        return titles;
    }

    /** The queries the server was asked to search for. */
    private static List<String> searches() {
        // Element 0 of the search request array is the path suffix to match in the log, and
        // element 1 is the name of the parameter that carries the query.
        String[] request = VodActivity.resources.getStringArray(ApiStringKeys.SearchVods_Request);
        List<String> queries = new ArrayList<>();
        for (Map<String, String> r : ApiServer.requests())
            if (r.get("path").endsWith(request[0])) queries.add(r.get(request[1]));
        return queries;
    }

    /** Types the text and presses the keyboard's search action. */
    private void search(String text) {
        searchBox().setText(text);
        // The search is started through the editor action rather than a key event; the no-match
        // test uses the Enter key instead.
        searchBox().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aQueryWithMatchesShowsThoseTitlesAndTheResultsTicker() {
        launchHome();
        search("ro");
        // The search answer arrives after a background request, so the exact ticker text is only
        // compared once it mentions results.
        waitUntil("the results", () -> ticker().contains("results"));
        assertEquals("2 results for \"ro\"", ticker());
        assertEquals(List.of("Open Road", "Storm Front"), shownTitles());
        // After a search the category type is -3, and the search box is left empty for the next
        // query.
        assertEquals(-3, VodActivity.categoryType);
        assertEquals("", searchBox().getText().toString());
    }

    @Test
    public void aQueryWithoutMatchesShowsTheNoResultsText() {
        launchHome();
        searchBox().setText("zzz");
        // A DOWN event for Enter should start the search just like the editor action does.
        searchBox().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("the answer", () -> ticker().startsWith("No results"));
        assertEquals("No results for \"zzz\"", ticker());
        assertTrue(activity.itemList.isEmpty());
        // Once the answer has been shown, the progress dialog must be closed again, even when
        // nothing matched.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void aSingleSpaceSearchesNothing() {
        launchHome();
        search(" ");
        // These checks run straight after the search call, with no wait: a blank query must show
        // no progress, keep the category type at 1 and send no request at all.
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(1, VodActivity.categoryType);
        assertTrue(searches().isEmpty());
    }

    @Test
    public void aPrefixOffersASuggestionAndChoosingItSearches() {
        launchHome();
        AutoCompleteTextView box = searchBox();
        box.performClick();
        box.setText("Har");
        // The suggestions are filled in asynchronously, so the test waits until the adapter has at
        // least one entry.
        waitUntil("the suggestions", () -> box.getAdapter().getCount() > 0);
        // Robolectric's window reports itself gone, so the box leaves the list closed: open it
        box.showDropDown();
        assertEquals(1, box.getAdapter().getCount());
        assertEquals("Harbor Lights", box.getAdapter().getItem(0));
        ListView suggestions = shadowOf(activity.getApplication()).getLatestListPopupWindow().getListView();
        // The row view comes from the adapter, and clicking it should search for the full
        // suggested title, not the typed prefix "Har".
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        waitUntil("the results", () -> ticker().contains("results"));
        assertEquals(List.of("Harbor Lights"), searches());
        assertEquals(List.of("Harbor Lights"), shownTitles());
    }

    @Test
    public void leavingSearchBringsBackTheCategoryShownBefore() {
        launchHome();
        ExpandableListView categories = (ExpandableListView) activity.findViewById(VodResourceIds.ELV_Categories);
        TextView title = (TextView) activity.findViewById(VodResourceIds.TV_Home_Category);
        // Movies, opened, showing Drama
        categories.performItemClick(null, 1, 0);
        waitUntil("the sub-categories", () -> activity.subCategories.size() == 2);
        categories.performItemClick(null, 1, 0);
        categories.performItemClick(null, categories.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(1, 1)), 0);
        waitUntil("the Drama titles", () -> activity.itemList.size() == 2);

        // two searches in a row, then choosing Action brings Movies back with Action
        search("moon");
        waitUntil("the first results", () -> shownTitles().equals(List.of("Paper Moon Kids")));
        assertEquals("Search", title.getText().toString());
        search("ro");
        // The test waits for the request count as well as the titles, so the second query has
        // reached the server before a category is chosen.
        waitUntil("the second results", () -> shownTitles().size() == 2 && searches().size() == 2);
        // Child 0 of Movies is Action. Choosing it must end the search state, giving category type
        // 1 and channel index 11.
        categories.performItemClick(null, categories.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        waitUntil("the Action titles", () -> title.getText().toString().equals("Movies - Action"));
        assertEquals(1, VodActivity.categoryType);
        assertEquals(11, VodActivity.channelIndex);

        // searching again, then collapsing Movies shows all of Movies
        search("moon");
        waitUntil("the results", () -> VodActivity.categoryType == -3 && shownTitles().size() == 1);
        // Clicking the expanded Movies group collapses it. This leaves search and shows all four
        // Movies titles with the plain group title.
        categories.performItemClick(null, 1, 0);
        waitUntil("the Movies titles", () -> activity.itemList.size() == 4);
        assertFalse(categories.isGroupExpanded(1));
        assertEquals(1, VodActivity.categoryType);
        assertEquals("Movies", title.getText().toString());
        assertEquals("Open Road", shownTitles().get(0));
        // the news is back in the ticker
        assertEquals("Two new series this week", ticker());
    }
}
