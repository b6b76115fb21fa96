/*
 * Checks the search screen: its history and hot-word list, the three ways a word opens
 * SearchResultActivity, and clearing history both on screen and in the stored LocalHistory rows. A
 * searched word is kept as a history tag. An empty word is refused with a toast, starts no screen
 * and adds no tag.
 */
package com.cyrofen.mkshop.homepage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.LocalHistory;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends Finding {

    @Test
    public void aTypedWordAHistoryTagOrAHotWordOpensItsResultsAndTheHistoryClears() throws Exception {
        final Activity search = Drive.route("cyrofen://search");
        final RecyclerView content = search.findViewById(R.id.rv_search_content);
        Drive.until(() -> Drive.texts(content).contains("洗面奶"));
        // Before any search the history section has only its header and clear button, so the list
        // holds the two headers and the four hot words.
        assertEquals("历史搜索\n清空\n热门搜索\n面膜\n洗面奶\n身体乳\n口红\n", Drive.texts(content));

        EditText word = search.findViewById(R.id.et_search);
        word.setText("护理");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final Activity results = Drive.next();
        assertTrue(results instanceof SearchResultActivity);
        // Waits for both the recorded request and the first product, so the keyword check reads
        // the results screen's own call.
        Drive.until(() -> shop.last("/seProduct/seachproducts.json") != null
                && Drive.texts(results).contains("玻尿酸补水面膜"));
        assertEquals("护理", shop.last("/seProduct/seachproducts.json").get("keyword"));
        // The typed word now shows as the single history tag.
        assertEquals("护理\n", Drive.texts(search.findViewById(R.id.tcl_history)));

        ViewGroup history = search.findViewById(R.id.tcl_history);
        history.getChildAt(0).performClick();
        // A history tag and a hot word each open the results route with their word as keyWord.
        assertEquals("cyrofen://searchproducts?keyWord=护理", Drive.next().getIntent().getDataString());
        row(content, "面膜").performClick();
        assertEquals("cyrofen://searchproducts?keyWord=面膜", Drive.next().getIntent().getDataString());

        search.findViewById(R.id.tv_clean_history_search).performClick();
        assertEquals(0, history.getChildCount());
        // Clearing removes the stored LocalHistory rows as well, not just the tag views.
        assertEquals(0, DataSupport.limit(10).find(LocalHistory.class).size());
    }

    @Test
    public void anEmptyWordIsNeitherSearchedNorKept() {
        Activity search = Drive.route("cyrofen://search");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Drive.next());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.tcl_history)).getChildCount());
    }
}
