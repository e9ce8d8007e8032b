/*
 * Binds the seven id-carrying views of the drama_activity_api layout to final fields of one
 * object: three buttons and four text inputs. inflate creates the layout and hands its root to
 * bind. bind finds each id in turn and builds the binding only when all seven exist; otherwise it
 * throws a NullPointerException naming the first id it did not find. The layout's root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.bellalix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellalix.template.R;

import unnamed.StringDecoder;

public final class DramaActivityApiBinding implements ViewBinding {
  /**
   * The root given to bind; it is private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button enterDetailButton;

  @NonNull
  public final Button requestAllButton;

  @NonNull
  public final Button requestIdButton;

  @NonNull
  public final EditText dramaDetailIdInput;

  @NonNull
  public final EditText dramaDetailIndexInput;

  @NonNull
  public final EditText unlockIndexInput;

  @NonNull
  public final EditText dramaIdsInput;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null.
   */
  private DramaActivityApiBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button enterDetailButton, @NonNull Button requestAllButton,
      @NonNull Button requestIdButton, @NonNull EditText dramaDetailIdInput,
      @NonNull EditText dramaDetailIndexInput, @NonNull EditText unlockIndexInput,
      @NonNull EditText dramaIdsInput) {
    this.rootLayout = rootLayout;
    this.enterDetailButton = enterDetailButton;
    this.requestAllButton = requestAllButton;
    this.requestIdButton = requestIdButton;
    this.dramaDetailIdInput = dramaDetailIdInput;
    this.dramaDetailIndexInput = dramaDetailIndexInput;
    this.unlockIndexInput = unlockIndexInput;
    this.dramaIdsInput = dramaIdsInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DramaActivityApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaActivityApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root itself rather than parent, and
    // attaching is done by hand afterwards; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.drama_activity_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaActivityApiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // After a break, id holds the id of the lookup that failed. For example, if the three buttons
    // are found but et_drama_detail_id is not, id equals R.id.et_drama_detail_id and the remaining
    // inputs are never looked up.
    missingId: {
      id = R.id.btn_enter_detail;
      Button enterDetailButton = rootView.findViewById(id);
      if (enterDetailButton == null) {
        break missingId;
      }

      id = R.id.btn_request_all_drama;
      Button requestAllButton = rootView.findViewById(id);
      if (requestAllButton == null) {
        break missingId;
      }

      id = R.id.btn_request_id_drama;
      Button requestIdButton = rootView.findViewById(id);
      if (requestIdButton == null) {
        break missingId;
      }

      id = R.id.et_drama_detail_id;
      EditText dramaDetailIdInput = rootView.findViewById(id);
      if (dramaDetailIdInput == null) {
        break missingId;
      }

      id = R.id.et_drama_detail_index;
      EditText dramaDetailIndexInput = rootView.findViewById(id);
      if (dramaDetailIndexInput == null) {
        break missingId;
      }

      id = R.id.et_drama_detail_unlock_index;
      EditText unlockIndexInput = rootView.findViewById(id);
      if (unlockIndexInput == null) {
        break missingId;
      }

      id = R.id.et_drama_ids;
      EditText dramaIdsInput = rootView.findViewById(id);
      if (dramaIdsInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DramaActivityApiBinding((LinearLayout) rootView, enterDetailButton,
          requestAllButton, requestIdButton, dramaDetailIdInput, dramaDetailIndexInput,
          unlockIndexInput, dramaIdsInput);
    }
    // Reached only through a break; the id becomes its package:type/entry name, which is appended
    // to a decoded prefix to form the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
  }
}
