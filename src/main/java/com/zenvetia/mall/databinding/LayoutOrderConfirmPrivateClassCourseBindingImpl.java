/*
 * Binds a course summary on the order confirmation screen: a cover image, course name, teacher
 * line, tab text, price and an exam city line. Setters and field-change callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes the accumulated bits, reads
 * only the values whose bits are set and pushes them to the matching views. Two observables are
 * watched through local field slots: slot 0 for the view model's flexibleService flag and slot 1
 * for the class detail entity, so their property changes come back through onFieldChange. The exam
 * city line combines two string resources with regionName, and its visibility follows the
 * flexibleService flag.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public class LayoutOrderConfirmPrivateClassCourseBindingImpl extends LayoutOrderConfirmPrivateClassCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The rl_price container gets slot 7 here so mapBindings can find it and place it at
        // bindings[7]; it is handed to the base class and never updated by executeBindings.
        sViewsWithIds.put(com.zenvetia.mall.ViewIds.rl_price, 7);
    }
    /**
     * Pending-change bits, shared by the setters, onFieldChange and executeBindings and guarded by
     * this object's lock. 0x1 means flexibleService changed, 0x2 the class detail was replaced or
     * fully changed, 0x4 regionName, 0x8 viewModel, 0x10 itemPage, 0x20 itemName, 0x40 teacher,
     * 0x80 itemTab, 0x100 price, and 0x200 a full rebind. The initial -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout relativeRoot;
    @NonNull
    private final android.widget.TextView teacherView;
    @NonNull
    private final android.widget.TextView tabView;
    @NonNull
    private final android.widget.TextView priceView;
    @NonNull
    private final android.widget.TextView examCityView;

    public LayoutOrderConfirmPrivateClassCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views by slot: 0 root, 1 cover, 2 course name, 3 teacher, 4 tab,
        // 5 price, 6 exam city, and 7 the rl_price container taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutOrderConfirmPrivateClassCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots that updateRegistration uses here (0 and 1); the
        // views in slots 1, 7 and 2 are passed to the base class.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Each located view has its tag cleared; the root instead receives the binding's own tag
        // through setRootTag.
        this.ivCourseCover.setTag(null);
        this.relativeRoot = (android.widget.RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.teacherView = (android.widget.TextView) bindings[3];
        this.teacherView.setTag(null);
        this.tabView = (android.widget.TextView) bindings[4];
        this.tabView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[5];
        this.priceView.setTag(null);
        this.examCityView = (android.widget.TextView) bindings[6];
        this.examCityView.setTag(null);
        this.tvCourseName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x200. Every mask tested in executeBindings contains 0x200, so this
     * one bit forces each view to refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting for executeBindings, which clears the whole set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for any other id. A value of the
     * wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.regionName == variableId) {
            setRegionName((String) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((OrderConfirmViewModel) variable);
        }
        else if (BindingVariables.classDetail == variableId) {
            setClassDetail((ClassDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the exam city text depends on regionName, so bit 0x4 lets executeBindings skip every
     * other view.
     */
    @Override
    public void setRegionName(@Nullable String RegionName) {
        this.mRegionName = RegionName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.regionName);
        super.requestRebind();
    }
    /**
     * Bit 0x8 refreshes the price text, which the view model formats, and the exam city
     * visibility, which reads the view model's flexibleService. The flag observable itself is
     * registered during executeBindings, not here.
     */
    @Override
    public void setViewModel(@Nullable OrderConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    /**
     * Registering the entity in slot 1 before storing it lets its later property changes arrive in
     * onFieldChange. Bit 0x2 makes every view derived from the entity refresh.
     */
    @Override
    public void setClassDetail(@Nullable ClassDetailEntity ClassDetail) {
        updateRegistration(1, ClassDetail);
        this.mClassDetail = ClassDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.classDetail);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls: 0 for the flexibleService flag and 1 for
     * the class detail. A true return reports that something was marked dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlexibleService((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeClassDetail((ClassDetailEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all id sets bit 0x1; any other id returns false and leaves the views alone.
     */
    private boolean onChangeViewModelFlexibleService(ObservableBoolean ViewModelFlexibleService, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each changed entity property to its own bit, so one property change refreshes only its
     * view. For example, a price change sets 0x100. That bit passes the outer masks 0x30b and
     * 0x3fa, but among the inner masks it matches only 0x30a, so only the price text is rewritten.
     * The all id sets 0x2 and refreshes every view derived from the entity.
     */
    private boolean onChangeClassDetail(ClassDetailEntity ClassDetail, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.itemPage) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.itemName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.teacher) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.itemTab) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.price) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step. Changes that arrive while views
        // are being updated then set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // regionName
        java.lang.String regionName = mRegionName;
        // viewModel.priceTextWithOutYuan(classDetail.getPrice())
        java.lang.String viewModelPriceTextWithOutYuanIntClassDetailGetPrice = null;
        // viewModel.flexibleService
        ObservableBoolean viewModelFlexibleService = null;
        // viewModel
        OrderConfirmViewModel viewModel = mViewModel;
        // android.view.View.getResources().getString(com.zenvetia.mall.StringIds.examCity)
        java.lang.String androidViewViewGetResourcesGetStringExamCity = null;
        // viewModel.flexibleService.get()
        boolean viewModelFlexibleServiceGet = false;
        // android.view.View.getResources().getString(com.zenvetia.mall.StringIds.colon)
        java.lang.String androidViewViewGetResourcesGetStringColon = null;
        // classDetail
        ClassDetailEntity classDetail = mClassDetail;
        // classDetail.getTeacher()
        java.lang.String classDetailGetTeacher = null;
        // classDetail.getItemTab()
        java.lang.String classDetailGetItemTab = null;
        // classDetail.getItemPage()
        java.lang.String classDetailGetItemPage = null;
        // classDetail.getPrice()
        double classDetailGetPrice = 0.0;
        // classDetail.getItemName()
        java.lang.String classDetailGetItemName = null;
        // android.view.View.getResources().getString(com.zenvetia.mall.StringIds.mail_teacher) + classDetailGetTeacher
        java.lang.String androidViewViewGetResourcesGetStringMail_teacherClassDetailGetTeacher = null;
        // examCity + colon + regionName
        java.lang.String textOfrateImplandroidCharSequenceExamCity = null;

        // Runs on a full rebind or a regionName change. The text is the examCity string, the colon
        // string, then regionName; Java concatenation renders a null regionName as the text null.
        if ((dirtyFlags & 0x204L) != 0) {


            // read android.view.View.getResources().getString(com.zenvetia.mall.StringIds.examCity)
            androidViewViewGetResourcesGetStringExamCity = examCityView.getResources().getString(com.zenvetia.mall.StringIds.examCity);
            // read android.view.View.getResources().getString(com.zenvetia.mall.StringIds.colon)
            androidViewViewGetResourcesGetStringColon = examCityView.getResources().getString(com.zenvetia.mall.StringIds.colon);


            // read android.view.View.getResources().getString(com.zenvetia.mall.StringIds.examCity) + android.view.View.getResources().getString(com.zenvetia.mall.StringIds.colon)
            textOfrateImplandroidCharSequenceExamCity = androidViewViewGetResourcesGetStringExamCity + androidViewViewGetResourcesGetStringColon;
            // read (android.view.View.getResources().getString(com.zenvetia.mall.StringIds.examCity) + android.view.View.getResources().getString(com.zenvetia.mall.StringIds.colon)) + regionName
            textOfrateImplandroidCharSequenceExamCity = textOfrateImplandroidCharSequenceExamCity + regionName;
        }
        // The outer mask covers the full-rebind, view model, flag, price and entity bits. Only the
        // inner group 0x209 (full rebind, view model or flag change) reads the flag.
        if ((dirtyFlags & 0x30bL) != 0) {
            if ((dirtyFlags & 0x209L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.flexibleService
                        viewModelFlexibleService = viewModel.isFlexibleService();
                    }
                    // Registering slot 0 on each pass follows whichever observable the current
                    // view model returns. With no view model the variable stays null, and the flag
                    // stays false.
                    updateRegistration(0, viewModelFlexibleService);
                if (viewModelFlexibleService != null) {
                    // read viewModel.flexibleService.get()
                    viewModelFlexibleServiceGet = viewModelFlexibleService.get();
                }
            }
        }
        // Each entity property is read only when its own bit, 0x2 or 0x200 is set. A null entity
        // leaves the strings null and the price 0.0.
        if ((dirtyFlags & 0x3faL) != 0) {
            if ((dirtyFlags & 0x222L) != 0) {
                if (classDetail != null) {
                    // read classDetail.getItemName()
                    classDetailGetItemName = classDetail.getItemName();
                }
            }
            // The teacher line is the mail_teacher string followed by the teacher name. A null
            // entity or name appends the text null.
            if ((dirtyFlags & 0x242L) != 0) {
                if (classDetail != null) {
                    // read classDetail.getTeacher()
                    classDetailGetTeacher = classDetail.getTeacher();
                }
                // read android.view.View.getResources().getString(com.zenvetia.mall.StringIds.mail_teacher)
                androidViewViewGetResourcesGetStringMail_teacherClassDetailGetTeacher = teacherView.getResources().getString(com.zenvetia.mall.StringIds.mail_teacher);


                // read android.view.View.getResources().getString(com.zenvetia.mall.StringIds.mail_teacher) + classDetailGetTeacher
                androidViewViewGetResourcesGetStringMail_teacherClassDetailGetTeacher = androidViewViewGetResourcesGetStringMail_teacherClassDetailGetTeacher + classDetailGetTeacher;
            }
            if ((dirtyFlags & 0x212L) != 0) {
                if (classDetail != null) {
                    // read classDetail.getItemPage()
                    classDetailGetItemPage = classDetail.getItemPage();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                if (classDetail != null) {
                    // read classDetail.getItemTab()
                    classDetailGetItemTab = classDetail.getItemTab();
                }
            }
            // The price text needs both the entity and the view model, so a view model change
            // (0x8) recomputes it too. With a null entity the view model formats 0.0; with a null
            // view model the text stays null.
            if ((dirtyFlags & 0x30aL) != 0) {
                if (classDetail != null) {
                    // read classDetail.getPrice()
                    classDetailGetPrice = classDetail.getPrice();
                }
                if (viewModel != null) {
                    // read viewModel.priceTextWithOutYuan(classDetail.getPrice())
                    viewModelPriceTextWithOutYuanIntClassDetailGetPrice = viewModel.getPriceTextWithOutYuan(classDetailGetPrice);
                }
            }
        }
        // Writes come after all reads and reuse the same masks, so a view is touched only when one
        // of its inputs changed. The cover is set from itemPage, with 0.0f for both float
        // arguments and no drawable.
        if ((dirtyFlags & 0x212L) != 0) {

            VisibilityUtils.setImageUrl(this.ivCourseCover, classDetailGetItemPage, 0.0f, 0.0f, null);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            TextViewBindingAdapter.setText(this.teacherView, androidViewViewGetResourcesGetStringMail_teacherClassDetailGetTeacher);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            TextViewBindingAdapter.setText(this.tabView, classDetailGetItemTab);
        }
        if ((dirtyFlags & 0x30aL) != 0) {

            TextViewBindingAdapter.setText(this.priceView, viewModelPriceTextWithOutYuanIntClassDetailGetPrice);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            TextViewBindingAdapter.setText(this.examCityView, textOfrateImplandroidCharSequenceExamCity);
        }
        // Visibility of the exam city line follows flexibleService; a null view model or flag
        // passes false.
        if ((dirtyFlags & 0x209L) != 0) {

            this.examCityView.setVisibility(VisibilityUtils.toVisibility(viewModelFlexibleServiceGet));
        }
        if ((dirtyFlags & 0x222L) != 0) {

            TextViewBindingAdapter.setText(this.tvCourseName, classDetailGetItemName);
        }
    }
}
