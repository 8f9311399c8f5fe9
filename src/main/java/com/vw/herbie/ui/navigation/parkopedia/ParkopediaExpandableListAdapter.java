/*
 * Feeds the grouped detail rows to an ExpandableListView: groups are the titles in list order, and
 * each group's children are the rows stored under that title in the map. Group headers use the
 * platform's one-line list item in bold, and child rows use a holder-backed row layout with title,
 * value and separator. The list and map are stored as given, not copied, and are read afresh on
 * every call.
 */
package com.vw.herbie.ui.navigation.parkopedia;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.FontTextView;

import java.util.List;
import java.util.Map;

public class ParkopediaExpandableListAdapter extends BaseExpandableListAdapter {
    private final List<String> groupTitles;
    private final Context context;
    private final Map<String, List<ParkopediaDetailRow>> children;
    private final int horizontalPadding;

    /**
     * Caches a child row's views; it is stored as the row's tag so recycled rows skip the id
     * lookups.
     */
    protected static class ViewHolder {
        @BindView(R.id.label_title)
        protected FontTextView titleTextView;
        @BindView(R.id.label_value)
        protected FontTextView valueTextView;
        @BindView(R.id.separator)
        protected ImageView separator;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ParkopediaExpandableListAdapter(final Context context, final List<String> groupTitles, final Map<String, List<ParkopediaDetailRow>> children) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.children = children;
        // Read once; applied as left padding to each newly inflated header and row.
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.default_field_horizontal_margin);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires every title to have an entry in children; a missing one makes get return null
        // and size throw NullPointerException.
        return children.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupTitle(groupPosition);
    }

    public String getGroupTitle(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public ParkopediaDetailRow getChildItem(final int groupPosition, final int childPosition) {
        return children.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String title = getGroupTitle(groupPosition);
        View view = convertView;
        // A reused view already has its padding, so padding is set only on inflation.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the inflated layout's own layout params are dropped and the list
            // supplies defaults.
            view = inflater.inflate(android.R.layout.simple_list_item_1, null);
            view.setPadding(horizontalPadding, 0, 0, 0);
        }
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // A null typeface with BOLD selects the default font family in bold.
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(title);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;

        if (view != null) {
            // The tag holds the ViewHolder stored when this row was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_parkopedia_list, null);
            view.setPadding(horizontalPadding, 0, 0, 0);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        final ParkopediaDetailRow item = getChildItem(groupPosition, childPosition);

        viewHolder.titleTextView.setText(item.getTitle());
        viewHolder.valueTextView.setText(item.getValue());
        // INVISIBLE rather than GONE keeps the separator's space, so title-only rows stay aligned
        // with rows that carry a value.
        if (item.getValue() != null) {
            viewHolder.separator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.separator.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means child rows cannot be selected or clicked.
        return false;
    }
}
