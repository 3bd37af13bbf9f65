/*
 * Subclassing TypeToken captures ArrayList<LeyingdanCollectBean> as a runtime Type, which
 * CollectRequestCallback hands to Gson to parse a JSON array into that list.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.model.bean.LeyingdanCollectBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CollectListTypeToken extends TypeToken<ArrayList<LeyingdanCollectBean>> {
   final CollectRequestCallback callback;

   CollectListTypeToken(CollectRequestCallback callback) {
      this.callback = callback;
   }
}
