package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellalix.template.R;
import com.xiang.yun.component.beans.VideoAdTransitionBean;

/**
 * Full-screen overlay shown over the current page while the transition ad between videos loads:
 * {@link #bind} fills in the tips and puts it over the Activity's content, {@link #dismiss} takes it away.
 */
public class VideoTransitionView extends FrameLayout {
    private final TextView tipsView;

    public VideoTransitionView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_video_transition, this, true);
        tipsView = findViewById(R.id.video_lib_tv_transition_tips);
    }

    public void bind(VideoAdTransitionBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getTips())) {
            tipsView.setText(bean.getTips());
        }
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            if (content != null) {
                content.addView(this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
