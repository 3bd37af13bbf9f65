package com.joanzapata.android;

public final class BuildConfig {
}
