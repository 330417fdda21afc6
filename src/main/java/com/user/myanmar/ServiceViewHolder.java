/*
 * Wraps one RecyclerView row and writes text into two of its TextViews.
 */
package com.user.myanmar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class ServiceViewHolder extends RecyclerView.ViewHolder {
    public ServiceViewHolder(View itemView) {
        super(itemView);
    }

    public void setServiceName(String name) {
        // Looked up on each call; a row without this id yields null, so setText throws.
        TextView textView = this.itemView.findViewById(R.id.mark);
        textView.setText(name);
    }

    public void setServiceMessage(String message) {
        TextView textView = this.itemView.findViewById(R.id.text_gchat_message_me);
        textView.setText(message);
    }
}
