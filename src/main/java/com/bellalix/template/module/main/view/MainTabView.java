/*
 * Turns a list of MainTabBean entries into custom views on tabs that already exist, and keeps each
 * tab's icon, text colour and red dot, plus the host Activity title, in step with the selected
 * tab. setTabData must run after the tabs are added, because it only binds beans to tabs returned
 * by getTabAt. It stores each bean as its tab's tag, and the selection handlers later read the
 * bean back from that tag. On each selection every tab is first reset to its unselected look, and
 * then the chosen tab is restyled. A static flag shared by all instances can make the view swallow
 * every touch.
 */
package com.bellalix.template.module.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.bellalix.template.R;
import com.bellalix.template.module.main.adapter.MainSectionsPagerAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.bean.MainTabBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import unnamed.DeviceUtils;
import unnamed.StringDecoder;

public class MainTabView extends TabLayout {

    private List<MainTabBean> tabBeans;
    private MainSectionsPagerAdapter fragmentAdapter;
    /**
     * Set from the first bean's around style. It picks the tab layout and turns off red-dot
     * handling.
     */
    private boolean isAroundStyle;
    /**
     * Id of the bean last shown as selected. getCurrentTabPosition maps it back to an index.
     */
    private int currentTabId;
    private int normalTextColor;
    private int selectedTextColor;
    /**
     * Static, so one setStopTabClick call blocks touches on every MainTabView instance at once.
     */
    private static boolean stopTabClick = false;


    public MainTabView(Context context) {
        super(context);
        loadTabColors(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTabColors(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadTabColors(context);
    }

    /**
     * Called from every constructor so the colours are ready before setTabData. setTabData may
     * later replace selectedTextColor with the first bean's text colour.
     */
    private void loadTabColors(Context context) {
        normalTextColor = getResources().getColor(R.color.main_tab_color_normal);
        selectedTextColor = getResources().getColor(R.color.main_tab_color_selected);
    }

    /**
     * Fills one tab's custom view for position i and returns early if the bean or any of the three
     * child views is missing. Under the custom tab styles, index 0 starts selected and gets a 32dp
     * icon, 11sp text and a red dot. Otherwise index 1 starts selected and only its icon is
     * visible.
     */
    private void bindTabView(int i, MainTabBean bean, View tabView) {

        GifImageView tabIcon = tabView.findViewById(R.id.tab_icon);
        TextView tabName = tabView.findViewById(R.id.tab_name);
        View viewRedDot = tabView.findViewById(R.id.view_red_dot);

        if (bean == null || tabIcon == null || tabName == null || viewRedDot == null) {
            return;
        }
        // The application context ties these Glide requests to the application lifecycle rather
        // than to the Activity's.
        Context context = getContext().getApplicationContext();
        int id = bean.getId();
        if (DeviceUtils.isCustomTabStyle() || DeviceUtils.isCustomTabStyleAlt()) {
            ViewGroup.LayoutParams params = tabIcon.getLayoutParams();
            params.width = (int) context.getResources().getDimension(R.dimen.base_dp_32);
            params.height = (int) context.getResources().getDimension(R.dimen.base_dp_32);
            tabIcon.setLayoutParams(params);

            tabName.setTextSize(11f);

            if (i == 0) {
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    activity.setTitle(bean.getTitle());
                }
                // The tab that starts selected also becomes currentTabId, matching what
                // applySelectedTabState sets on a later selection.
                currentTabId = bean.getId();
                loadTabIcon(context, tabIcon, bean.getIconSelected(), bean.getIconSelInt());
                tabName.setTextColor(selectedTextColor);
            }
            if (i != 0) {
                loadTabIcon(context, tabIcon, bean.getIconUnSelect(), bean.getIconUnSelInt());
                tabName.setTextColor(normalTextColor);
            }
            tabName.setText(bean.getTitle());
            tabName.setVisibility(VISIBLE);

            // With the around style, the red dot keeps whatever visibility the layout gives it.
            if (!isAroundStyle) {
                viewRedDot.setVisibility(bean.isShowRedPoint() ? VISIBLE : INVISIBLE);
            }

        } else {
            if (i == 1) {
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    activity.setTitle(bean.getTitle());
                }
                currentTabId = bean.getId();
                loadTabIcon(context, tabIcon, bean.getIconSelected(), id);
                tabName.setTextColor(selectedTextColor);
                tabIcon.setVisibility(VISIBLE);
            } else {
                loadTabIcon(context, tabIcon, bean.getIconUnSelect(), id);
                tabName.setTextColor(normalTextColor);
                // Unselected tabs lose their icon here. Neither selection handler changes this
                // visibility afterwards.
                tabIcon.setVisibility(GONE);
            }
            tabName.setText(bean.getTitle());
        }
    }

