// Stand-in for the drama content SDK's widget (the SDK is not served here): a player Fragment and its current
// episode (1-based).
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void destroy();
}
