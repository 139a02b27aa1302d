/*
 * Holds one staff name as a SalesStaffs entry that always reports it is not a section.
 */
package com.calnotro.regesterchevrolet.model;

import com.calnotro.regesterchevrolet.listener.SalesStaffs;

public class StaffNames implements SalesStaffs {

    /**
     * This is public and final, so it is set once in the constructor and read directly without a
     * getter.
     */
    public final String staffName;

    public StaffNames(String name) {
        this.staffName = name;
    }


    @Override
    public boolean isSection() {
        return false;
    }
}
