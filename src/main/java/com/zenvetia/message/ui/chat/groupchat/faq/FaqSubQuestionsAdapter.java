/*
 * Lists FAQ questions as rows and reports a tapped row's position together with its question
 * entity to OnQuestionClickListener. It reuses the FAQ type row layout and its arrow view, and
 * always hides the arrow. The holder binds its views once when it is created, then takes the
 * listener, position and entity again on every bind.
 */
package com.zenvetia.message.ui.chat.groupchat.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenvetia.core.greendao.imentity.FaqQuestionEntity;
import com.zenvetia.message.LayoutIds;

import java.util.List;

public class FaqSubQuestionsAdapter extends RecyclerView.Adapter<FaqSubQuestionsAdapter.ViewHolder> {

    private List<FaqQuestionEntity> questions;

    private OnQuestionClickListener listener;

    private LayoutInflater inflater;

    private Context context;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.mFaqTypeTv.setText(questions.get(position).getQuestionName());
        viewHolder.bind(listener, position, questions.get(position));
    }

    @Override
    public int getItemCount() {
        // A null question list shows as an empty list.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Reuses the FAQ type row layout, so these holders bind the same text and arrow ids as the
        // type rows.
        View view = inflater.inflate(LayoutIds.item_faq_type_layout, viewGroup, false);
        return new ViewHolder(context, view);
    }

    public interface OnQuestionClickListener {

        /**
         * Receives both the position and the question entity, so a listener can act without
         * looking the question up again.
         */
        void onQuestionClick(int position, FaqQuestionEntity question);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mFaqTypeTv;
        ImageView mArrowIv;

        int position;
        OnQuestionClickListener listener;
        FaqQuestionEntity question;


        ViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mFaqTypeTv.setOnClickListener(this);
        }

        /**
         * Called for every shown or reused row, so the click handler always reports the question
         * currently displayed.
         */
        void bind(OnQuestionClickListener listener, int position, FaqQuestionEntity question) {
            this.listener = listener;
            this.position = position;
            this.question = question;
            mFaqTypeTv.setText(question.getQuestionName());
            mArrowIv.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Uses the position and question stored at the last bind.
            listener.onQuestionClick(position, question);
        }
    }
}
