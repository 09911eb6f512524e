/*
 * Binds the item_search_board_list layout, whose root is a LinearLayout, to an icon, a title and
 * the layout itself. inflate builds the tree and delegates to bind. bind looks up the icon and the
 * title by id, takes the layout straight from the root, and throws NullPointerException naming the
 * first missing id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemSearchBoardListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView searchBoardIcon;

    /**
     * Refers to the same object as the root, because bind assigns it from rootView rather than
     * from an id lookup.
     */
    @NonNull
    public final LinearLayout searchBoardLayout;

    @NonNull
    public final TextView searchBoardTitle;

    private ItemSearchBoardListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView searchBoardIcon, @NonNull LinearLayout searchBoardLayout,
            @NonNull TextView searchBoardTitle) {
        this.rootView = rootView;
        this.searchBoardIcon = searchBoardIcon;
        this.searchBoardLayout = searchBoardLayout;
        this.searchBoardTitle = searchBoardTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchBoardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchBoardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params only; addView attaches when requested and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_search_board_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchBoardListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.search_board_icon;
            ImageView searchBoardIcon = rootView.findViewById(id);
            if (searchBoardIcon == null) {
                break missingId;
            }

            // No lookup or null check is needed here: the root itself is used, so getRoot and
            // searchBoardLayout return the same LinearLayout. A root of another type throws
            // ClassCastException at this point, before the title is searched.
            LinearLayout searchBoardLayout = (LinearLayout) rootView;

            id = R.id.search_board_title;
            TextView searchBoardTitle = rootView.findViewById(id);
            if (searchBoardTitle == null) {
                break missingId;
            }

            return new ItemSearchBoardListBinding((LinearLayout) rootView, searchBoardIcon,
                    searchBoardLayout, searchBoardTitle);
        }
        // Only a missing icon or title can reach this; the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
