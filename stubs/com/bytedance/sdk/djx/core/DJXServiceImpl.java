// Part of the drama content SDK stand-in (the SDK is not served here): drama requests answered from the catalog
// on the main thread.
package com.bytedance.sdk.djx.core;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.ArrayList;
import java.util.List;

public final class DJXServiceImpl implements IDJXService {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void requestAllDrama(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        answerPage(DramaCatalog.entries(), page, count, callback);
    }

    @Override
    public void requestDrama(List<Long> dramaIds, IDJXCallback<List<DJXDrama>> callback) {
        if (!checkStarted(callback)) {
            return;
        }
        List<DJXDrama> found = new ArrayList<>();
        if (dramaIds != null) {
            for (Long id : dramaIds) {
                DramaCatalog.Entry e = id == null ? null : DramaCatalog.find(id);
                if (e != null) {
                    found.add(DramaCatalog.copy(e));
                }
            }
        }
        main.post(() -> callback.onSuccess(found, new DJXOthers(false, found.size())));
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        if (!checkStarted(callback)) {
            return;
        }
        List<String> names = new ArrayList<>(DramaCatalog.categories());
        main.post(() -> callback.onSuccess(names, new DJXOthers(false, names.size())));
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count,
                                       IDJXCallback<List<DJXDrama>> callback) {
        List<DramaCatalog.Entry> matching = new ArrayList<>();
        for (DramaCatalog.Entry e : DramaCatalog.entries()) {
            if (e.drama.type.equals(category)) {
                matching.add(e);
            }
        }
        answerPage(matching, page, count, callback);
    }

    private void answerPage(List<DramaCatalog.Entry> all, int page, int count,
                            IDJXCallback<List<DJXDrama>> callback) {
        if (!checkStarted(callback)) {
            return;
        }
        if (page < 1 || count < 1) {
            main.post(() -> callback.onError(new DJXError(-2, "page and count start at 1")));
            return;
        }
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        List<DJXDrama> result = new ArrayList<>();
        for (DramaCatalog.Entry e : all.subList(from, to)) {
            result.add(DramaCatalog.copy(e));
        }
        DJXOthers others = new DJXOthers(to < all.size(), all.size());
        main.post(() -> callback.onSuccess(result, others));
    }

    private boolean checkStarted(IDJXCallback<?> callback) {
        if (DJXSdk.isStartSuccess()) {
            return true;
        }
        main.post(() -> callback.onError(new DJXError(-1, "DJXSdk has not started")));
        return false;
    }
}
