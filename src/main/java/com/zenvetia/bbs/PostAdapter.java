/*
 * Feeds a RecyclerView with a list of post JSON objects, choosing a layout for each row from its
 * "contentType" field and binding it through the matching holder class. An optional coupon row can
 * be inserted at couponPosition, and every lookup after that slot is shifted back by one so the
 * rows still map onto items. Normal post rows share one PostSettingViewModel and the click handler
 * set on the adapter. The item list is replaced through setItems, or the public items field, and
 * this class sends no change notifications for it.
 */
package com.zenvetia.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.bbs.databinding.ItemFeedType6CopyBinding;
import com.zenvetia.bbs.databinding.ItemFeedType7Binding;
import com.zenvetia.bbs.databinding.ItemFeedType9Binding;
import com.zenvetia.bbs.feed.FeedAdViewModel;
import com.zenvetia.bbs.feed.adplatform.FeedType6ViewHolder;
import com.zenvetia.bbs.feed.adplatform.FeedType7ViewHolder;
import com.zenvetia.bbs.feed.adplatform.FeedType8ViewHolder;
import com.zenvetia.bbs.feed.adplatform.FeedType9ViewHolder;
import com.zenvetia.core.greendao.entity.CouponItemEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.melsanor.sdjg.lite.PostAdapterBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

