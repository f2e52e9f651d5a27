/*
 * Declares the binding contract for a free open course item on the home screen. It exposes six
 * views of the item as fields, including a cover image, and holds one bindable subject entity. The
 * concrete subclass fills the cover, the texts and the teacher name from that subject. Callers
 * create instances through inflate, set the subject, and can read it back with getSubject.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.SubjectEntity;
import com.zenvetia.mall.LayoutIds;

public abstract class ItemHomeFreeOpenCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final TextView priceNoteText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView teacherNameText;

  @Bindable
  protected SubjectEntity mSubject;

  /**
   * Views arrive in a fixed order set by the subclass: the first unnamed text view becomes
   * accountNameText and the second becomes priceNoteText.
   */
  protected ItemHomeFreeOpenCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, SimpleDraweeView coverImage,
      TextView textView, TextView instructionText, TextView textView1, TextView teacherNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNameText = textView;
    this.coverImage = coverImage;
    this.instructionText = instructionText;
    this.priceNoteText = textView1;
    this.rootLayout = rootLayout;
    this.teacherNameText = teacherNameText;
  }

  public abstract void setSubject(@Nullable SubjectEntity subject);

  @Nullable
  public SubjectEntity getSubject() {
    // Returns the subject last passed to setSubject, or null before one is set.
    return mSubject;
  }

  @NonNull
  public static ItemHomeFreeOpenCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeFreeOpenCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates the course item layout and casts the binding built for it.
    return ((ItemHomeFreeOpenCourseBinding)inflateInternal(inflater, LayoutIds.item_home_free_open_course, root, attachToRoot, _bindingComponent));
  }
}
