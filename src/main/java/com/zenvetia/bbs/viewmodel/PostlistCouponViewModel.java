/*
 * Shows a user's coupons on a post list once the shared coupon config has loaded. The constructor
 * starts getCoupons, which either waits on CouponsConfigManager or queries the user's coupons with
 * status "UNACTIVE". A non-empty result sets couponVisible, hands the list to the CouponView and
 * registers a receiver that removes each broadcast coupon, hiding everything when the list
 * empties. While coupons are shown, onScroll shows or hides the coupon button from the list's
 * scroll offset, and release() unregisters the receiver.
 */
package com.zenvetia.bbs.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import com.zenvetia.core.CouponApi;
import com.zenvetia.core.CouponsConfigManager;
import com.zenvetia.core.IViewModel;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.greendao.entity.CouponItemEntity;
import com.zenvetia.core.network.request.callback.ResponseCallback;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostlistCouponViewModel implements IViewModel{

    /**
     * Intent action the coupon receiver listens for; senders must attach the used coupon as a
     * parcelable extra named "coupon".
     */
    private static String ACTION_COUPON_RECEIVER = "HomepageFragment_Coupon";
    /**
     * Observable visibility flag: set true in showCoupon and false once the receiver has removed
     * the last coupon.
     */
    public ObservableBoolean couponVisible = new ObservableBoolean(false);

    private Context context;
    private CouponView fragment;

    private BroadcastReceiver couponReceiver;

    /**
     * Re-runs getCoupons when the config finishes loading; CouponsConfigManager holds listeners
     * only weakly, so this field is what keeps the lambda reachable for as long as the view model
     * is.
     */
    private CouponsConfigManager.OnCouponsConfigChangeListener onCouponsConfigChangeListener = () -> getCoupons();
    private boolean isRegistered = false;

    /**
     * Mirrors couponVisible for the scroll handler, which toggles the button only while this is
     * true.
     */
    private boolean couponStatus = false;

    public PostlistCouponViewModel(CouponView fragment){
        this.fragment = fragment;
        // Stores the application context rather than the view's, so the receiver registration and
        // later queries outlive the view; getContext() must be non-null at construction.
        context = fragment.getContext().getApplicationContext();
        getCoupons();
    }

    private void getCoupons(){
        final CouponsConfigManager instance = CouponsConfigManager.getInstance();
        // While the config is not loaded, this only subscribes and returns;
        // CouponsConfigManager.keep() later sets loaded and calls the listener, which re-enters
        // here and reaches the query.
        if (!instance.isConfigLoaded()){
            if (!isRegistered){
                isRegistered = true;
                instance.addListener(onCouponsConfigChangeListener);
            }
            return;
        }
        // This query runs only once the config is loaded; until then, the method only registers
        // for updates.
        String uid = UserUtils.getUserId(context);
        // The reply goes to CouponQueryCallback, which holds this view model weakly and calls
        // showCoupon only for a non-empty list.
        CouponApi.queryCoupons(context, uid, "UNACTIVE",
                new CouponQueryCallback(this));
    }

    private void showCoupon(List<com.zenvetia.core.greendao.entity.CouponItemEntity> coupons){
        couponStatus = true;
        couponVisible.set(true);
        fragment.showCoupons(coupons);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_COUPON_RECEIVER);
        couponReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CouponItemEntity couponItemEntity = intent
                        .getParcelableExtra("coupon");
                // A broadcast without a "coupon" extra changes nothing.
                if (couponItemEntity == null) {
                    return;
                }
                // Removes only the first coupon with an equal coupon number; the break also ends
                // the for-each before the modified list could throw
                // ConcurrentModificationException.
                for (com.zenvetia.core.greendao.entity.CouponItemEntity entity : coupons) {
                    if (entity.getCouponNumber().equals(
                            couponItemEntity.getCouponNumber())) {
                        coupons.remove(entity);
                        break;
                    }
                }
                // Example: with two coupons shown, two broadcasts carrying their numbers leave
                // size 0, so the coupons hide, the scroll handler stops toggling the button and
                // the view gets onCouponsEmpty.
                if (coupons.size() == 0) {
                    couponVisible.set(false);
                    couponStatus = false;
                    fragment.onCouponsEmpty();
                }
            }
        };
        context.registerReceiver(couponReceiver, filter);
        fragment.onCouponReady();
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, for instance on a second call,
     * and the catch only prints that.
     */
    public void release(){
        if (couponReceiver != null){
            try {
                context.unregisterReceiver(couponReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static and weakly referenced, so a pending request does not keep the view model reachable;
     * if it has been collected, onSuccess does nothing.
     */
    static class CouponQueryCallback implements ResponseCallback {
        private String tag = CouponQueryCallback.class.getSimpleName();
        private WeakReference<PostlistCouponViewModel> viewModelRef;
        private Context context;

        CouponQueryCallback(PostlistCouponViewModel viewModel) {
            this.viewModelRef = new WeakReference<>(viewModel);
            this.context = viewModel.context;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            PostlistCouponViewModel viewModel = viewModelRef.get();
            if (jsonObject != null && viewModel != null) {
                JSONArray couponsArr = jsonObject.optJSONArray("coupons");
                List<com.zenvetia.core.greendao.entity.CouponItemEntity> coupons = com.zenvetia.core.greendao.entity.CouponItemEntity.Companion.parseJsonArray(couponsArr);
                // An empty list leaves the coupon area hidden and registers no receiver.
                if (coupons.size() < 1) {
                    return;
                }

                viewModel.showCoupon(coupons);
            }
        }

        @Override
        public void onError() {
            Log.e("duoduo", "queryCoupon onError: " );
        }

        @Override
        public void onFailure(String s) {
            ToastUtils.showToast(context, s);
        }
    }

    public interface CouponView {
        void onCouponReady();
        void showCoupons(List<com.zenvetia.core.greendao.entity.CouponItemEntity> coupons);
        void hideCouponButton();
        void showCouponButton();
        void onCouponsEmpty();
        Context getContext();
    }


    /** ------------------------------------------------------------
     *                          recycler  view define
     *  -----------------------------------------------------------------*/

    public PostRecyclerView.OnPostScrollListener onScroll = new PostRecyclerView.OnPostScrollListener() {
        @Override
        public void onScrolled(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollHeight) {
            // scrollHeight comes from PostRecyclerView.getScrollHeight: 0 or less (at the top)
            // shows the button and a positive value such as 120 hides it; nothing happens while no
            // coupons are shown.
            if (!couponStatus) {
                return;
            }
            if(scrollHeight <= 0){
                Log.e("duoduo", "showCouponButton: " + scrollHeight);
                if (!couponStatus) {
                    return;
                }
                 fragment.showCouponButton();
            }else{
                Log.e("duoduo", "hideCouponButton: " + scrollHeight);
                if (!couponStatus) {
                    return;
                }
                fragment.hideCouponButton();
            }
        }
    };
}
