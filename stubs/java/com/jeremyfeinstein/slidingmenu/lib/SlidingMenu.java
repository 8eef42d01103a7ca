package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

// Stands in for the sliding menu library's menu: a layout holding the activity's content,
// with the menu (and its shadow) shown over it at the left, without sliding.
public class SlidingMenu extends FrameLayout {

    private final LinearLayout behind;
    private final View shadow;
    private final LinearLayout.LayoutParams menuParams =
            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    private final LinearLayout.LayoutParams shadowParams =
            new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
    private View menu;

    public SlidingMenu(Context context) {
        super(context);
        behind = new LinearLayout(context);
        // Touches on the menu must not reach the content below it.
        behind.setClickable(true);
        behind.setVisibility(GONE);
        shadow = new View(context);
        behind.addView(shadow, shadowParams);
        addView(behind, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    // Mode, touch mode, fade and scroll scale only shape the sliding, which this menu does not
    // do; their setters accept the value and ignore it.
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setFadeEnabled(boolean enabled) {
    }

    public void setBehindScrollScale(float scale) {
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackgroundResource(resId);
    }

    public void setShadowWidthRes(int resId) {
        shadowParams.width = getResources().getDimensionPixelSize(resId);
        shadow.requestLayout();
    }

    public void setBehindWidthRes(int resId) {
        menuParams.width = getResources().getDimensionPixelSize(resId);
        behind.requestLayout();
    }

    public void setMenu(View view) {
        if (menu != null) {
            behind.removeView(menu);
        }
        menu = view;
        behind.addView(view, 0, menuParams);
    }

    /**
     * Style 1 (content): the activity's content view moves under this menu, and this menu takes
     * its place in the activity's content frame.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup frame = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = frame.getChildAt(0);
        frame.removeView(content);
        addView(content, 0);
        frame.addView(this);
    }

    public void openMenu(boolean animate) {
        behind.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        behind.setVisibility(GONE);
    }

    public boolean isMenuShowing() {
        return behind.getVisibility() == VISIBLE;
    }
}
