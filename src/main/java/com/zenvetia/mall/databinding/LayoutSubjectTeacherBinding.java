/*
 * Declares the abstract teacher badge binding: a bindable teacher entity and the avatar image
 * view. The constructor forwards the binding component, root view and observable slot count to
 * ViewDataBinding, then stores the avatar view in a public final field.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.KoTeacherEntity;

public abstract class LayoutSubjectTeacherBinding extends ViewDataBinding {
  @Bindable
  protected KoTeacherEntity mTeacher;

  protected LayoutSubjectTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        SimpleDraweeView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }

  @NonNull
  public final SimpleDraweeView avatarView;
}
