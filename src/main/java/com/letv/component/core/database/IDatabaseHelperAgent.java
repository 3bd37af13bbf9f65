package com.letv.component.core.database;

public interface IDatabaseHelperAgent {
}
