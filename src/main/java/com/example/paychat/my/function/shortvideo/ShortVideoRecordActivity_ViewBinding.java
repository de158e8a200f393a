/*
 * Links ShortVideoRecordActivity's record view field to the view with id view_record, and later
 * detaches it. The one-argument constructor searches from the activity window's decor view; unbind
 * clears the target and the field, and throws if called twice.
 */
package com.example.paychat.my.function.shortvideo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.tencent.qcloud.ugckit.UGCKitVideoRecord;

public class ShortVideoRecordActivity_ViewBinding implements Unbinder {
  private ShortVideoRecordActivity target;

  @UiThread
  public ShortVideoRecordActivity_ViewBinding(ShortVideoRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoRecordActivity_ViewBinding(ShortVideoRecordActivity target, View source) {
    this.target = target;

    // Fails if view_record is missing or is not a UGCKitVideoRecord.
    target.videoRecord = Utils.findRequiredViewAsType(source, R.id.view_record, "field 'videoRecord'", UGCKitVideoRecord.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRecord = null;
  }
}
