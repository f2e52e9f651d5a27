/*
 * Lists the insurance entries offered with a class, one row per InsuranceShowInfo, each showing
 * its name. Tapping a row leads to one of two places. One fixed insurance number is tracked and
 * opens InsuranceInfoActivity with the class's itemNo and regionId. Every other entry opens its
 * notice URL as a web page titled with the insurance name. Rows come from
 * item_class_type_detail_insurance, and the holder's constructor binds their views through
 * ButterKnife.
 */
package com.zenvetia.mall.mall.classdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.entity.InsuranceShowInfo;
import com.zenvetia.mall.insurance.InsuranceInfoActivity;

import java.util.List;

public class ClassDetailInsuranceAdapter extends RecyclerView.Adapter<ClassDetailInsuranceAdapter.ViewHolder> {
    /**
     * Held by reference; a null list shows no rows.
     */
    private List<InsuranceShowInfo> insurances;
    private Context context;
    private String itemNo;
    private int regionId;

    /**
     * context is used both to inflate rows and to start the info page.
     */
    ClassDetailInsuranceAdapter(Context context, List<InsuranceShowInfo> insurances, String itemNo, int regionId) {
        this.context = context;
        this.insurances = insurances;
        this.itemNo = itemNo;
        this.regionId = regionId;
    }


    @Override
    public int getItemCount() {
        return insurances == null ? 0 : insurances.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final InsuranceShowInfo insuranceShowInfo = insurances.get(position);
        final String insuranceName = insuranceShowInfo.getInsuranceName();

        holder.insuranceName.setText(insuranceName);
        // Each bind sets a new listener, replacing the one from the row's previous item, so a
        // recycled row opens its current entry.
        holder.rlInsuranceClassDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String insuranceNo = insuranceShowInfo.getInsuranceNo();

                // insuranceNo must not be null, since equals is called on it. Only this one number
                // gets tracking and the in-app info page; any other value goes to the web page.
                if (insuranceNo.equals("BGTFX")){
                    //统计
                    StatisticsUtils.trackEvent(context, "Click_insurance", "productdetail_page");
                    InsuranceInfoActivity.start(ClassDetailInsuranceAdapter.this.context, ClassDetailInsuranceAdapter.this.itemNo,
                            ClassDetailInsuranceAdapter.this.regionId, insuranceNo);
                } else {
                    UserNavigator.openWebPage(insuranceShowInfo.getNoticeUrl(), insuranceName);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View itemView = LayoutInflater.from(context).inflate(LayoutIds.item_class_type_detail_insurance, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * The fields are package-private so the matching ViewBinding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView insuranceName;
        RelativeLayout rlInsuranceClassDetail;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
