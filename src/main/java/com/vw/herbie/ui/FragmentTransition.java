package com.vw.herbie.ui;

/**
 * Describes how a fragment is shown in a container in place of the fragment shown there.
 */
public enum FragmentTransition {

    /**
     * Each constant is a way to replace the fragment currently shown in a container.
     */
    IMMEDIATE,

    SWAP,

    ADVANCE,

    RETURN,

    ENTER
}
