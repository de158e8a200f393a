package com.example.paychat.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.CustomRoundAngleImageView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds ChangePersonalDataActivity's views in activity_change_personal_data and sends the clicks of
 * the editable rows, the avatar, the album pickers, back and save to onViewClicked(View).
 */
public class ChangePersonalDataActivity_ViewBinding implements Unbinder {
  private ChangePersonalDataActivity target;

  private View backView;

  private View photoView;

  private View choosePhotoView;

  private View ageView;

  private View placeView;

  private View emotionalStateView;

  private View jaixiangView;

  private View cityView;

  private View isdataView;

  private View saveView;

  private View llRight2View;

  private View albumView;

  private View album2View;

  public ChangePersonalDataActivity_ViewBinding(ChangePersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePersonalDataActivity_ViewBinding(final ChangePersonalDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", CircleImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_photo, "field 'choosePhoto' and method 'onViewClicked'");
    target.choosePhoto = Utils.castView(view, R.id.choose_photo, "field 'choosePhoto'", LinearLayout.class);
    choosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.age, "field 'age' and method 'onViewClicked'");
    target.age = Utils.castView(view, R.id.age, "field 'age'", TextView.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.place, "field 'place' and method 'onViewClicked'");
    target.place = Utils.castView(view, R.id.place, "field 'place'", TextView.class);
    placeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emotional_state, "field 'emotionalState' and method 'onViewClicked'");
    target.emotionalState = Utils.castView(view, R.id.emotional_state, "field 'emotionalState'", TextView.class);
    emotionalStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jaixiang, "field 'jaixiang' and method 'onViewClicked'");
    target.jaixiang = Utils.castView(view, R.id.jaixiang, "field 'jaixiang'", TextView.class);
    jaixiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isdata, "field 'isdata' and method 'onViewClicked'");
    target.isdata = Utils.castView(view, R.id.isdata, "field 'isdata'", TextView.class);
    isdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_2, "field 'llRight2' and method 'onViewClicked'");
    target.llRight2 = Utils.castView(view, R.id.ll_right_2, "field 'llRight2'", ImageView.class);
    llRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "field 'album' and method 'onViewClicked'");
    target.album = Utils.castView(view, R.id.album, "field 'album'", LinearLayout.class);
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album2, "field 'album2' and method 'onViewClicked'");
    target.album2 = Utils.castView(view, R.id.album2, "field 'album2'", LinearLayout.class);
    album2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CustomRoundAngleImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_r, "field 'recyclerView'", RecyclerView.class);
    target.isPass = Utils.findRequiredViewAsType(source, R.id.is_pass, "field 'isPass'", LinearLayout.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.photo = null;
    target.choosePhoto = null;
    target.nickName = null;
    target.age = null;
    target.place = null;
    target.job = null;
    target.emotionalState = null;
    target.jaixiang = null;
    target.city = null;
    target.isdata = null;
    target.save = null;
    target.llRight2 = null;
    target.album = null;
    target.album2 = null;
    target.img = null;
    target.recyclerView = null;
    target.isPass = null;
    target.llPicture = null;
    target.tvAuditStatus = null;

    backView.setOnClickListener(null);
    backView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    choosePhotoView.setOnClickListener(null);
    choosePhotoView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    placeView.setOnClickListener(null);
    placeView = null;
    emotionalStateView.setOnClickListener(null);
    emotionalStateView = null;
    jaixiangView.setOnClickListener(null);
    jaixiangView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    isdataView.setOnClickListener(null);
    isdataView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    llRight2View.setOnClickListener(null);
    llRight2View = null;
    albumView.setOnClickListener(null);
    albumView = null;
    album2View.setOnClickListener(null);
    album2View = null;
  }
}
