package com.calnotro.regesterchevrolet.listener;

/**
 * Marks a listener for the inventory tab headers.
 */
public interface HeaderTabText {
}
