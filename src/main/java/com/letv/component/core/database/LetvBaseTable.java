package com.letv.component.core.database;

public abstract class LetvBaseTable {
}
