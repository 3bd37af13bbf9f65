/*
 * A TypeToken subclass that captures List of LeyingdanVideoBean for Gson's getType(), the same as
 * LeyingdanVideoListTypeToken, and also holds a LeyingdanDetailCallback reference.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.bean.LeyingdanVideoBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class LeyingdanVideoListTypeTokenHolder extends TypeToken<List<LeyingdanVideoBean>> {
    final LeyingdanDetailCallback callback;
    
    LeyingdanVideoListTypeTokenHolder(LeyingdanDetailCallback callback) {
        super();
        this.callback = callback;
    }
}
