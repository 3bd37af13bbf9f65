/*
 * Captures the MetaBean type, so getType() lets Gson parse JSON into that bean; it also holds a
 * LeyingdanDetailCallback.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.bean.MetaBean;
import com.google.gson.reflect.TypeToken;

final class MetaBeanTypeToken extends TypeToken<MetaBean> {
    final LeyingdanDetailCallback callback;
    
    MetaBeanTypeToken(LeyingdanDetailCallback callback) {
        super();
        this.callback = callback;
    }
}
