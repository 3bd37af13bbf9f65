/*
 * A TypeToken subclass that captures MetaBean for Gson's getType(), the same as MetaBeanTypeToken,
 * and also holds a LeyingdanDetailCallback reference.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.bean.MetaBean;
import com.google.gson.reflect.TypeToken;

final class MetaBeanTypeTokenHolder extends TypeToken<MetaBean> {
    final LeyingdanDetailCallback callback;
    
    MetaBeanTypeTokenHolder(LeyingdanDetailCallback callback) {
        super();
        this.callback = callback;
    }
}
