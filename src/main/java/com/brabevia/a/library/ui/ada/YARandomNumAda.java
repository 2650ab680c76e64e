/*
 * Inflates one item_ya_random_num cell per list entry and writes the entry's decimal text into
 * tv_num. getItemCount and onBindViewHolder both read the list on each call, so a null list throws
 * on first layout.
 */
package com.brabevia.a.library.ui.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevia.a.library.R;

import java.util.List;

/**
 * Grid of the generated random numbers, one cell per number. It shows the caller's list itself,
 * so notifyDataSetChanged after the list changes is enough.
 */
public class YARandomNumAda extends RecyclerView.Adapter<YARandomNumAda.ViewHolder> {

    private Context mContext;
    private List<Integer> mList;

    public YARandomNumAda(Context context, List<Integer> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ya_random_num, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Overload resolution picks String.valueOf(Object), so 7 shows as "7" and a null entry as
        // "null".
        holder.tv_num.setText(String.valueOf(mList.get(position)));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the tv_num lookup once per inflated cell, so each rebind only sets its text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_num;

        ViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
