/*
 * Wraps a data-bound list row inflated from the note layout and forwards the note text, the title
 * and a background resource into it; the binding is made in the constructor, so the setters can be
 * called right after construction.
 */
package com.bratanor.dudu.ui.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.bratanor.dudu.R;
import com.bratanor.dudu.databinding.ViewholderNoteBinding;
import com.bratanor.list.viewholder.BaseViewHolder;

public class NoteViewHolder extends BaseViewHolder{
    private ViewholderNoteBinding binding;
    public NoteViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_note);
        binding = DataBindingUtil.bind(itemView);
    }
    
    public void setNote(String note) {
        binding.setText(note);
    }

    public void setTitle(String title) {
        binding.setTitle(title);
    }

    /**
     * res is a resource id applied to the row's root view, replacing any background it had.
     */
    public void setBackground(int res) {
        binding.getRoot().setBackgroundResource(res);
    }
}
