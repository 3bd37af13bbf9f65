package com.brasaren.leying;

/**
 * Menu resource IDs use type byte 0x0B in this build: 2131427328 = 0x7F0B0000. The type byte is
 * assigned per build, so code should compare against this constant and never against the number.
 */
public final class R$menu {
    /**
     * This is the only menu entry, so it is index 0. It is what would be passed to
     * MenuInflater.inflate.
     */
    public static final int main = 2131427328;
}
