package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.bellalix.template.module.launch.LaunchActivity;
import com.bellalix.template.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch interceptors run in order; each either passes on (proceed) or ends the launch on its own page (divert).
 * When all have passed, the main page is started. Either way exactly one page is started and the launching
 * Activity is finished.
 */
public final class InterceptorChain {

    public interface Interceptor {
        void intercept(InterceptorChain chain);
    }

    private final List<Interceptor> interceptors;
    private final Activity activity;
    private int index;
    private boolean done;

    private InterceptorChain(List<Interceptor> interceptors, Activity activity) {
        this.interceptors = interceptors;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void proceed() {
        if (done || activity.isFinishing()) {
            return;
        }
        if (index < interceptors.size()) {
            interceptors.get(index++).intercept(this);
            return;
        }
        done = true;
        if (activity instanceof LaunchActivity) {
            ((LaunchActivity) activity).launchMain();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    /** Ends the launch on the given page instead of the main page. */
    public void divert(Intent page) {
        if (done || activity.isFinishing()) {
            return;
        }
        done = true;
        activity.startActivity(page);
        activity.finish();
    }

    public static final class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder add(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public InterceptorChain build(Activity activity) {
            return new InterceptorChain(new ArrayList<>(interceptors), activity);
        }
    }
}
