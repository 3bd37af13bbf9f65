/*
 * Applies a successful server delete of the selected created lists: it drops the selected items,
 * rebuilds one unchecked flag per remaining item, clears the selection, redraws and leaves edit
 * mode. On failure it shows the error message.
 */
package com.brasaren.leying.ui.adapter;

import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import java.util.ArrayList;

// 删除创建乐影单影视单
final class CreateDeleteCallback implements INetworkCallBack {

	final MyLeyingdanCreateAdapter adapter;

	CreateDeleteCallback(MyLeyingdanCreateAdapter myLeyingdanCreateAdapter) {
		adapter = myLeyingdanCreateAdapter;
	}

	@Override
	public final void onSuccess(Object result, int currentPage, int totalPages) {
		// Collecting before removing keeps the selected positions valid, since removing by index
		// would shift the later ones.
		ArrayList removed = new ArrayList();
		for(int i = 0; i < this.adapter.selectedPositions.size(); i++){
			int position = adapter.selectedPositions.get(i);
			removed.add(this.adapter.items.get(position));
		}
		this.adapter.items.removeAll(removed);
		adapter.checkedStates.clear();
		for(int i = 0; i < adapter.items.size(); i++){
			adapter.checkedStates.add(Boolean.valueOf(false));
		}

		adapter.selectedPositions.clear();
		adapter.notifyDataSetChanged();
		adapter.fragment.setEditMode(false);

		// The listener is told once at most one item remains.
		if(adapter.items.size() <= 1){
			adapter.listener.deleteSelected();
		}
	}

	@Override
	public final void onFail(HttpException e) {
		ToastUtils.showMessage(this.adapter.context, e.getMessage());
	}
}
