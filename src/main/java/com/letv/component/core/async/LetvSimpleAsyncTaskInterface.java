package com.letv.component.core.async;

public interface LetvSimpleAsyncTaskInterface {
}
