/*
 * Holds a per-project entry that is typed by a string and carries a free-form string value, plus
 * audit fields and attached files. Lombok generates accessors, toString and equals/hashCode over
 * these fields.
 */
package com.galvitia.engine.model.data.project;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ProjectElseData extends BaseBean {
    private String type;  //  类型
    private String projectId; //项目id
    private String createdBy; //创建人id
    private String createdTime; //创建时间
    private String value; //值
    private String id; // id
    private String name; //当前的名字
    private String updatedBy;//修改人
    private String updatedTime;//修改时间
    /**
     * Stays null until it is set, because no empty list is given as a default.
     */
    private List<FileEntity> files; //附件
}