public class PostAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    public List<JSONObject> items;
    private PostSettingViewModel settingViewModel;
    private Context context;

    private HandleClick handleClick;
    private String pageKey;
    private boolean enableClickAvatar = true;
    private String customUrl = null;

    /**
     * Coupon rows are inserted at couponPosition, an adapter position; -1 or an empty or null list
     * means no coupon row is added.
     */
    private ArrayList<CouponItemEntity> coupons;
    private int couponPosition = -1;

    public PostAdapter(Context context, String pageKey) {
        this.context = context;
        this.pageKey = pageKey;
        inflater = LayoutInflater.from(context);
        // One settings model is created per adapter and handed to every post holder in
        // _onCreateViewHolder, so the setters below change all post rows at once.
        settingViewModel = new PostSettingViewModel(context);
    }

    /**
     * Same setup as the two-argument constructor, plus the avatar-click flag and custom URL that
     * are later passed to every post row's bind.
     */
    public PostAdapter(Context context, String pageKey, boolean enableClickAvatar,
                       String customUrl) {
        this.context = context;
        this.pageKey = pageKey;
        this.enableClickAvatar = enableClickAvatar;
        this.customUrl = customUrl;
        inflater = LayoutInflater.from(context);
        settingViewModel = new PostSettingViewModel(context);
    }

    /**
     * The coupon slot only counts when a position is set and there is at least one coupon to show.
     */
    private boolean hasCoupon() {
        return couponPosition >= 0 && coupons != null && !coupons.isEmpty();
    }

    @Override
    public int _getItemCount() {
        // An empty or null list gives 0 rows even if a coupon is set; otherwise the coupon adds
        // one row only when its position falls inside the list, e.g. 5 items with couponPosition 2
        // gives 6 rows, and couponPosition 7 gives 5.
        return items == null || items.isEmpty() ? 0 : items.size() +
                (hasCoupon() && couponPosition < items.size() ? 1 : 0);
    }

    @Override
    public int _getItemViewType(int position) {
        // The coupon slot is checked before any item lookup, so it never reads from items.
        if (hasCoupon() && position == couponPosition) return 81193;

        // Rows after the coupon map to the item one index earlier, e.g. with couponPosition 2,
        // adapter position 3 reads items[2].
        if (hasCoupon() && position > couponPosition) position--;

        if (items == null) return 81192;

        JSONObject post = items.get(position);
        if (null == post) return 81192;
        // contentType 1 and unknown types use the normal post item
        int type = 81192;
        // optInt returns 0 when "contentType" is missing, which falls to the default normal post
        // type, like contentType 1 and any unlisted value.
        switch (post.optInt("contentType")) {
            case 4:
                type = 81196;
                break;
            case 6:
                type = 81199;
                break;
            case 7:
                type = 81200;
                break;
            case 8:
                type = 81201;
                break;
            case 9:
                type = 81202;
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This must use the same shift as _getItemViewType, so that the holder created for a row
        // binds the same item its type was taken from.
        if (hasCoupon() && position > couponPosition) position--;
        if (holder instanceof PostAdapterViewModel.PostHolder) {
            PostAdapterViewModel.PostHolder.bindHolder(holder, items.get(position), position,
                    pageKey, enableClickAvatar, customUrl);
        } else if (holder instanceof FeedAdViewModel.FeedAdViewHolder) {
            FeedAdViewModel.FeedAdViewHolder.bindIfFeedAd(holder, items.get(position), position,
                    pageKey);
        } else if (holder instanceof FeedType6ViewHolder) {
            ((FeedType6ViewHolder) holder).bind(this.items.get(position), position, this.pageKey, num -> {
                // The holder reports which row changed, and the lambda returns Unit.INSTANCE
                // because it implements a Kotlin function type.
                notifyItemChanged(num);
                return Unit.INSTANCE;
            });
        } else if (holder instanceof FeedType7ViewHolder) {
            ((FeedType7ViewHolder) holder).bind(this.items.get(position), position, this.pageKey);
        } else if (holder instanceof FeedType8ViewHolder) {
            ((FeedType8ViewHolder) holder).bind(this, this.items.get(position), position, this.pageKey);
        } else if (holder instanceof FeedType9ViewHolder) {
            ((FeedType9ViewHolder) holder).bind(this.items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types not matched here, the contentType 4 type among them, get the normal post holder.
        if (viewType == 81199) {
            return new FeedType6ViewHolder(ItemFeedType6CopyBinding
                    .inflate(inflater, parent, false));
        } else if (viewType == 81200) {
            return new FeedType7ViewHolder(ItemFeedType7Binding
                    .inflate(inflater, parent, false));
        } else if (viewType == 81201) {
            // This holder builds its own view from the context and parent, not from a binding
            // inflated here.
            return new FeedType8ViewHolder(this.context, parent);
        } else if (viewType == 81202) {
            return new FeedType9ViewHolder(ItemFeedType9Binding
                    .inflate(inflater, parent, false));
        } else {
            PostAdapterViewModel.PostHolder holder = new PostAdapterViewModel.PostHolder(
                    PostAdapterBinding.inflate(inflater, parent, false));
            // The handler is captured when the holder is created, so setHandleClick must be called
            // before rows are laid out; holders that already exist keep the old handler.
            holder.setClickHandler(handleClick);
            holder.bindSettings(settingViewModel);
            return holder;
        }
    }

    public JSONObject getItem(int position) {
        // Takes an index into items, not an adapter position, so the coupon offset is not applied
        // here; out-of-range indexes return null.
        if (items != null && position < items.size() && position >= 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public void setShowDistance(boolean showDistance) {
        // Writes into the shared settings model's anonymousEnabled field, so every post row bound
        // to that model gets the new value.
        settingViewModel.anonymousEnabled.set(showDistance);
    }

    public void setHandleClick(HandleClick handleClick) {
        this.handleClick = handleClick;
    }

    public void setItems(List<JSONObject> items) {
        // Only swaps the reference; no change notification is sent, so the caller has to refresh
        // the adapter afterwards.
        this.items = items;
    }

    public void setCouponVisible(boolean couponVisible) {
        // Drives the shared model's commentEnabled field for all post rows.
        settingViewModel.commentEnabled.set(couponVisible);
    }

    public void resetLoadState() {
        // Clears the shared model's forwardEnabled flag for all post rows.
        settingViewModel.forwardEnabled.set(false);
    }
}
