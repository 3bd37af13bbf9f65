/*
 * Applies a successful server delete of the selected collected lists to the adapter's local state:
 * it drops the selected items, rebuilds one unchecked flag per remaining item, clears the
 * selection, leaves edit mode and redraws. On failure it only shows the error message.
 */
package com.brasaren.leying.ui.adapter;

import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import java.util.ArrayList;

// 删除收藏乐影单影视单
final class CollectDeleteCallback implements INetworkCallBack {

	final MyLeyingdanCollectAdapter adapter;

	CollectDeleteCallback(MyLeyingdanCollectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onSuccess(Object result, int currentPage, int totalPages) {
		
		// Items are gathered first and removed in one pass, because removing by index inside the
		// loop would shift the later selected positions.
		ArrayList removed = new ArrayList();
		for(int i = 0; i < adapter.selectedPositions.size(); i++){
			int position = adapter.selectedPositions.get(i);
			removed.add(adapter.items.get(position));
		}
		this.adapter.items.removeAll(removed);
		this.adapter.checkedStates.clear();
		for(int i = 0; i < this.adapter.items.size(); i++){
			this.adapter.checkedStates.add(Boolean.valueOf(false));
		}
		this.adapter.selectedPositions.clear();
		this.adapter.fragment.setEditMode(false);

		this.adapter.notifyDataSetChanged();
		
		if(this.adapter.items.size() <= 0){
			this.adapter.listener.deleteSelected();
		}
	}

	@Override
	public final void onFail(HttpException e) {
		ToastUtils.showMessage(this.adapter.context, e.getMessage());
	}
}
