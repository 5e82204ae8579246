package com.galvitia.engine.model.entity;

import androidx.fragment.app.Fragment;

import lombok.Data;

/**
 * One page of a tabbed screen: its title and fragment.
 */
@Data
public class TabViewItem {

    private String title;
    private Fragment fragment;
}
