/*
 * Shows a one-button notice dialog and reports the button press to an AcknowledgeListener. Its
 * text can be passed to the constructor. onCreateView makes the window background transparent,
 * inflates the layout and replaces the text only for a non-empty message. It then makes this
 * fragment the button's click handler.
 */
package com.zenvetia.mall.ko.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;

public class NonSupportDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Set only by the message constructor. The no-argument constructor, which the system uses to
     * recreate a fragment, leaves it null, and the layout's default text is shown.
     */
    private String  message;

    @SuppressLint("ValidFragment")
    public NonSupportDialogFragment(String message){
        this.message = message;
    }

    /**
     * Lets the fragment be created without arguments; message then stays null.
     */
    public NonSupportDialogFragment() {}

    public interface AcknowledgeListener{
        void onAcknowledge();
    }

    private AcknowledgeListener listener;

    public void setListener(AcknowledgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the acknowledge button is handled, and the dialog is not dismissed here.
        int acknowledgeId = v.getId();
        if(acknowledgeId == ViewIds.btn_nonsupport_isee){
            if(null != listener){
                listener.onAcknowledge();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if(null != dialog){
            Window window = dialog.getWindow();
            if(null != window){
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        View view = inflater.inflate(LayoutIds.dialogfragment_nonsupport, container, false);
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the layout text.
        if(!TextUtils.isEmpty(message)){
            TextView textView = (TextView) view.findViewById(ViewIds.introduce);
            textView.setText(message);
        }

        setupClickListener(view);
        return view;

    }

    private void setupClickListener(View view){
        view.findViewById(ViewIds.btn_nonsupport_isee).setOnClickListener(this);


    }
}
