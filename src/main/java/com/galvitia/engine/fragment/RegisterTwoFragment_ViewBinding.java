// Generated code from Butter Knife. Do not modify!
package com.galvitia.engine.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;

/**
 * Binds the two password inputs of a RegisterTwoFragment, both ClearEditText, and clears them in
 * unbind; nothing here handles clicks.
 */
public class RegisterTwoFragment_ViewBinding implements Unbinder {
  private RegisterTwoFragment target;

  @UiThread
  public RegisterTwoFragment_ViewBinding(RegisterTwoFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if et_pwd or et_pwd_ok is missing or is not a
    // ClearEditText.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.etPwdOk = Utils.findRequiredViewAsType(source, R.id.et_pwd_ok, "field 'etPwdOk'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields, so any repeat unbind throws.
    this.target = null;

    target.etPwd = null;
    target.etPwdOk = null;
  }
}
