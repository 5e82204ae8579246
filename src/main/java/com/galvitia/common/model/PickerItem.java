/*
 * Holds one option for a picker: the displayed text, its value, an optional type and a selected
 * flag, with Lombok's @Data generating the accessors not written here.
 */
package com.galvitia.common.model;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class PickerItem extends BaseBean {

    private String type;
    /**
     * value and text start as empty strings, so the two-argument constructor leaves value empty
     * rather than null.
     */
    private String value = "";
    private String text = "";
    private boolean isSelect;

    public PickerItem() {
    }

    public PickerItem(String text, String value, boolean select) {
        this.text = text;
        this.value = value;
        this.isSelect = select;
    }

    /**
     * Sets only text and selection, and type stays null until its generated setter is called.
     */
    public PickerItem(String text, boolean select) {
        this.text = text;
        this.isSelect = select;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public String toString() {
        return "PickerItem{" +
                "type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", text='" + text + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
