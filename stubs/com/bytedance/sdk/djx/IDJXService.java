// Stand-in for the drama content SDK's drama requests (the SDK and its server are not served here): answers from
// stubs/data/dramas.json, on the main thread. Pages are 1-based.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;

public interface IDJXService {
    void requestAllDrama(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    void requestDrama(List<Long> dramaIds, IDJXCallback<List<DJXDrama>> callback);

    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    void requestDramaByCategory(String category, int page, int count, IDJXCallback<List<DJXDrama>> callback);

    interface IDJXCallback<T> {
        void onError(DJXError error);

        void onSuccess(T data, DJXOthers others);
    }
}
