/*
 * Holds a section's name, optional id and expanded flag; both constructors start it expanded, and
 * only the two-argument one sets the id.
 */
package com.galvitia.engine.madapter.platform;

public class Section {
    private final String name;
    public boolean isExpanded;
    private String id;

    public Section(String name) {
        this.name = name;
        isExpanded = true;
    }

    public Section(String name, String id) {
        this.name = name;
        this.id = id;
        isExpanded = true;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
