/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.calnotro.regesterchevrolet.model;

public class StaffList {
}
