/*
 * Model for a topic card. parseJson fills the observable fields from topic JSON and wraps the
 * title in '#' marks. getCount builds the participant text from discussCount. intentTopic logs a
 * statistics event when a page key is set, then opens the topic through ChatLauncher.
 */
package com.zenvetia.bbs.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.IViewModel;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.utils.StatisticsUtils;

import org.json.JSONObject;

public class FeedTopicViewModel implements IViewModel {
    private static final String TAG = "FeedTopicViewModel";

    public ObservableInt position = new ObservableInt();

    public ObservableInt topicId = new ObservableInt();
    public ObservableField<String> topicTitle = new ObservableField<>();
    public ObservableField<String> topicBrief = new ObservableField<>();
    public ObservableInt discussCount = new ObservableInt();
    public ObservableField<String> mediaLinks = new ObservableField<>();

    public ObservableField<String> pageKey = new ObservableField<>();
    private Context context;

    private void parseJson(JSONObject jsonTopic) {
        if (jsonTopic == null) {
            return;
        }
        this.topicId.set(jsonTopic.optInt("topicId"));
        // "Travel" becomes "#Travel#", and a missing key gives "##".
        this.topicTitle.set("#" + jsonTopic.optString("topicTitle") + "#");
        this.topicBrief.set(jsonTopic.optString("topicBrief"));
        this.discussCount.set(jsonTopic.optInt("discussCount"));
        // Stored as raw text from the JSON.
        this.mediaLinks.set(jsonTopic.optString("mediaLinks"));
    }

    public ObservableField<String> getCount() {
        // Returns a new field on each call, so it is a snapshot. A count of 12 gives "12人参与", and
        // a later change to discussCount is not reflected.
        return new ObservableField<>(discussCount.get() + "人参与");
    }

    public void intentTopic(View view) {
        // Logging needs a non-empty page key, but the topic opens either way.
        if (!TextUtils.isEmpty(pageKey.get()))
            StatisticsUtils.logActionWithId(context, "view_topic", pageKey.get(), topicId.get());
        ChatLauncher.openTopic(topicId.get());
    }

    private FeedTopicViewModel(Context context) {
        this.context = context;
    }

    public static class FeedTopicViewHolder extends RecyclerView.ViewHolder {
        protected FeedTopicViewHolder() {
            super(null);
        }
    }
}
