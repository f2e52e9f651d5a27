/*
 * Presents a class-type detail page: a video, name, price, student count, feature and
 * learning-target text, service and audience grids, insurance rows and a plan section. Two tabs
 * scroll to and highlight the brief or plan part. onCreate reads four extras, builds a
 * ClassDetailLoader from them, sets up the grids and plan footer, registers listeners and starts
 * three loads. showClassDetail, showProductBrief, showInsurance and hideSections are public entry
 * points that render data. showClassDetail also keeps the entity that the sign-up button needs.
 */
package com.zenvetia.mall.mall.classdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.zenvetia.core.greendao.entity.ClassDetailProductBriefEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.NoConflicScrollView;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.databinding.ActivityClassDetailBinding;
import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.entity.InsuranceShowInfo;
import com.zenvetia.mall.order.OrderConfirmActivity;

import java.util.List;

public class ClassDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The data-binding object for the page, created in onCreate before super.onCreate runs; every
     * view access below goes through it.
     */
    private ActivityClassDetailBinding binding;
    private ClassDetailAdapter introduceAdapter;
    private ClassDetailAdapter applicationAdapter;

    /**
     * These four are read once from the intent; newIntent writes the same keys.
     */
    private String itemNo;
    /**
     * regionId and packageId are 0 when their extra is missing.
     */
    private int regionId;
    private String regionName;
    private int packageId;
    private ClassDetailLoader presenter;
    /**
     * Null until showClassDetail receives an entity; while it is null the sign-up click does
     * nothing.
     */
    private ClassDetailEntity classDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_class_detail);
        super.onCreate(savedInstanceState);
        // The extras must be read first, because the loader and the plan footer are both built
        // from itemNo and regionId.
        readIntentExtras();
        presenter = new ClassDetailLoader(this, itemNo, regionId);
        setupRecyclerViews();
        setupListeners();
        // Called after setupRecyclerViews, so the adapters that showProductBrief fills already
        // exist.
        loadAllData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player when the page leaves the foreground, so no video
        // keeps playing behind it.
        Jzvd.releaseAllVideos();
    }

    private void loadAllData(){
        presenter.loadClassDetail();
        presenter.loadProductBrief();
        presenter.loadInsuranceInfo();
    }

    private void setupRecyclerViews(){
        RecyclerView introduceRecyclerView = binding.serviceRecycler;
        // A two-column grid; the same adapter class serves both the service list and the audience
        // list.
        introduceRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        introduceAdapter = new ClassDetailAdapter();
        introduceRecyclerView.setAdapter(introduceAdapter);

        RecyclerView resumeRecyclerView = binding.applicationPeopleRecycler;
        resumeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        applicationAdapter = new ClassDetailAdapter();
        resumeRecyclerView.setAdapter(applicationAdapter);

        // regionId goes to the footer as text, so 12 becomes "12". The footer sits inside
        // planLayout, which the plan tab scrolls to.
        ClassDetailFootView classDetailFootView = new ClassDetailFootView(this, itemNo, packageId, regionId + "");
        binding.planLayout.addView(classDetailFootView);


    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        itemNo = intent.getStringExtra("itemNo");
        regionId = intent.getIntExtra("regionId", 0);
        regionName = intent.getStringExtra("regionName");
        packageId = intent.getIntExtra("packageId", 0);
    }

    private void setupListeners() {
        binding.planTab.setOnClickListener(this);
        binding.briefTab.setOnClickListener(this);
        binding.continuePlayButton.setOnClickListener(this);
        binding.signUpButton.setOnClickListener(this);

        // The tab colors follow the content only inside the two position ranges tested below;
        // outside them, the last colors remain.
        binding.scrollView.setScrollViewListener(new NoConflicScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NoConflicScrollView scrollView, int x, int y, int oldx, int oldy) {
                //滑动时改变按钮字体颜色和底部下划线颜色
                int[] underlineLocation = new int[2];
                // Each location holds the on-screen x and y of the brief underline, the video
                // block and the plan block. Only the y at index 1 is compared.
                binding.briefTabLine.getLocationOnScreen(underlineLocation);
                int[] videoLocation = new int[2];
                binding.videoLayout.getLocationOnScreen(videoLocation);
                int[] planLocation = new int[2];
                binding.planLayout.getLocationOnScreen(planLocation);

                // Example: with the underline at y 100, a video top at 115 meets 102 ≤ 115 ≤ 130
                // and selects the brief tab. A plan top at 101 meets 102 ≥ 101 and selects the
                // plan tab, but only if the first test failed. Any other layout changes nothing.
                if(underlineLocation[1] + 2 <= videoLocation[1] && videoLocation[1] <= underlineLocation[1] + 30 ) {
                    // The inactive tab gets #323232 text and a white underline; the active tab
                    // gets #DE4F64 for both text and underline.
                    binding.planTabText.setTextColor(Color.parseColor("#323232"));
                    binding.planTabLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    binding.briefTabText.setTextColor(Color.parseColor("#DE4F64"));
                    binding.briefTabLine.setBackgroundColor(Color.parseColor("#DE4F64"));
                }
                else if(underlineLocation[1] + 2 >=planLocation[1]) {
                    binding.planTabText.setTextColor(Color.parseColor("#DE4F64"));
                    binding.planTabLine.setBackgroundColor(Color.parseColor("#DE4F64"));
                    binding.briefTabText.setTextColor(Color.parseColor("#323232"));
                    binding.briefTabLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        });

    }

    /**
     * Hides the feature, service, audience and learning-target blocks together, whereas
     * showProductBrief hides each one only when its own text is empty.
     */
    public void hideSections() {
        binding.featureLayout.setVisibility(View.GONE);
        binding.serviceLayout.setVisibility(View.GONE);
        binding.applicationPeopleLayout.setVisibility(View.GONE);
        binding.learningTargetLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Posting defers the scroll to the scroll view's message queue, after the click handling
        // ends. The tab colors are set here directly because the scroll listener flips them only
        // inside its two ranges.
        if (id == ViewIds.rl_plan_class_detail) {
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.smoothScrollTo(0, binding.planLayout.getTop());
                    binding.planTabText.setTextColor(Color.parseColor("#DE4F64"));
                    binding.planTabLine.setBackgroundColor(Color.parseColor("#DE4F64"));
                    binding.briefTabText.setTextColor(Color.parseColor("#323232"));
                    binding.briefTabLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            });

        } else if (id == ViewIds.rl_brief_class_detail) {
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.smoothScrollTo(0, 0);
                    binding.planTabText.setTextColor(Color.parseColor("#323232"));
                    binding.planTabLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    binding.briefTabText.setTextColor(Color.parseColor("#DE4F64"));
                    binding.briefTabLine.setBackgroundColor(Color.parseColor("#DE4F64"));
                }
            });

        } else if (id == ViewIds.tv_continue_play_school) {
            // Acts only while the placeholder is visible. It swaps the placeholder for the player,
            // which showClassDetail already set up with the URL, and starts playback.
            if (binding.continuePlayLayout.getVisibility()== View.VISIBLE) {
                binding.continuePlayLayout.setVisibility(View.GONE);
                binding.videoPlayer.setVisibility(View.VISIBLE);
                binding.videoPlayer.startVideo();
            }

        } else if (id == ViewIds.iv_sign_up_class_detail) {
            // Buying needs a loaded detail entity and a non-empty region name, otherwise the tap
            // is ignored. The buy event is tracked after the order page is started, with itemNo as
            // its value.
            if (classDetail != null && !TextUtils.isEmpty(regionName)) {
                OrderConfirmActivity.start(this, classDetail, regionId, regionName);
                StatisticsUtils.trackEventWithValue(getApplicationContext(), "click_buy", "productdetail_page", itemNo);
            }
        }
    }

    /**
     * Builds the launch intent carrying the four extras that readIntentExtras expects; the caller
     * starts it.
     */
    public static Intent newIntent(Context context, String itemNo, int regionId, String regionName, int packageId) {
        Intent intent = new Intent();
        intent.setClass(context, ClassDetailActivity.class);
        intent.putExtra("itemNo", itemNo);
        intent.putExtra("regionId", regionId);
        intent.putExtra("regionName", regionName);
        intent.putExtra("packageId", packageId);
        return intent;
    }

    @Override
    protected void initTitleBar(View titleBarView) {
        super.initTitleBar(titleBarView);
        TextView actionbarTitle = (TextView)titleBarView.findViewById(ViewIds.actionbarTitle);
        // The title text reads "class-type details".
        actionbarTitle.setText("班型详情");
    }

    public void showInsurance(List<InsuranceShowInfo> insurances) {
        // insurances must not be null, since isEmpty is called on it directly. An empty list hides
        // both the block and its list.
        boolean hasInsurance = !insurances.isEmpty();
        binding.insuranceLayout.setVisibility(hasInsurance ? View.VISIBLE : View.GONE);
        RecyclerView insuranceRecycler = findViewById(ViewIds.recycler_insurance);
        insuranceRecycler.setVisibility(hasInsurance ? View.VISIBLE : View.GONE);
        if(hasInsurance) {
            // Vertical scrolling is turned off, so the list lays out every row inside the outer
            // scroll view instead of scrolling on its own.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            insuranceRecycler.setLayoutManager(layoutManager);
            // Each call builds a new adapter, replacing any earlier one.
            ClassDetailInsuranceAdapter adapter = new ClassDetailInsuranceAdapter(this, insurances, itemNo, regionId);
            insuranceRecycler.setAdapter(adapter);
        }
    }

    /**
     * The entity is stored before the null check, so a null argument also clears an earlier detail
     * and disables sign-up.
     */
    public void showClassDetail(ClassDetailEntity classDetail) {
        this.classDetail = classDetail;
        if (this.classDetail == null) {
            return;
        }
        // A null or empty video URL hides the whole video block. Otherwise the player is set up
        // with the URL in both branches. shouldAutoPlay decides whether it starts at once through
        // its start button, or stays hidden behind the continue-play placeholder until onClick
        // reveals it.
        if (this.classDetail.getVideoUrl() == null || this.classDetail.getVideoUrl().equals("")) {
             binding.videoLayout.setVisibility(View.GONE);
        } else {
             binding.videoLayout.setVisibility(View.VISIBLE);
             if(this.presenter.shouldAutoPlay()){
                binding.videoPlayer.setUp(this.classDetail.getVideoUrl(), "", 0);
                 binding.videoPlayer.startButton.performClick();
            }
            else {
                 binding.videoPlayer.setVisibility(View.GONE);
                 binding.continuePlayLayout.setVisibility(View.VISIBLE);
                 binding.videoPlayer.setUp(classDetail.getVideoUrl(), "", 0);
            }
        }

         binding.itemNameText.setText(this.classDetail.getItemName());
         binding.priceText.setText(this.classDetail.getPrice() + "");
         // The label means "students learning". The two sales values are added inside the
         // parentheses before being joined to the label.
         binding.studentCountText.setText("在学人数:" + (this.classDetail.getDefaultSales() + this.classDetail.getSales()));

         // isSupportLoan returns a number, and only the value 1 shows the loan tag.
         binding.loanTag.setVisibility(this.classDetail.isSupportLoan() == 1 ? View.VISIBLE : View.GONE);

        // Any exception from setting the image is swallowed, so the image stays as it was and the
        // fields set above remain.
        try {
             binding.classImage.setImageURI(this.classDetail.getMobilePicUrl());
        } catch (Exception e) {

        }

    }

    /**
     * detailBrief must not be null. Each of the four texts hides its own block when it is null or
     * empty. The two list texts are split on semicolons, so "A;B;C" gives three grid cells. A
     * non-empty text does not make a hidden block visible again.
     */
    public void showProductBrief(ClassDetailProductBriefEntity detailBrief) {
        String typeCharacter = detailBrief.getClassTypeFeature();
        if(typeCharacter == null || typeCharacter.equals("")) {
             binding.featureLayout.setVisibility(View.GONE);
        }
        else {
             binding.featureText.setText(typeCharacter);
        }
        String study = detailBrief.getLearningTarget();
        if(study == null || study.equals("")) {
             binding.learningTargetLayout.setVisibility(View.GONE);
        }
        else {
             binding.learningTargetText.setText(study);
        }
        String service = detailBrief.getCorrespondingService();
        if(service == null || service.equals("")) {
             binding.serviceLayout.setVisibility(View.GONE);
        }
        else {
            // split drops trailing empty strings, so "A;B;" gives two items, while "A;;B" keeps an
            // empty middle item.
            String[] serviceItems = service.split(";");
            introduceAdapter.setItems(serviceItems);
        }

        String application = detailBrief.getApplicationPeople();
        if(application == null || application.equals("")) {
             binding.applicationPeopleLayout.setVisibility(View.GONE);
        }
        else {
            String[] applicationItems = application.split(";");
            applicationAdapter.setItems(applicationItems);
        }
    }

}
