package com.letv.component.core.database;

import java.util.concurrent.atomic.AtomicInteger;

public class LetvDatebase {
	private static LetvDataBaseHelper helper = null;
	private AtomicInteger counter = new AtomicInteger();

}
