// Stand-in for the Google Analytics client's ecommerce Product (com.google.android.gms:play-services-analytics,
// not served here): holds the product fields that were set, for HitBuilders to put into a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class Product {

    /** Field suffixes ("id", "nm", ...) to values, in the order they were set. */
    private final Map<String, String> values = new LinkedHashMap<>();

    public Product setId(String id) {
        values.put("id", id);
        return this;
    }

    public Product setName(String name) {
        values.put("nm", name);
        return this;
    }

    public Product setCategory(String category) {
        values.put("ca", category);
        return this;
    }

    public Product setBrand(String brand) {
        values.put("br", brand);
        return this;
    }

    public Product setVariant(String variant) {
        values.put("va", variant);
        return this;
    }

    public Product setPrice(double price) {
        values.put("pr", String.valueOf(price));
        return this;
    }

    public Product setQuantity(int quantity) {
        values.put("qt", String.valueOf(quantity));
        return this;
    }

    /** The set fields keyed prefix + suffix, e.g. "&pr1id"; used by HitBuilders (another package). */
    public Map<String, String> build(String prefix) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            params.put(prefix + entry.getKey(), entry.getValue());
        }
        return params;
    }
}
