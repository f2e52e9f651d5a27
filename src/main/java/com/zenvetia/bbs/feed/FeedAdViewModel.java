/*
 * Drives an ad card in a feed. FeedAdViewHolder.bind creates a new model, fills it from the ad
 * JSON, attaches it to ItemFeedAdBinding and flushes bindings at once. On click, the model logs a
 * statistics event if a page key is set. It then routes through SkipRouter with the parsed skip
 * fields if the user is logged in, or opens login otherwise. The constructor is private, so models
 * are created only inside the holder.
 */
package com.zenvetia.bbs.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.bbs.databinding.ItemFeedAdBinding;
import com.zenvetia.core.IViewModel;
import com.zenvetia.core.SkipRouter;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.StatisticsUtils;

import org.json.JSONObject;

public class FeedAdViewModel implements IViewModel {
    private static final String TAG = "FeedAdViewModel";

    public ObservableInt position = new ObservableInt();
    public ObservableField<String> pageKey = new ObservableField<>();

    private ObservableInt skipType = new ObservableInt();
    private ObservableField<String> skipName = new ObservableField<>();
    private ObservableInt skipId = new ObservableInt();
    public ObservableField<String> contentPic = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();

    private Context context;

    /**
     * 点击广告
     *
     * @param view
     */
    public void onAdClick(final View view) {
        // A null or empty page key skips logging, but the click still navigates.
        if (!TextUtils.isEmpty(pageKey.get()))
            StatisticsUtils.logAction(context, "view_pic", pageKey.get(), contentPic.get());

        // Login is checked at click time, so a login after binding takes effect.
        if (UserUtils.isLoggedIn(context))
            SkipRouter.navigate(context, skipType.get(), skipName.get(), skipId.get(), title.get());
        else
            UserNavigator.goToLogin(context);
    }

    public void parse(JSONObject jsonFeedAd) {
        if (jsonFeedAd == null) {
            return;
        }
        // Missing keys leave 0 or "" through the opt defaults.
        this.skipType.set(jsonFeedAd.optInt("skipType"));
        this.skipName.set(jsonFeedAd.optString("skipName"));
        this.skipId.set(jsonFeedAd.optInt("skipId"));
        this.contentPic.set(jsonFeedAd.optString("contentPic"));
        // The title is read from the skipTitle key and passed to SkipRouter as its last argument.
        this.title.set(jsonFeedAd.optString("skipTitle"));
    }

    private FeedAdViewModel(Context context) {
        this.context = context;
    }

    public static class FeedAdViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemFeedAdBinding binding;

        protected FeedAdViewHolder(ItemFeedAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        public void bind(JSONObject jsonObject, int position, String pageKey) {
            // A new model on each bind keeps a recycled holder from holding the previous ad's
            // state.
            FeedAdViewModel viewModel = new FeedAdViewModel(this.context);
            viewModel.position.set(position);
            viewModel.parse(jsonObject);
            // parse does not touch pageKey, so it is set separately.
            viewModel.pageKey.set(pageKey);
            this.binding.setVmodel(viewModel);
            // Applies the new values right away instead of on the next frame.
            this.binding.executePendingBindings();
        }

        public static void bindIfFeedAd(RecyclerView.ViewHolder holder, JSONObject jsonObject, int position, String pageKey) {
            // Holders of other types are ignored, so callers may pass any holder.
            if (holder instanceof FeedAdViewHolder) {
                ((FeedAdViewHolder) holder).bind(jsonObject, position, pageKey);
            }
        }
    }
}