    /**
     * Loads the icon string into iconView through Glide. A null or empty string leaves the current
     * image untouched, and any exception thrown while starting the load is swallowed, so one bad
     * icon does not stop tab binding.
     */
    private void loadTabIcon(Context context, ImageView iconView, String icon, int iconInt) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        try {
            if (icon.toLowerCase().endsWith(StringDecoder.decode(""))) {
                Glide.with(context)
                        .load(icon)
                        .into(iconView);
            } else {
                Glide.with(context)
                        .load(icon)
                        .into(iconView);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Restores the unselected icon and normal text colour on every tab that has both a custom view
     * and a bean tag, including the tab about to be selected. applySelectedTabState then overrides
     * that tab.
     */
    private void resetUnselectedTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab == null) continue;

            View customView = tab.getCustomView();
            if (customView == null) continue;

            MainTabBean bean = (MainTabBean) tab.getTag();
            GifImageView iconView = customView.findViewById(R.id.tab_icon);

            if (bean == null || iconView == null) continue;

            loadTabIcon(iconView.getContext(), iconView, bean.getIconUnSelect(), bean.getIconUnSelInt());
            TextView tabTextView = customView.findViewById(R.id.tab_name);
            tabTextView.setTextColor(normalTextColor);
        }
    }
    /**
     * Sets the Activity title and currentTabId before checking for a custom view, so both update
     * even when the tab has no view. It then loads the selected icon and colour.
     */
    private void applySelectedTabState(TabLayout.Tab selectedTab) {
        // selectedTab 为 null，则不再执行后续逻辑
        if (selectedTab == null) return;

        MainTabBean bean = (MainTabBean) selectedTab.getTag();
        if (bean == null) return;

        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setTitle(bean.getTitle());
        }

        currentTabId = bean.getId();

        View customView = selectedTab.getCustomView();
        if (customView == null) return;

        GifImageView iconView = customView.findViewById(R.id.tab_icon);
        if (iconView == null) return;

        loadTabIcon(iconView.getContext(), iconView,
                bean.getIconSelected(), bean.getIconSelInt());

        TextView tabTextView = customView.findViewById(R.id.tab_name);
        tabTextView.setTextColor(selectedTextColor);

        // The red point is cleared on the bean itself, so it stays hidden if the tabs are bound
        // again from the same list.
        if (bean.isShowRedPoint() && !isAroundStyle) {
            bean.clearRedPoint();
            View redDot = customView.findViewById(R.id.view_red_dot);
            redDot.setVisibility(INVISIBLE);
        }
    }

    /**
     * Around style overrides the center flag: when it is on, every tab gets the selected-exceed
     * layout.
     */
    private void setTabCustomView(TabLayout.Tab tab, MainTabBean bean) {
        if (isAroundStyle) {
            tab.setCustomView(R.layout.view_main_tab_selected_exceed);
        } else if (bean.isCenter()) {
            tab.setCustomView(R.layout.view_main_tab_center_exceed);
        } else {
            tab.setCustomView(R.layout.view_main_tab);
        }
    }


    public static void setStopTabClick(boolean stop) {
        stopTabClick = stop;
    }

    /**
     * Loads the bean's background image sized to the screen width by 57dp and sets it as this
     * view's background once it is ready. Nothing happens when the image string is empty.
     */
    private void setTabLayoutBg(MainTabBean bean) {
        String bgImage = bean.getBgImage();
        if (!TextUtils.isEmpty(bgImage)) {
            Glide.with(getContext())
                    .load(bgImage)
                    .override(getResources().getDisplayMetrics().widthPixels, SizeUtils.dp2px(57f))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable background, @Nullable Transition<? super Drawable> transition) {
                            setBackground(background);
                        }

                        // The current background is kept when Glide clears the load.
                        @Override
                        public void onLoadCleared(@Nullable Drawable error) {
                        }
                    });
        }
    }

    /**
     * Returns null for a negative or out-of-range position, and also when no list is set, which is
     * the case before setTabData and after detach.
     */
    public MainTabBean getTabBean(int position) {
        if (tabBeans != null && position > -1 && position < tabBeans.size()) {
            return tabBeans.get(position);
        }
        return null;
    }

    /**
     * Linear search for currentTabId that falls back to 0 when no bean matches. For example,
     * currentTabId 7 with bean ids 3 and 5 returns 0. It needs tabBeans to be set.
     */
    public int getCurrentTabPosition() {
        int tabPosition=0;
        for (int i = 0; i < tabBeans.size(); i++) {
            if(tabBeans.get(i).getId()==currentTabId) {
                tabPosition=i;
                break;
            }
        }
        return tabPosition;
    }

    /**
     * Turns off clipping on the custom view's parent and grandparent, on this layout, and on this
     * layout's parent, so a center or around-style icon can draw outside the tab bar. A missing or
     * non-ViewGroup ancestor only logs the exception.
     */
    public void disableClipChildren(View customView, boolean isCenter) {
        if (isAroundStyle || isCenter) {
            try {
                ViewGroup parent = ((ViewGroup) customView.getParent());
                parent.setClipChildren(false);
                parent = (ViewGroup) parent.getParent();
                parent.setClipChildren(false);
                setClipChildren(false);
                parent = (ViewGroup) getParent();
                parent.setClipChildren(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds beans to tabs by index, so a bean beyond getTabCount is stored but gets no view. The
     * first bean decides the around style and the bar background, and under the custom tab styles
     * it also sets the selected text colour.
     */
    public void setTabData(List<MainTabBean> tabBeans) {
        this.tabBeans = tabBeans;
        for (int i = 0; i < tabBeans.size(); i++) {
            MainTabBean bean = tabBeans.get(i);

            if (i == 0) {
                // 判断有没有凸度样式
                isAroundStyle = bean.getAroundStyle() == 1;
                setTabLayoutBg(bean);
                if (DeviceUtils.isCustomTabStyle() || DeviceUtils.isCustomTabStyleAlt()) {
                    selectedTextColor = bean.getTextColor();
                }
            }

            TabLayout.Tab tab = getTabAt(i);
            if (tab == null) continue;

            // A bean with this specific title becomes the center tab, and its fixed icons replace
            // its own.
            if (bean.getTitle().equals(StringDecoder.decode(""))) {
                bean.setCenter(true);
                bean.setIconSelected(StringDecoder.decode(""));
                bean.setIconUnSelect(StringDecoder.decode(""));
            }

            // The tag must be set before any selection happens, since both selection handlers read
            // the bean back from it.
            tab.setTag(bean);
            setTabCustomView(tab, bean);

            View customView = tab.getCustomView();
            if (customView == null) continue;

            disableClipChildren(customView, bean.isCenter());
            bindTabView(i, bean, customView);
        }

        // A new listener is added on every call, so calling setTabData twice runs the handlers
        // twice per selection.
        this.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // The reset must run before the new tab is styled. In the other order, the newly
                // selected tab would end up with unselected styling.
                handleTabSelecting(MainTabView.this);
                handleTabSelected(MainTabView.this, tab);

                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public static void handleTabSelecting(MainTabView tabView) {
        tabView.resetUnselectedTabs();
    }

    public static void handleTabSelected(MainTabView tabView, TabLayout.Tab tab) {
        tabView.applySelectedTabState(tab);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach, getTabBean returns null.
        fragmentAdapter = null;
        tabBeans = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 禁止点击时拦截所有触摸事件
        if (stopTabClick) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 禁止点击时消费所有触摸事件
        if (stopTabClick) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setFragmentAdapter(MainSectionsPagerAdapter fragmentAdapter) {
        this.fragmentAdapter = fragmentAdapter;
    }
}
