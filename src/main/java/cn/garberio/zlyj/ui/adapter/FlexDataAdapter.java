package cn.garberio.zlyj.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.zlyj.R;
import cn.garberio.zlyj.pojo.AttrValuesItem;
import cn.garberio.zlyj.pojo.AttrsItem;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SKU chooser of the buy / add-cart / cut / join-group dialogs: one row per attribute (colour,
 * size...), each row a wrap of value chips.
 * <p>
 * result holds the attrValueIds of each attribute in attribute order, e.g. [[1, 2], [7, 8]]. The
 * maps are keyed by the sorted id list of one in-stock SKU, e.g. [2, 7]; a SKU absent from
 * quantityMap is out of stock. A chip is enabled only if some in-stock SKU contains it together
 * with the values already chosen in the other rows.
 * <p>
 * Once every row has a value, the dialog views are filled in (inventory as "库存N件", which the
 * quantity listeners parse between 存 and 件; price; SKU picture) and {@link callBackMethod} gets
 * the SKU. selectIdList holds the chosen id of every row in row order (unsorted). While the choice
 * is incomplete the inventory text is empty, which the confirm listeners read as "no SKU chosen",
 * and the price falls back to showPrice.
 * <p>
 * Written in Java on purpose: the callback implementations declare the last parameter both as
 * {@code ArrayList<Int>} and {@code ArrayList<Int>?}, which only a Java interface accepts.
 */
public class FlexDataAdapter extends RecyclerView.Adapter<FlexDataAdapter.AttrViewHolder> {

    /**
     * Receives the chosen SKU. discountId is 0 when the dialog has no discount map.
     */
    public interface callBackMethod {
        void callBack(double price, int skuId, String skuName, int discountId, ArrayList<Integer> selectIdList);
    }

    private static final int CHIP_SELECTED_COLOR = 0xFFF72343;
    private static final int CHIP_SELECTED_FILL = 0xFFFFF0F2;
    private static final int CHIP_FILL = 0xFFF5F5F5;
    private static final int CHIP_STROKE = 0xFFF5F5F5;
    private static final int CHIP_TEXT = 0xFF333333;

    private final Context context;
    private final TextView tvPrice;
    private final TextView tvInventory;
    private final ImageView ivGoodsImage;
    private final String showPrice;
    private final String defaultImageUrl;
    /**
     * Kind of dialog that owns the adapter; every current caller passes 0 (plain product).
     */
    private final int type;

    private List<? extends List<Integer>> result = new ArrayList<>();
    private List<AttrsItem> attrs = new ArrayList<>();
    private Map<? extends List<Integer>, Double> priceMap = new HashMap<>();
    private Map<? extends List<Integer>, String> imageMap = new HashMap<>();
    private Map<? extends List<Integer>, Integer> quantityMap = new HashMap<>();
    private Map<? extends List<Integer>, Integer> skuIdMap = new HashMap<>();
    @Nullable
    private Map<? extends List<Integer>, Integer> discountIdMap;
    /**
     * One product of attrValueIds per in-stock SKU, as built by the dialogs. Only kept: whether a
     * value can be chosen is decided from the SKU keys themselves.
     */
    private ArrayList<Integer> resultData = new ArrayList<>();

    /**
     * Chosen attrValueId per row, -1 for a row without a choice.
     */
    private final ArrayList<Integer> selectIds = new ArrayList<>();

    @Nullable
    private callBackMethod callBack;

    public FlexDataAdapter(Context context, TextView tvPrice, TextView tvInventory, ImageView ivGoodsImage,
                           String showPrice, @Nullable String defaultImageUrl, int type) {
        this.context = context;
        this.tvPrice = tvPrice;
        this.tvInventory = tvInventory;
        this.ivGoodsImage = ivGoodsImage;
        this.showPrice = showPrice;
        this.defaultImageUrl = defaultImageUrl;
        this.type = type;
    }

