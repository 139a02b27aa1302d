/*
 * A section header among SalesStaffs items: it holds a title fixed at construction, and isSection
 * always returns true.
 */
package com.calnotro.regesterchevrolet.model;

import com.calnotro.regesterchevrolet.listener.SalesStaffs;

public class StaffDepartments implements SalesStaffs {

    private final String title;

    public StaffDepartments(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
