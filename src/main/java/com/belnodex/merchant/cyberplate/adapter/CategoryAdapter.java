/*
 * Flattens categories and operators (SubCategory entries) into one list of Item rows for a
 * RecyclerView, with a section header in front of each group when both lists are given. Each row's
 * type picks a holder through CatagoryViewHolder.createViewHolder, and that holder's bindItem
 * fills the row; header rows are reported as pinned to PinnedHeaderItemDecoration. Data rows post
 * a CategoryClickEvent carrying their adapter position on the default EventBus. An empty list
 * still yields one row of type TYPE_EMPTY_DATA, which gets a blank placeholder holder.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.events.CategoryClickEvent;
import com.belnodex.merchant.cyberplate.pojo.model.Category;
import com.belnodex.merchant.cyberplate.pojo.model.SubCategory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CatagoryViewHolder> implements PinnedHeaderItemDecoration.PinnedHeaderAdapter {
    /**
     * Matches neither Item type, so createViewHolder sends it to its default branch.
     */
    private static final int TYPE_EMPTY_DATA = 10;
    /**
     * This is static, so each constructor overwrites it. Every DataViewHolder loads icons with the
     * application context taken from the most recently built adapter.
     */
    private static Context context;
    private List<Item> items;
    private CategoryAdapter.OnClickAddDataListener mOnClickAddDataListener = null;

    /**
     * For example, two categories and three operators give: the category header at 0, categories
     * at 1 and 2 in section 0, the operators header at 3 in section 1, and operators at 4 to 6 in
     * section 1. With only one list non-null, no header is added and every row is in section 0,
     * starting at list position 0.
     */
    public CategoryAdapter(Context context, List<Category> category, List<SubCategory> operators) {
        CategoryAdapter.context = context.getApplicationContext();
        items = new ArrayList<Item>();
        int index = 0;
        if (category != null && operators != null) {
            Item sctC = new Item(Item.TYPE_SECTION, context.getString(R.string.sectionCategory), "", 0);
            sctC.setSectionPosition(0);
            sctC.setListPosition(0);
            items.add(sctC);
            index++;
        }
        if (category != null) {
            for (Category objCat : category) {
                // The four-argument constructor stores the category name as operatorName and "i"
                // as the id, hides the favorite button and keeps the icon resource id.
                Item itm = new Item(Item.TYPE_DATA, objCat.getName(), "i", objCat.getImageIcon());
                itm.setSectionPosition(0);
                itm.setListPosition(index);
                items.add(itm);
                index++;
            }
        }

        // The section index for operator rows drops to 0 when no category header comes before
        // them.
        int secndPos = 1;
        if (category != null && operators != null) {
            Item sctO = new Item(Item.TYPE_SECTION, context.getString(R.string.sectionOperators), "", 0);
            sctO.setSectionPosition(1);
            sctO.setListPosition(index);
            items.add(sctO);
            index++;
        } else {
            secndPos = 0;
        }
        if (operators != null) {
            for (SubCategory lstOperatorObj : operators) {
                // The five-argument constructor stores "0" as the id and the operator name as
                // operatorName, shows the favorite button and sets icon 0, so DataViewHolder hides
                // the icon.
                Item itm = new Item(Item.TYPE_DATA, "0", lstOperatorObj.getName(), false, 0);
                itm.setSectionPosition(secndPos);
                itm.setListPosition(index);
                items.add(itm);
                index++;
            }
        }

    }

    @Override
    public CategoryAdapter.CatagoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return CatagoryViewHolder.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.CatagoryViewHolder holder, final int position) {
        // When items is empty, the single placeholder row gets a null item, and only the
        // placeholder holder receives it.
        final Item item = items.size() > 0 ? items.get(position) : null;
        holder.bindItem(CategoryAdapter.this, item, position, getItemCount());
    }

    @Override
    public int getItemViewType(final int position) {
        /**
         * for empty recyclerview
         */
        if (items == null || items.size() == 0)
            return TYPE_EMPTY_DATA;

        // -1 is RecyclerView's no-position value, and it maps to TYPE_DATA.
        if (position != -1) {
            return items.get(position).getType();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The count is never 0: an empty list counts as one row, which getItemViewType maps to
        // TYPE_EMPTY_DATA.
        return items.size() > 0 ? items.size() : 1;
    }

    private void setOnClickAddDataListener(CategoryAdapter.OnClickAddDataListener mOnClickAddDataListener) {
        this.mOnClickAddDataListener = mOnClickAddDataListener;
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        // Lets the decoration pin section header rows and no others.
        return viewType == Item.TYPE_SECTION;
    }

    /**
     * One row of the flattened list. type is TYPE_DATA or TYPE_SECTION, sectionPosition is the
     * index of the row's group, and listPosition is the row's index in the adapter's list.
     */
    public static class Item {

        public static final int TYPE_DATA = 0;
        public static final int TYPE_SECTION = 1;
        private String operatorName;
        private String operatorId;
        private int type;
        private int sectionPosition;
        private int listPosition;
        int imageIcon;
        private boolean hideFavoriteButton = true;

        public Item(int type, String operatorId, String operatorName, boolean hideFavoriteButton, int imageIcon) {
            this.type = type;
            this.operatorId = operatorId;
            this.operatorName = operatorName;
            this.hideFavoriteButton = hideFavoriteButton;
            this.imageIcon = imageIcon;
        }

        /**
         * Takes the name before the id, the reverse of the five-argument form, and always hides
         * the favorite button.
         */
        public Item(int type, String operatorName, String operatorId, int imageIcon) {
            this(type, operatorId, operatorName, true, imageIcon);
        }


        @Override
        public String toString() {
            return getOperatorName();
        }

        public int getType() {
            return type;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public int getSectionPosition() {
            return sectionPosition;
        }

        public void setSectionPosition(int sectionPosition) {
            this.sectionPosition = sectionPosition;
        }

        public int getListPosition() {
            return listPosition;
        }

        public void setListPosition(int listPosition) {
            this.listPosition = listPosition;
        }

        public boolean isHideFavoriteButton() {
            return hideFavoriteButton;
        }

        public String getOperatorId() {
            return operatorId;
        }
    }

    interface OnClickAddDataListener {
        void onClickAddData(View view, int position);
    }

    /**
     * Header row; its label is found directly with findViewById rather than through a ButterKnife
     * field.
     */
    static class SectionViewHolder extends CategoryAdapter.CatagoryViewHolder {
        private TextView mSectionLabel;

        public SectionViewHolder(final View itemView, final int viewType) {
            super(itemView, viewType);
            mSectionLabel = (TextView) itemView.findViewById(R.id.textCategoryHeaderRow);
        }

        @Override
        public void bindItem(final CategoryAdapter adapter, final Item item, int position, int itemCount) {
            // The label shows the item's operatorName, which for a header is the section title
            // string.
            mSectionLabel.setText(item.toString());
            // A header layout may lack a divider; when one is present it is always hidden.
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Category or operator row; ButterKnife fills the label, the icon and the inherited optional
     * divider from the row view.
     */
    static class DataViewHolder extends CategoryAdapter.CatagoryViewHolder {

        @BindView(R.id.textCategoryRow)
        TextView mDataLabel;

        @BindView(R.id.categoryIcon)
        ImageView catogaryIcon;


        public DataViewHolder(final View itemView, final int viewType) {
            super(itemView, viewType);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(final CategoryAdapter adapter, final Item item, final int position, final int itemCount) {
            mDataLabel.setText(item.getOperatorName());
            mDataLabel.setOnClickListener(new ItemClickListener(position));
            // An icon of 0 means no drawable resource, which is the case for every operator row.
            if (item.imageIcon == 0) {
                catogaryIcon.setVisibility(View.GONE);
            } else {
                catogaryIcon.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, item.imageIcon);
                ViewGroup.LayoutParams params = catogaryIcon.getLayoutParams();
                // Converts 44 dp to pixels with the static application context, e.g. 88 px at
                // density 2.0; the cast drops any fraction.
                float dpWidthInPx  = 44 * context.getResources().getDisplayMetrics().density;
                params.width = (int)dpWidthInPx;
                params.height = (int)dpWidthInPx;
                catogaryIcon.setImageDrawable(drawable);
            }

            if (divider != null) {
                // Hides the divider under the last row only, e.g. at position 5 when itemCount is
                // 6.
                divider.setVisibility(position == itemCount - 1 ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * Keeps the position from bind time; the event carries an index into the whole list,
         * headers included.
         */
        class ItemClickListener implements View.OnClickListener {
            final int valPosition;

            ItemClickListener(int mPosition) {
                valPosition = mPosition;
            }

            @Override
            public void onClick(View view) {
                // Subscribers registered on the default EventBus receive the event; the adapter
                // holds no click listener of its own here.
                EventBus.getDefault().post(new CategoryClickEvent(valPosition));
            }
        }
    }

    /**
     * Base holder for all three row kinds; divider is optional because not every row layout has
     * one.
     */
    abstract static class CatagoryViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.divider)
        View divider;
        private final int mViewType;

        public CatagoryViewHolder(final View itemView, final int viewType) {
            super(itemView);
            mViewType = viewType;
        }

        public abstract void bindItem(final CategoryAdapter adapter, final Item item, final int position, final int itemCount);

        /**
         * Maps view types to layouts. Any other type, TYPE_EMPTY_DATA included, yields an empty holder.
         */
        public static CategoryAdapter.CatagoryViewHolder createViewHolder(final ViewGroup viewGroup, final int viewType) {
            final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            switch (viewType) {
                case Item.TYPE_DATA:
                    // Inflated against the parent for layout params but not attached, because
                    // RecyclerView adds the view itself.
                    final View normalView = layoutInflater.inflate(R.layout.row_category, viewGroup, false);
                    return new CategoryAdapter.DataViewHolder(normalView, viewType);
                case Item.TYPE_SECTION:
                    final View sectionView = layoutInflater.inflate(R.layout.row_category_header, viewGroup, false);
                    return new CategoryAdapter.SectionViewHolder(sectionView, viewType);
                default:
                    /**
                     * for empty recyclerview
                     */
                    return new CategoryAdapter.CatagoryViewHolder(new View(viewGroup.getContext()), viewType) {
                        @Override
                        public void bindItem(final CategoryAdapter adapter, final Item item, final int position, final int itemCount) {
                        }
                    };
            }
        }
    }
}
