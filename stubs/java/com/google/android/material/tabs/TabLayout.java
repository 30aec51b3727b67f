// Stand-in for the material TabLayout: a row of text tabs, the selected one marked; tapping a tab
// tells the listener its position.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public final class Tab {
        public final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    OnTabClickListener listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Unlike material TabLayout, whose newTab() only creates a tab for a later addTab, this adds
     * the tab's view at once.
     */
    Tab newTab(final int position) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 24, 8, 24);
        view.setTextColor(0xFFFFFFFF);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabClick(position);
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return new Tab(view);
    }

    void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? 0xFFFFFFFF : 0xFFFFC9C9);
            tab.setBackgroundColor(i == position ? 0x33000000 : 0);
        }
    }
}
