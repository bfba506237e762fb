/**
 * Stand-in for CityPickerView's CityConfig (not served here): the picker's title, button colours,
 * dimmed background and which wheels wrap around, built with CityConfig.Builder.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    private final String title;
    private final String confirmTextColor;
    private final String cancelTextColor;
    private final boolean showBackground;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;
    private final int visibleItemsCount;

    private CityConfig(Builder b) {
        title = b.title;
        confirmTextColor = b.confirmTextColor;
        cancelTextColor = b.cancelTextColor;
        showBackground = b.showBackground;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
        visibleItemsCount = b.visibleItemsCount;
    }

    public String getTitle() {
        return title;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    /** Kept for the original's wheels; the NumberPickers used here always show three rows. */
    public int getVisibleItemsCount() {
        return visibleItemsCount;
    }

    public static class Builder {
        private String title = "选择地区";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private boolean showBackground = true;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItemsCount = 5;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Confirm button colour, e.g. "#03A9F4" (the original's spelling). */
        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder showBackground(boolean showBackground) {
            this.showBackground = showBackground;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
