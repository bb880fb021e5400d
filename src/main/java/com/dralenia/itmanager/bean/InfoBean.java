/*
 * The engineer's profile. engineerStar is text such as "4.5"; engineerImage lists avatar URLs,
 * the first one being shown.
 */
package com.dralenia.itmanager.bean;

import java.util.List;

public class InfoBean {

    private String name;
    private String telphone;
    private String departmentName;
    private String adept;
    private String remark;
    private String engineerStar;
    private List<String> engineerImage;

    public String getName() {
        return name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getAdept() {
        return adept;
    }

    public String getRemark() {
        return remark;
    }

    public String getEngineerStar() {
        return engineerStar;
    }

    public List<String> getEngineerImage() {
        return engineerImage;
    }
}
