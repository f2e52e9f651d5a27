/*
 * Shows a two-button confirmation dialog and passes the user's choice to a ConfirmationListener.
 * The caller registers the listener with setListener. onCreateView makes the window background
 * transparent, inflates the layout and fills the text view when message is non-null. It then wires
 * both buttons to this fragment's onClick, which dispatches on the clicked view's id.
 */
package com.zenvetia.mall.ko.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;

@SuppressLint("ValidFragment")
public class ConfirmationDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * While this is null the layout's own text stays; onCreateView overwrites the text view only
     * when it is set.
     */
    private String message;

    public interface ConfirmationListener{
        void onConfirm();
        void onCancel();
    }

    /**
     * Optional: while it is null, both buttons do nothing. It is a plain field, so it is not kept
     * when the system recreates the fragment.
     */
    private ConfirmationListener listener;

    public void setListener(ConfirmationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two buttons falls through with no effect, and neither branch
        // dismisses the dialog.
        int clickId = v.getId();
        if(clickId == ViewIds.ko_confirmation_cancel){
            if(null != listener){
                listener.onCancel();
            }
        }else if(clickId == ViewIds.ko_confirmation_ok){
            if(null != listener){
                listener.onConfirm();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as an embedded view rather than as a
        // dialog, hence the guard. The transparent background lets the layout's own shape show at
        // the edges.
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(null != window){
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View view = inflater.inflate(LayoutIds.dialogfragment_confirmation, container, false);
        if(null != message){
            TextView textView = (TextView) view.findViewById(ViewIds.introduce);
            textView.setText(message);
        }
        setupClickListeners(view);
        return  view;
    }

    private  void setupClickListeners(View view){
        view.findViewById(ViewIds.ko_confirmation_cancel).setOnClickListener(this);
        view.findViewById(ViewIds.ko_confirmation_ok).setOnClickListener(this);
    }
}
