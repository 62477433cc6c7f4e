/*
 * Lists the notes of an order, one row per UserNoteInfo with its content and time. getView
 * inflates item_note only when no row is recycled. The ViewHolder kept in the row's tag saves the
 * lookups, so only the two texts are set on each call.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.info.UserNoteInfo;

import java.util.List;

/**
 * 订单详情的留言列表: each row shows NOTE_CONTENT and NOTE_TIME.
 */
public class NoteAdapter extends BaseAdapter {
    private Context context;
    private List<UserNoteInfo> list;

    public NoteAdapter(Context context, List<UserNoteInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One row per note; an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // No parent is passed, so the list view sizes the row itself.
            view = View.inflate(context, R.layout.item_note, null);
            holder.noteContent = (TextView) view.findViewById(R.id.noteContent);
            holder.noteTime = (TextView) view.findViewById(R.id.noteTime);
            // The holder travels with the row view, so a recycled row skips findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both texts are set on every call, so a recycled row never keeps the previous note.
        holder.noteContent.setText(list.get(i).getNOTE_CONTENT());
        holder.noteTime.setText(list.get(i).getNOTE_TIME());
        return view;
    }

    public class ViewHolder {
        private TextView noteContent;
        private TextView noteTime;
    }
}
