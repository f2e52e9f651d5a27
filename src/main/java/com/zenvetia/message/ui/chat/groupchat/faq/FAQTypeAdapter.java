/*
 * Shows FAQ types as a list of rows, highlights the selected types, and reports a tapped row's
 * position to OnTypeSelectListener. onCreateViewHolder inflates a row, and the holder's
 * constructor binds its views. onBindViewHolder then hands the holder the listener, the position
 * and the entity each time a row is shown or reused.
 */
package com.zenvetia.message.ui.chat.groupchat.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenvetia.message.ColorRes;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.entity.FAQTypeEntity;

import java.util.List;

public class FAQTypeAdapter extends RecyclerView.Adapter<FAQTypeAdapter.ViewHolder> {

	private Context context;
	private List<FAQTypeEntity> items;
	private OnTypeSelectListener listener;
	private LayoutInflater inflater;

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		viewHolder.mFaqTypeTv.setText(items.get(position).getFaqTypeName());
		viewHolder.bind(listener, position, items.get(position));
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View view = inflater.inflate(LayoutIds.item_faq_type_layout, viewGroup, false);
		return new ViewHolder(context, view);
	}

	static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView mFaqTypeTv;
		ImageView mArrowIv;

		int position;
		OnTypeSelectListener listener;
		Context context;


		ViewHolder(Context context, View itemView) {
			super(itemView);
			// This must run before the click listener is set below, because ButterKnife is what
			// fills mFaqTypeTv.
			ButterKnife.bind(this, itemView);
			this.context = context;
			mFaqTypeTv.setOnClickListener(this);
		}

		/**
		 * Runs on every rebind, so the stored listener and position always belong to the row
		 * currently shown. The arrow is always hidden. A selected entity gets the selected
		 * background and red text, and any other entity gets the normal background and gray text.
		 */
		void bind(OnTypeSelectListener listener, int position, FAQTypeEntity entity) {
			this.listener = listener;
			this.position = position;
			mFaqTypeTv.setText(entity.getFaqTypeName());
			mArrowIv.setVisibility(View.GONE);
			if (entity.isSelected()) {
				mFaqTypeTv.setBackgroundResource(DrawableIds.bg_faq_type_selected);
				mFaqTypeTv.setTextColor(ContextCompat.getColor(context, ColorRes.color_red_ce0000));
			} else {
				mFaqTypeTv.setBackgroundResource(DrawableIds.bg_faq_type_normal);
				mFaqTypeTv.setTextColor(ContextCompat.getColor(context, ColorRes.color_gray_888888));
			}
		}

		@Override
		public void onClick(View view) {
			// Reports the position saved at the last bind, not the holder's live adapter position.
			listener.onTypeSelected(position);
		}
	}

	public interface OnTypeSelectListener {
		void onTypeSelected(int position);
	}
}