    public void setResultData(ArrayList<Integer> resultData) {
        this.resultData = new ArrayList<>();
        if (resultData != null) {
            this.resultData = resultData;
        }
    }

    /**
     * Replaces the attributes and SKU maps and clears the current choice. discountIdMap may be
     * null.
     */
    public void setData(List<? extends List<Integer>> result,
                        List<AttrsItem> attrs,
                        Map<? extends List<Integer>, Double> priceMap,
                        Map<? extends List<Integer>, String> imageMap,
                        Map<? extends List<Integer>, Integer> quantityMap,
                        Map<? extends List<Integer>, Integer> skuIdMap,
                        @Nullable Map<? extends List<Integer>, Integer> discountIdMap) {
        this.result = new ArrayList<List<Integer>>();
        if (result != null) {
            this.result = result;
        }
        this.attrs = new ArrayList<>();
        if (attrs != null) {
            this.attrs = attrs;
        }
        this.priceMap = new HashMap<List<Integer>, Double>();
        if (priceMap != null) {
            this.priceMap = priceMap;
        }
        this.imageMap = new HashMap<List<Integer>, String>();
        if (imageMap != null) {
            this.imageMap = imageMap;
        }
        this.quantityMap = new HashMap<List<Integer>, Integer>();
        if (quantityMap != null) {
            this.quantityMap = quantityMap;
        }
        this.skuIdMap = new HashMap<List<Integer>, Integer>();
        if (skuIdMap != null) {
            this.skuIdMap = skuIdMap;
        }
        this.discountIdMap = discountIdMap;
        selectIds.clear();
        for (int i = 0; i < this.result.size(); i++) {
            selectIds.add(-1);
        }
        notifyDataSetChanged();
    }

    public void setCallBackMethod(callBackMethod callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public AttrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flex_data, parent, false);
        return new AttrViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttrViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    class AttrViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvAttrName;
        private final RecyclerView rvAttrValues;

        AttrViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAttrName = itemView.findViewById(R.id.tv_attr_name);
            rvAttrValues = itemView.findViewById(R.id.rv_attr_values);
            FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(itemView.getContext());
            flexLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvAttrValues.setLayoutManager(flexLayoutManager);
            // The chips are rebound through the outer adapter, so nested scrolling is not needed.
            rvAttrValues.setNestedScrollingEnabled(false);
        }

        void bind(int row) {
            tvAttrName.setText(attrName(row));
            rvAttrValues.setAdapter(new ValueAdapter(row));
        }
    }

    /**
     * The chips of one attribute row.
     */
    class ValueAdapter extends RecyclerView.Adapter<ValueAdapter.ValueViewHolder> {
        private final int row;

        ValueAdapter(int row) {
            this.row = row;
        }

        @NonNull
        @Override
        public ValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku_second, parent, false);
            return new ValueViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ValueViewHolder holder, int position) {
            final int valueId = result.get(row).get(position);
            TextView tvValue = holder.tvValue;
            tvValue.setText(valueName(row, position));
            boolean selected = selectIds.get(row) == valueId;
            boolean selectable = selected || isSelectable(row, valueId);
            tvValue.setSelected(selected);
            tvValue.setEnabled(selectable);
            tvValue.setAlpha(selectable ? 1f : 0.4f);
            styleChip(tvValue, selected);
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onValueClick(row, valueId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return result.get(row).size();
        }

        class ValueViewHolder extends RecyclerView.ViewHolder {
            final TextView tvValue;

            ValueViewHolder(@NonNull View itemView) {
                super(itemView);
                tvValue = itemView.findViewById(R.id.tv_second_sku);
            }
        }
    }

    /**
     * Chip look set here rather than in the layout: a rounded outline, red with red text when
     * chosen, grey otherwise.
     */
    private void styleChip(TextView chip, boolean selected) {
        float density = chip.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(14 * density);
        background.setColor(selected ? CHIP_SELECTED_FILL : CHIP_FILL);
        background.setStroke(Math.max(1, (int) density), selected ? CHIP_SELECTED_COLOR : CHIP_STROKE);
        chip.setBackground(background);
        chip.setTextColor(selected ? CHIP_SELECTED_COLOR : CHIP_TEXT);
        int horizontal = (int) (12 * density);
        int vertical = (int) (5 * density);
        chip.setPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * A second tap on the chosen value clears the row. Every row is rebound afterwards, since one
     * choice changes which values the other rows still offer.
     */
    private void onValueClick(int row, int valueId) {
        if (selectIds.get(row) == valueId) {
            selectIds.set(row, -1);
        } else if (isSelectable(row, valueId)) {
            selectIds.set(row, valueId);
        } else {
            return;
        }
        notifyDataSetChanged();
        updateSelection();
    }

    /**
     * True if some in-stock SKU holds valueId together with every value chosen in the other rows.
     */
    private boolean isSelectable(int row, int valueId) {
        for (Map.Entry<? extends List<Integer>, Integer> entry : quantityMap.entrySet()) {
            List<Integer> key = entry.getKey();
            if (key == null || !key.contains(valueId)) {
                continue;
            }
            Integer quantity = entry.getValue();
            if (quantity != null && quantity <= 0) {
                continue;
            }
            boolean matches = true;
            for (int i = 0; i < selectIds.size(); i++) {
                int chosen = selectIds.get(i);
                if (i != row && chosen != -1 && !key.contains(chosen)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    private void updateSelection() {
        if (!selectIds.isEmpty() && !selectIds.contains(-1)) {
            // Keys are sorted, de-duplicated id lists, so the lookup key is built the same way.
            ArrayList<Integer> key = new ArrayList<>();
            for (Integer id : selectIds) {
                if (!key.contains(id)) {
                    key.add(id);
                }
            }
            Collections.sort(key);
            Double price = priceMap.get(key);
            Integer skuId = skuIdMap.get(key);
            Integer quantity = quantityMap.get(key);
            if (price != null && skuId != null) {
                // The inventory text goes first: the callback resets the quantity view, and the
                // quantity watchers read the stock from this text.
                tvInventory.setText("库存" + (quantity == null ? 0 : quantity) + "件");
                String imageUrl = imageMap.get(key);
                loadImage(TextUtils.isEmpty(imageUrl) ? defaultImageUrl : imageUrl);
                Integer discountId = discountIdMap == null ? null : discountIdMap.get(key);
                if (callBack != null) {
                    callBack.callBack(price, skuId, skuName(), discountId == null ? 0 : discountId,
                            new ArrayList<>(selectIds));
                }
                tvPrice.setText("￥" + new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_EVEN));
                return;
            }
        }
        tvInventory.setText("");
        tvPrice.setText("￥" + showPrice);
        loadImage(defaultImageUrl);
    }

    private void loadImage(@Nullable String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(ivGoodsImage);
        }
    }

    /**
     * The chosen value names in row order, joined by commas, e.g. "红色,XL".
     */
    private String skuName() {
        StringBuilder builder = new StringBuilder();
        for (int row = 0; row < selectIds.size(); row++) {
            List<Integer> ids = result.get(row);
            int index = ids.indexOf(selectIds.get(row));
            if (index < 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(valueName(row, index));
        }
        return builder.toString();
    }

    private String attrName(int row) {
        if (row < attrs.size() && attrs.get(row).getAttrName() != null) {
            return attrs.get(row).getAttrName();
        }
        return "";
    }

    /**
     * Name of the value at index of a row; result and attrs list the values in the same order.
     * Falls back to the id when attrs has no matching entry.
     */
    private String valueName(int row, int index) {
        if (row < attrs.size()) {
            List<AttrValuesItem> values = attrs.get(row).getAttrValues();
            if (values != null && index < values.size() && values.get(index).getAttrValueName() != null) {
                return values.get(index).getAttrValueName();
            }
        }
        return String.valueOf(result.get(row).get(index));
    }
}
