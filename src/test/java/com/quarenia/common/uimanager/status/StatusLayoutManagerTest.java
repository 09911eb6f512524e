/*
 * Puts a content view at index 1 of a parent, after a header, and drives a StatusLayoutManager
 * through loading, network error, empty and content. Each switch must put the chosen layout at the
 * content's own index and keep the child count at two, so status layouts replace the content and
 * never add to the parent. The retry button is clicked once to check it reaches the listener.
 */
package com.quarenia.common.uimanager.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.branotia.shots.video.AppTestRunner;

import org.robolectric.RuntimeEnvironment;

import com.quarenia.common.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Status layouts take the content's place in its parent and give it back; retry reaches the screen. */
@RunWith(AppTestRunner.class)
public class StatusLayoutManagerTest {

    @Test
    public void switchesBetweenStatusLayoutsAndContentInPlace() {
        Context context = RuntimeEnvironment.getApplication();
        // The header at index 0 proves that replacement happens at the content's index, not at the
        // start of the parent.
        LinearLayout parent = new LinearLayout(context);
        View header = new View(context);
        View content = new FrameLayout(context);
        parent.addView(header);
        parent.addView(content);
        // retries::add makes the listener record the view it is given, so its size counts retry
        // clicks.
        List<View> retries = new ArrayList<>();
        StatusLayoutManager manager = StatusLayoutHelper.create(context)
                .setContentLayout(content)
                .setOnRetryActionListener(retries::add)
                .get();

        assertTrue(manager.showLoadingLayout());
        assertSame(manager.getLoadingLayout(), parent.getChildAt(1));
        // Two children means the loading layout replaced the content instead of being added next
        // to it.
        assertEquals(2, parent.getChildCount());

        assertTrue(manager.showNetworkErrorLayout());
        assertSame(manager.getNetworkErrorLayout(), parent.getChildAt(1));
        // tv_state_try_again is the retry view inside the network error layout; one click should
        // give exactly one listener call.
        manager.getNetworkErrorLayout().findViewById(R.id.tv_state_try_again).performClick();
        assertEquals(1, retries.size());

        assertTrue(manager.showEmptyLayout());
        assertSame(manager.getEmptyLayout(), parent.getChildAt(1));
        // Asking again for the layout already shown returns false.
        assertFalse(manager.showEmptyLayout());

        assertTrue(manager.showContentLayout());
        assertSame(content, parent.getChildAt(1));
        assertSame(content, manager.getCurrentLayout());
        // restoreLayout returns false here because the content is already back in place.
        assertFalse(manager.restoreLayout());
        assertEquals(2, parent.getChildCount());
    }
}
