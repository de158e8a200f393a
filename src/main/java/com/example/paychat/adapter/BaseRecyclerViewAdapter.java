/*
 * Keeps the context, the item list and one LayoutInflater built from that context. Subclasses
 * create and bind their own view holders, and the item count always comes from the list's current
 * size.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

//RecyclerView适配器基类, the list is shared with the caller
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    private final List<T> data;
    private final LayoutInflater inflater;

    public BaseRecyclerViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getItemCount() {
        // Reads size() on every call, so items added to the shared list show once the adapter is
        // notified.
        return data.size();
    }
}
