// Part of the drama content SDK stand-in (the SDK is not served here): a widget is one player page
// (DJXPlayerFragment) set up as a draw feed of all dramas (the top drama first) or as the detail player of one drama.
package com.bytedance.sdk.djx.core;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public final class DJXWidgetImpl implements IDJXWidget {
    private final DJXPlayerFragment fragment = new DJXPlayerFragment();

    private DJXWidgetImpl(DJXPlayerFragment.Setup setup) {
        fragment.setup(setup);
    }

    public static DJXWidgetImpl draw(DJXWidgetDrawParams params) {
        DJXPlayerFragment.Setup s = new DJXPlayerFragment.Setup();
        s.draw = true;
        for (DramaCatalog.Entry e : DramaCatalog.entries()) {
            if (e.drama.id == params.getTopDramaId()) {
                s.feed.add(0, e);
            } else {
                s.feed.add(e);
            }
        }
        s.drawListener = params.getListener();
        s.dramaFree = params.getDramaFree();
        s.hideDramaInfo = params.isHideDramaInfo();
        s.hideDramaEnter = params.isHideDramaEnter();
        s.hideClose = params.isHideClose();
        s.closeListener = params.getCloseListener();
        s.enterDelegate = params.getEnterDelegate();
        return new DJXWidgetImpl(s);
    }

    public static DJXWidgetImpl detail(DJXWidgetDramaDetailParams params) {
        DJXPlayerFragment.Setup s = new DJXPlayerFragment.Setup();
        DramaCatalog.Entry entry = DramaCatalog.find(params.getId());
        if (entry != null) {
            s.feed.add(entry);
        }
        s.startEpisode = params.getIndex();
        s.startPositionMs = params.getCurrentDuration();
        DJXDramaDetailConfig config = params.getDetailConfig();
        if (config != null) {
            s.dramaListener = config.getListener();
            s.unlockListener = config.getUnlockListener();
            s.freeSet = config.getFreeSet();
        }
        return new DJXWidgetImpl(s);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public int getCurrentDramaIndex() {
        return fragment.getEpisode();
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        fragment.selectEpisode(index);
    }

    @Override
    public void destroy() {
        fragment.release();
    }
}
