package com.telbetix.hs.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;

/** What the mine screens' tests share: the way in from the mine tab, list rows, the toolbar's action. */
public abstract class MineScreenTest extends ScreenTestBase {

    /** Opens the main screen's mine tab (signed in), waits for its counters and taps the entry. */
    protected Activity fromMine(int entry) {
        MainActivity main = open(MainActivity.class);
        // Child 4 of the tab strip is the fifth tab, the mine tab. This breaks if the tabs are
        // reordered.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(4));
        // A loaded counter reads as value, newline, label, so the newline shows the server data
        // has arrived.
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_mine_kaquan)).getText().toString().contains("\n"));
        click(main, entry);
        return openNext(main);
    }

    /** The shown view with exactly this text. */
    protected static View view(Activity activity, String text) {
        // Matches the whole text exactly. Hidden views and everything under them are skipped.
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not shown", v);
        return v;
    }

    /** The list row showing this text. */
    protected static View row(Activity activity, String text) {
        View v = view(activity, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The toolbar's first right-hand action. */
    protected static View toolbarAction(Activity activity) {
        // Uses the first BaseToolbar found depth-first in the window.
        return findToolbar(activity.getWindow().getDecorView()).getRightView(0);
    }

    /** Checks the screen started next is the given one with the given extra, and returns its intent. */
    protected static Intent started(Activity from, Class<?> screen, String key, String value) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null key skips the extra check.
        if (key != null) assertEquals(value, next.getStringExtra(key));
        return next;
    }

    private static View find(View v, String text) {
        // A hidden parent hides its whole subtree, so it is not searched.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static BaseToolbar findToolbar(View v) {
        if (v instanceof BaseToolbar) return (BaseToolbar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BaseToolbar f = findToolbar(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
