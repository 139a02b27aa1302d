package com.calnotro.regesterchevrolet.listener;

/**
 * A single method, isSection, that returns a boolean to its caller.
 */
public interface SalesStaffs {
    boolean isSection();
}
