/*
 * Edits a list of level entries for one dance type, one row per entry. Each change is written
 * straight into the caller's list, and the whole list is passed to the data-change listener. When
 * the type is "中国舞" each row is a spinner over four fixed ranges; for any other type, including
 * null, it is a free-text field. The first row's button appends an empty entry, every other row's
 * button deletes its own, and RecyclerView notifications keep the rows in step with the list.
 * setDanceType switches the type and resets the entries.
 */
package com.bradalio.jkt.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.MyUtils;

import java.util.ArrayList;

public class GoldTeacherLevelAddAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, changed in place by spinner picks, typing, adds and deletes; its size is
     * the row count.
     */
    private ArrayList<String> list;
    private final Context context;
    /**
     * Decides the kind of every row; null selects the free-text field.
     */
    private String danceTypeName;
    /**
     * Filled in onCreateViewHolder and read during bind, which works because RecyclerView creates
     * a holder before binding it. Each holder creation rebuilds it with the same four ranges.
     */
    private ArrayList<String> spinnerList;

    public GoldTeacherLevelAddAdapter(Context context, ArrayList<String> list, String danceTypeName) {
        this.list = list;
        this.context = context;
        this.danceTypeName = danceTypeName;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_teacher_level_add, parent, false);
        spinnerList = new ArrayList<>();
        spinnerList.add("1-3级");
        spinnerList.add("4-6级");
        spinnerList.add("7-8级");
        spinnerList.add("9-10级");
        return new MyViewHolder(view);
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Spinner sp_type = holder.itemView.findViewById(R.id.sp_type);
        EditText et_type = holder.itemView.findViewById(R.id.et_type);
        ImageView iv_btn = holder.itemView.findViewById(R.id.iv_btn);
        if (danceTypeName != null && danceTypeName.equals("中国舞")) {
            sp_type.setVisibility(View.VISIBLE);
            et_type.setVisibility(View.GONE);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, spinnerList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_type.setAdapter(adapter);
            sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Writes the chosen range into the slot at the position captured when this row
                    // was bound.
                    list.set(position, spinnerList.get(pos));
                    if (mOnDataChangeListener != null) {
                        mOnDataChangeListener.onChange(list);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Preselects the stored range: the entry "4-6级" selects index 1, and an entry that
            // matches no range gets no setSelection call.
            if (list != null && !MyUtils.isStringEmpty(list.get(position))) {
                for (int i = 0; i < spinnerList.size(); i++) {
                    if (spinnerList.get(i).equals(list.get(position))) {
                        sp_type.setSelection(i);
                    }
                }
            }
        } else {
            sp_type.setVisibility(View.GONE);
            et_type.setVisibility(View.VISIBLE);

            // Removes the watcher a recycled EditText kept from its previous row before calling
            // setText; otherwise setText would fire it and write this row's text into the earlier
            // row's slot. The new watcher is stored in the view tag for the next bind.
            et_type.removeTextChangedListener((TextWatcher) et_type.getTag());
            et_type.setText(list.get(position));
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A row deleted after this bind can leave position at or past the end of the
                    // list; the check skips the write instead of letting list.set throw.
                    if (position < list.size()) {
                        list.set(position, s.toString());
                        if (mOnDataChangeListener != null) {
                            mOnDataChangeListener.onChange(list);
                        }
                    }
                }
            };
            et_type.addTextChangedListener(watcher);
            et_type.setTag(watcher);
        }
        // The first row adds a new entry, every other row deletes itself
        if (position == 0) {
            iv_btn.setImageResource(R.mipmap.icon_level_add);
        } else {
            iv_btn.setImageResource(R.mipmap.icon_level_del);
        }

        iv_btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                Log.e("GoldTeacherLevelAdd", position + "-" + list.size());
                if (list != null) {
                    // The position comes from this bind. Tapping add on a list of 2 appends "" and
                    // inserts row 2; deleting row 2 of 4 removes that entry and leaves 3.
                    if (position == 0) {
                        list.add("");
                        notifyItemInserted(list.size() - 1);
                    } else if (position < list.size()) {
                        list.remove(position);
                        notifyItemRemoved(holder.getLayoutPosition());
                        // The rows that shift up are rebound, so their listeners capture their new
                        // positions.
                        notifyItemRangeChanged(position, list.size() - position);
                    }
                }
                Log.e("GoldTeacherLevelAdd", position + "-" + list.size());
                // Fires after every tap, even when a stale position left the list unchanged.
                if (mOnDataChangeListener != null) {
                    mOnDataChangeListener.onChange(list);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Acts only when the new type differs from the current one; both the current type and the
     * argument must be non-null. It clears the held list and appends the starting entry to the
     * list argument: "1-3级" for "中国舞", "" otherwise. A caller that passes the same list given to
     * the constructor ends up with that single entry as the only row, and then every row is
     * rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setDanceType(String danceTypeName, ArrayList<String> list) {
        if (!this.danceTypeName.equals(danceTypeName)) {
            this.danceTypeName = danceTypeName;
            this.list.clear();
            if (danceTypeName.equals("中国舞")) {
                list.add("1-3级");
            } else {
                list.add("");
            }
            this.notifyDataSetChanged();
        }
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Null until set; each edit, add or delete checks it before calling.
     */
    private OnDataChangeListener mOnDataChangeListener;

    public void setOnDataChangeListener(OnDataChangeListener mOnDataChangeListener) {
        this.mOnDataChangeListener = mOnDataChangeListener;
    }

    public interface OnDataChangeListener {
        void onChange(ArrayList<String> list);
    }
}
