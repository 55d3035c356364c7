/*
 * Wraps an optional product id as a NullableIntValue. Equality is by value against any
 * NullableIntValue, and the hash is derived from the id alone.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public final class ProductData extends NullableIntValue {

    public final Integer productId;

    public ProductData(@Nullable Integer productId) {
        this.productId = productId;
    }

    @Override
    @Nullable
    public Integer getValue() {
        return productId;
    }

    @Override
    public String toString() {
        return "ProductData{"
                + "productId=" + productId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NullableIntValue) {
            NullableIntValue that = (NullableIntValue) o;
            // A null id equals only a null value; otherwise Integer.equals decides, so
            // ProductData(5) equals any NullableIntValue whose getValue() is 5.
            return (this.productId == null) ? (that.getValue() == null) : this.productId.equals(that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: id 5 gives 1 * 1000003 = 1000003, then XOR 5 = 1000006; a null id gives
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (productId == null) ? 0 : productId.hashCode();
        return h;
    }
}
