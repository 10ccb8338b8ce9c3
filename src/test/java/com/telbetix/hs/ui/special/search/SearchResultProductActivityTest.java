/*
 * Tests the product search result screen opened with the keyword 上衣. The first test, signed in,
 * sorts, filters through the drawer's tags, searches again from the keyboard, toggles a favourite,
 * checks which goods a heart tapped just before a new search flags, and opens a detail. The
 * second, signed out, checks the tag selection rules and the blank-keyword toast. names reads the
 * product names of the list's laid-out rows, and checked reads a drawer tag's CheckBox.
 */
package com.telbetix.hs.ui.special.search;

import static com.telbetix.hs.ui.special.search.SearchActivityTest.find;
import static com.telbetix.hs.ui.special.search.SearchActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tall screen lets all five results be laid out at once, since names only reads child views.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class SearchResultProductActivityTest extends ScreenTestBase {

    @Test
    public void searchSortFilterFavouriteAndOpen() {
        signIn();
        Activity a = open(SearchResultProductActivity.class, new Intent().putExtra("strSearch", "上衣"));
        // Waits for both the results and the drawer tags, which load separately.
        waitFor(() -> names(a).size() == 5 && find(a.findViewById(R.id.rv_drawer), "白马") != null);
        assertEquals("条纹针织开衫", names(a).get(4));
        click(a, R.id.ll_filter_2);
        waitFor(() -> names(a).equals(Arrays.asList("纯棉宽松T恤", "加绒连帽卫衣", "法式碎花连衣裙", "条纹针织开衫", "商务免烫衬衫")));

        click(a, R.id.ll_filter_3);
        // item finds the tag's row inside the drawer.
        click(item(a, "简棉"));
        click(a, R.id.tv_filter_3_confirm);
        waitFor(() -> names(a).equals(Arrays.asList("纯棉宽松T恤", "条纹针织开衫")));
        // Reset clears 简棉 before 十三行 is chosen, so the two filters do not stack.
        click(a, R.id.tv_filter_3_reset);
        click(item(a, "十三行"));
        click(a, R.id.tv_filter_3_confirm);
        waitFor(() -> names(a).equals(Arrays.asList("加绒连帽卫衣", "商务免烫衬衫")));

        // Searching from the keyboard replaces the list with the matching goods only.
        type(a, R.id.et_search, "衬衫");
        ((TextView) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(a).equals(Arrays.asList("商务免烫衬衫")));
        View row = item(a, "商务免烫衬衫");
        // One tap adds a favourite record and the next tap removes it.
        click(row.findViewById(R.id.iv_collection));
        waitFor(() -> server.table("collects").size() == 1);
        click(item(a, "商务免烫衬衫").findViewById(R.id.iv_collection));
        waitFor(() -> server.table("collects").size() == 0);
        // a heart tapped just before a new search flags its own goods, not the new list's first row
        item(a, "商务免烫衬衫").findViewById(R.id.iv_collection).performClick();
        type(a, R.id.et_search, "上衣");
        ((TextView) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the 上衣 list to come back and for the single favourite record.
        waitFor(() -> names(a).size() == 2 && server.table("collects").size() == 1);
        idle(300);
        // The refreshed row for 加绒连帽卫衣 must show the heart_gory icon.
        assertEquals(R.mipmap.heart_gory, shadowOf(((ImageView) item(a, "加绒连帽卫衣").findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId());

        // Tapping the row opens that goods' detail.
        click(item(a, "商务免烫衬衫"));
        Activity detail = openNext(a);
        assertTrue(detail instanceof GoodsDetailActivity);
        waitFor(() -> texts(detail).contains("商务免烫衬衫"));
    }

    @Test
    public void drawerTagsAreSingleChoiceAndEmptyKeywordToasts() {
        // Not signed in; the checks below need no account.
        Activity a = open(SearchResultProductActivity.class, new Intent().putExtra("strSearch", "上衣"));
        waitFor(() -> names(a).size() == 5 && find(a.findViewById(R.id.rv_drawer), "白马") != null);
        // Picking 白马 after 沙河 unchecks 沙河, and tapping 白马 a second time unchecks it.
        click(item(a, "沙河"));
        click(item(a, "白马"));
        assertFalse(checked(a, "沙河"));
        assertTrue(checked(a, "白马"));
        click(item(a, "白马"));
        assertFalse(checked(a, "白马"));
        click(item(a, "花语"));
        // Reset clears a checked tag without confirming, so the confirm that follows filters
        // nothing and five results remain.
        click(a, R.id.tv_filter_3_reset);
        assertFalse(checked(a, "花语"));
        click(a, R.id.tv_filter_3_confirm);
        idle(300);
        assertEquals(5, names(a).size());

        // A single space counts as an empty keyword.
        type(a, R.id.et_search, " ");
        ((TextView) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
    }

    private static boolean checked(Activity a, String tag) {
        // Expects the view holding the tag text to be a CheckBox itself.
        return ((CheckBox) find(a.findViewById(R.id.rv_drawer), tag)).isChecked();
    }

    /** The goods names the list shows, top to bottom. */
    public static List<String> names(Activity a) {
        // Only laid-out children are read, so rows off screen are left out of the list.
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_product_name)).getText().toString());
        }
        return out;
    }
}
