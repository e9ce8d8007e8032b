/*
 * Shows the privacy dialog as a non-cancelable DialogFragment and routes its four controls to a
 * Listener. The agree control stores the flag that shouldShow() reads, so once the user agrees the
 * dialog is no longer offered. shouldShow() ignores its activity argument and depends only on that
 * flag. show() does nothing while the Activity is finishing or the FragmentManager has saved its
 * state, and no callback runs in that case.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bellalix.template.R;

/** The privacy consent dialog of the first start; the consent is kept in PrefStore. */
public final class PrivacyDialogHelper {

    /**
     * Written only by the agree button. A missing value reads as false, so the dialog shows.
     */
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String TAG = "privacy_dialog";

    /**
     * onAgree and onDisagree arrive after the dialog is dismissed, while the two link callbacks
     * leave it open.
     */
    public interface Listener {
        void onAgree();

        void onAgreementClick();

        void onPrivacyClick();

        void onDisagree();
    }

    private PrivacyDialogHelper() {
    }

    public static boolean shouldShow(Activity activity) {
        return !PrefStore.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static void show(Activity activity, FragmentManager fragmentManager, Listener listener) {
        // DialogFragment.show() after the state is saved would throw IllegalStateException, so the
        // call is dropped instead.
        if (activity.isFinishing() || fragmentManager.isStateSaved()) {
            return;
        }
        PrivacyDialogFragment dialog = new PrivacyDialogFragment();
        dialog.listener = listener;
        // Back presses and outside taps cannot close it, so the dialog ends only through agree or
        // disagree.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, TAG);
    }

    public static class PrivacyDialogFragment extends DialogFragment {
        /**
         * Kept only in this field, not in arguments or saved state, so a fragment the system
         * recreates has none.
         */
        private Listener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = View.inflate(requireContext(), R.layout.launch_dialog_privacy, null);
            dialog.setContentView(content);
            content.findViewById(R.id.btn_agree).setOnClickListener(v -> {
                // Consent is stored before the callback runs, so a listener that checks
                // shouldShow() already sees it as given.
                PrefStore.putBoolean(KEY_PRIVACY_AGREED, true);
                dismissAllowingStateLoss();
                if (listener != null) listener.onAgree();
            });
            content.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (listener != null) listener.onDisagree();
            });
            content.findViewById(R.id.tv_user_terms).setOnClickListener(v -> {
                if (listener != null) listener.onAgreementClick();
            });
            content.findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> {
                if (listener != null) listener.onPrivacyClick();
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (listener == null) {
                // recreated without its listener: the launch page starts over
                dismissAllowingStateLoss();
                return;
            }
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window != null) {
                // 85% of the screen width, for example 1080 px gives 918, with the height
                // following the content. This is set in onStart, once the dialog window exists.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
