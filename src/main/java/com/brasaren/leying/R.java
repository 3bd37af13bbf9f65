package com.brasaren.leying;

public final class R {
}
