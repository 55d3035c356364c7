package com.dalveren.react_lib.core;

import java.text.DecimalFormat;

public class DecimalFloatFormatter extends IAxisValueFormatter {

    public int decimalPlaces;

    public DecimalFormat decimalFormat;

    /**
     * Can customize the decimal place
     *
     * @param decimalPlaces int
     */
    public DecimalFloatFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    /**
     * Set custom decimal place
     *
     * @param decimalPlaces int
     */
    public void setDecimalPlaces(int decimalPlaces) {
        // Builds a grouped pattern with exactly decimalPlaces fraction digits. With 2, 1234.5f
        // formats as "1,234.50" in an English locale. Zero or fewer places drops the decimal
        // point.
        this.decimalPlaces = decimalPlaces;

        StringBuffer decimal = new StringBuffer();

        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0)
                decimal.append(".");
            decimal.append("0");
        }

        decimalFormat = new DecimalFormat("###,###,###,##0" + decimal.toString());

    }

    @Override
    public String formatValue(float value) {
        return decimalFormat.format(value);
    }

    /**
     * return customized decimal place
     *
     * @return int
     */
    public int getDecimalPlaces() {
        return decimalPlaces;
    }
}
