/*
 * Abstract base for the chat screen's binding. A subclass resolves the message input, send button
 * and its row, message list, loading text and root layout, and passes them to this constructor,
 * which stores each in a public final field for direct use.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Chat screen views. Every field is set once in the constructor and declared non-null.
 */
public abstract class ChatFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText content;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView loading;
    @NonNull
    public final ImageButton send;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout viewSend;

    /**
     * Parameter order differs from field order, with viewSend second, right after content, so
     * subclasses must follow this signature and not the field list.
     */
    protected ChatFragmentBinding(Object _bindingComponent, View _root, EditText content, RelativeLayout viewSend, RecyclerView list, TextView loading, ImageButton send, LinearLayout contentLayout) {
        // Zero observed fields, so no variable change can ever schedule a rebind here.
        super(_bindingComponent, _root, 0);
        this.content = content;
        this.viewSend = viewSend;
        this.list = list;
        this.loading = loading;
        this.send = send;
        this.contentLayout = contentLayout;
    }


}
