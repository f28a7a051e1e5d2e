/*
 * Feeds a fixed list of five localized problem-menu strings, read once from resources in the
 * constructor, into a list view. Each row is an item_problem layout whose question text is set
 * from the string at that position, and its child views are cached in a holder stored in the row's
 * tag so recycled rows skip the lookups.
 */
package com.dalnezo.app.components.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnezo.app.R;
import com.dalnezo.app.model.Order;

public class ProblemAdapter extends BaseAdapter {
    Context context;
    String[] menu;
    LayoutInflater layoutInflater;
    Order data = null;

    public ProblemAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // The array order fixes the row positions, so getCount is five and getItem(2) returns the
        // third menu string.
        menu = new String[]{
                context.getString(R.string.problem_menu_1),
                context.getString(R.string.problem_menu_2),
                context.getString(R.string.problem_menu_3),
                context.getString(R.string.problem_menu_4),
                context.getString(R.string.problem_menu_5)
        };
    }

    @Override
    public int getCount() {
        return menu.length;
    }

    @Override
    public String getItem(int i) {
        return menu[i];
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the string's hash, so two equal menu strings would share an id.
        return menu[i].hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProblemAdapter.ViewHolder vh;
        // A null view means there is no row to recycle, so one is inflated and given a new holder;
        // otherwise the holder already stored in its tag is reused.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_problem, null);
            vh = new ProblemAdapter.ViewHolder();
            vh.card = view.findViewById(R.id.layout_item_problem);
            vh.question = view.findViewById(R.id.tv_item_question);
            view.setTag(vh);
        }else {
            vh = (ProblemAdapter.ViewHolder) view.getTag();
        }
        vh.question.setText(menu[i]);
        return view;
    }

    static class ViewHolder {
        ConstraintLayout card = null;
        TextView question =null;
    }

}
