/*
 * Captures the generic type List of LeyingdanVideoBean, so getType() lets Gson parse a JSON array
 * into typed beans; it also holds a LeyingdanDetailCallback.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.bean.LeyingdanVideoBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class LeyingdanVideoListTypeToken extends TypeToken<List<LeyingdanVideoBean>> {
    final LeyingdanDetailCallback callback;
    
    LeyingdanVideoListTypeToken(LeyingdanDetailCallback callback) {
        super();
        this.callback = callback;
    }
}
