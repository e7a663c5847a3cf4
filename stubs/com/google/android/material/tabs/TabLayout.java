package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the material library's TabLayout: a row of tabs, one selected, that tells its
 * listeners when the user selects another. Tabs carry no text here.
 */
public class TabLayout extends LinearLayout {
    /** The tab-selected listeners. */
    public final ArrayList<c> J = new ArrayList<>();
    public final ArrayList<g> tabs = new ArrayList<>();
    public int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeAllTabs() {
        removeAllViews();
        tabs.clear();
        selected = -1;
    }

    public void addTab() {
        final g tab = new g(tabs.size(), new View(getContext()));
        tab.view.setOnClickListener(v -> selectTab(tab.position));
        tabs.add(tab);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        addView(tab.view, new LayoutParams(0, height, 1f));
        a(selected, 0f, true, true);
    }

    /** Selects the tab and tells the listeners, when it isn't selected already. */
    public void selectTab(int position) {
        if (position == selected) {
            return;
        }
        a(position, 0f, true, true);
        for (c listener : new ArrayList<>(J)) {
            listener.a(tabs.get(position));
        }
    }

    /** Sets the scroll position: marks the tab at position as selected. */
    public void a(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicator) {
        selected = position;
        for (g tab : tabs) {
            tab.view.setBackgroundColor(tab.position == position ? Color.rgb(33, 150, 243) : Color.rgb(207, 216, 220));
        }
    }

    /** Tab-selected listener. */
    public interface c {
        void a(g tab);
    }

    /** A tab. */
    public static class g {
        public final int position;
        public final View view;

        public g(int position, View view) {
            this.position = position;
            this.view = view;
        }
    }
}
