/*
 * Shows a centred text message as the whole page, built in code without a layout. The message
 * survives recreation through the saved state, so setMessage is needed only on the first instance.
 * It must come before the view is created, because later calls do not update the text.
 */
package com.melsanor.sdjg.lite.ui.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stands in a home tab whose module gives no page: it shows why.
 */
public class HomeBlankFragment extends Fragment {
    private static final String KEY_MESSAGE = "message";

    private String message = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Keeps the current value if the key is absent.
            message = savedInstanceState.getString(KEY_MESSAGE, message);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_MESSAGE, message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(message);
        return view;
    }
}
